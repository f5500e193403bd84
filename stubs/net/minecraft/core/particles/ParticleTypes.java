// Stand-in for Minecraft.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Plain strings here; Minecraft uses particle type objects.
     */
    public static final String ENCHANTED_HIT = "enchanted_hit", WITCH = "witch";
}
