// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String WITCH_THROW = "witch_throw";
}
