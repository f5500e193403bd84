// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * Unlike Minecraft's, takes no coordinates.
     */
    public ItemEntity(Level level, ItemStack item) {
        super(level);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
