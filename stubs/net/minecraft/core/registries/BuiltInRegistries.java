// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /**
     * Keys come from the item record itself, not a registry lookup.
     */
    public static final ItemRegistry ITEM = Item::id;

    public interface ItemRegistry {
        ResourceLocation getKey(Item item);
    }
}
