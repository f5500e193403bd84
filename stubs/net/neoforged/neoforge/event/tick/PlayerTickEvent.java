// Stand-in for NeoForge.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;

public class PlayerTickEvent {
    public static class Post extends net.neoforged.bus.api.Event {
        private final Entity player;

        public Post(Entity player) { this.player = player; }

        /**
         * Returns Entity; NeoForge returns Player.
         */
        public Entity getEntity() { return player; }
    }
}
