// Stand-in for Minecraft: its chat prints, with the seconds it has lived, and is kept.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;

public class ServerPlayer extends Entity {
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public ServerPlayer(ServerLevel level) { super(level); }

    public Inventory getInventory() { return inventory; }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat at " + tickCount / 20 + " s] " + message.getString());
        messages.add(message.getString());
    }
}
