// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * An id with no colon throws here; Minecraft defaults to the minecraft namespace.
     */
    public static ResourceLocation parse(String id) {
        String[] parts = id.split(":", 2);
        return new ResourceLocation(parts[0], parts[1]);
    }

    public String getNamespace() { return namespace; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
