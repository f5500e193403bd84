// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension); }

    /**
     * Only prints, unlike Minecraft, which sends the particles to players.
     */
    public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + count + " " + type);
    }
}
