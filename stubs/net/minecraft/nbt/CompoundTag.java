// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.Set;

/**
 * A LinkedHashMap here, so key order follows insertion.
 */
public class CompoundTag extends java.util.LinkedHashMap<String, Tag> implements Tag {
    public boolean contains(String key) { return containsKey(key); }

    public Set<String> getAllKeys() { return keySet(); }
}
