// Stand-in for Minecraft: a flat level, free from y 64 up.
package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
    public final Random random = new Random();
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public ResourceKey<Level> dimension() { return dimension; }

    public RegistryAccess registryAccess() { return new RegistryAccess(); }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.x(), 64, pos.z());
    }

    public boolean isEmptyBlock(BlockPos pos) { return pos.getY() >= 64; }

    /**
     * Only prints; Minecraft plays the sound to nearby players.
     */
    public void playSound(Entity except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound);
    }
}
