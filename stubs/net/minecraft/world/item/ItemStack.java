// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private final List<ItemStack> contents;

    public ItemStack(Item item, int count, ItemStack... contents) {
        this.item = item;
        this.count = count;
        this.contents = List.of(contents);
    }

    public boolean isEmpty() { return count <= 0; }

    public Item getItem() { return item; }

    /**
     * Gives the id path, where Minecraft gives the display name.
     */
    public Component getHoverName() { return Component.literal(item.id().path()); }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.put("id", new StringTag(item.id().toString()));
        tag.put("count", new IntTag(count));
        ListTag items = new ListTag();
        contents.forEach(stack -> items.add(stack.save(registries)));
        tag.put("items", items);
        return tag;
    }

    /**
     * Missing or mistyped keys throw here; Minecraft's parseOptional gives ItemStack.EMPTY
     * instead.
     */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = new Item(ResourceLocation.parse(((StringTag) tag.get("id")).value()));
        return new ItemStack(item, ((IntTag) tag.get("count")).value(), ((ListTag) tag.get("items")).stream()
                .map(saved -> parseOptional(registries, (CompoundTag) saved)).toArray(ItemStack[]::new));
    }
}
