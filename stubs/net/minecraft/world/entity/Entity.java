// Stand-in for Minecraft: a new entity stands at 0.5 64 0.5, facing south (+Z).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    public boolean hasImpulse;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private Vec3 position = new Vec3(0.5, 64, 0.5);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    public RegistryAccess registryAccess() { return level.registryAccess(); }

    public UUID getUUID() { return uuid; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }

    public void teleportTo(double x, double y, double z) { position = new Vec3(x, y, z); }

    /**
     * Fixed, since this stub has no rotation; Minecraft derives it from pitch and yaw.
     */
    public Vec3 getLookAngle() { return new Vec3(0, 0, 1); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
}
