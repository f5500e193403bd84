/*
 * Keeps entities out of the twilightforest:twilight_forest dimension while they carry items whose
 * registry namespace is not in ModConfig.ALLOWED_MODS, and warns players already there. Both
 * static event handlers get offending names from getForbiddenItemsList or deepScan. deepScan
 * checks one stack with isForbiddenItem, serializes it and hands each tag to bruteForceSearch,
 * which finds stack-shaped compounds and calls deepScan on them one level deeper. The only shared
 * state is lastWarningTime, which throttles the tick handler's warnings per player.
 */
package com.obtano.twilightinventorylock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class DimensionGuard {

    // Плейер -> Время последнего предупреждения
    private static final Map<UUID, Long> lastWarningTime = new HashMap<>();
    private static final long WARNING_COOLDOWN = 3000; // 3 секунды

    // Блокировка перехода игроков и предметов в Сумеречный лес
    @SubscribeEvent
    public static void onTravelToDimension(EntityTravelToDimensionEvent event) {
        ResourceLocation targetDim = event.getDimension().location();

        // The whole namespaced id is compared as a string; travel to any other dimension returns
        // here and leaves the event alone.
        if (!targetDim.toString().equals("twilightforest:twilight_forest")) return;

        // Only the item-entity branch uses this; the player branch takes registry access from the
        // player.
        RegistryAccess access = event.getEntity().level().registryAccess();

        if (event.getEntity() instanceof ServerPlayer player) {
            List<String> forbiddenItems = getForbiddenItemsList(player);
            if (!forbiddenItems.isEmpty()) {
                // A non-empty list cancels the travel; an empty one lets it proceed.
                event.setCanceled(true);

                // Effects need a ServerLevel: 20 particles spread 0.5 per axis at speed 0.1, one
                // block above the feet, and a sound with no player excluded.
                if (player.level() instanceof ServerLevel serverLevel) {
                    // Спавн частиц
                    serverLevel.sendParticles(
                            ParticleTypes.ENCHANTED_HIT,
                            player.getX(), player.getY() + 1.0, player.getZ(),
                            20, 0.5, 0.5, 0.5, 0.1
                    );
                    player.level().playSound(null, player.blockPosition(), SoundEvents.WITCH_THROW, SoundSource.PLAYERS, 1.0F, 0.8F);
                }

                player.sendSystemMessage(Component.literal("[Защита] Вход запрещен! У вас сторонние предметы.").withStyle(ChatFormatting.RED));
                for (String itemName : forbiddenItems) {
                    player.sendSystemMessage(Component.literal(" • " + itemName).withStyle(ChatFormatting.GRAY));
                }

                // Отбрасываем игрока на 2.5 блока назад (0.2 блока над поверхностью)
                Vec3 lookAngle = player.getLookAngle().reverse();
                // The reversed look vector is unit length and includes a vertical part, so the
                // horizontal push shrinks when looking up or down: at 45° down it is about 2.5 ×
                // 0.707 ≈ 1.77 blocks.
                double targetX = player.getX() + lookAngle.x * 2.5;
                double targetZ = player.getZ() + lookAngle.z * 2.5;

                // Y stays at the player's own height where that block is free, else the heightmap gives
                // the top motion-blocking, non-leaf surface. Facing due north reverses the look to +Z,
                // so the target is 2.5 blocks south.
                BlockPos safePos = BlockPos.containing(targetX, player.getY(), targetZ);
                if (!player.level().isEmptyBlock(safePos)) safePos = player.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, safePos);
                // X and Z stay unrounded; a player at y 64.7 whose block is free lands at 64.2,
                // while a heightmap position is the first block above the surface.
                player.teleportTo(targetX, safePos.getY() + 0.2, targetZ);
            }

        } else if (event.getEntity() instanceof ItemEntity itemEntity) {
            List<String> foundForbidden = new ArrayList<>();
            deepScan(itemEntity.getItem(), foundForbidden, access, 0);

            if (!foundForbidden.isEmpty()) {
                // Cancelling keeps the item in its current dimension, where it is tossed in a
                // random horizontal direction at 0.15 per tick with 0.35 upward.
                event.setCanceled(true);

                // Плавное низкое подбрасывание
                double speed = 0.15;
                double upwardForce = 0.35;
                double angle = itemEntity.level().random.nextDouble() * Math.PI * 2;

                itemEntity.setDeltaMovement(Math.cos(angle) * speed, upwardForce, Math.sin(angle) * speed);
                // Marks the new velocity so it is synced to clients.
                itemEntity.hasImpulse = true;

                if (itemEntity.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.WITCH, itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(), 10, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }
    }

    // Постоянная проверка инвентаря и генерация чата
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Uses each player's own tickCount, so every player is checked each 40 ticks but not in
        // step with others.
        if (player.tickCount % 40 == 0) {
            if (!player.level().dimension().location().toString().equals("twilightforest:twilight_forest")) return;

            List<String> forbiddenItems = getForbiddenItemsList(player);

            if (!forbiddenItems.isEmpty()) {
                UUID playerId = player.getUUID();
                long currentTime = System.currentTimeMillis();

                // A missing entry defaults to 0, so the first check always warns; with checks 40
                // ticks apart, 2 s at 20 ticks per second, a player who keeps the items is warned
                // every second check.
                if (currentTime - lastWarningTime.getOrDefault(playerId, 0L) > WARNING_COOLDOWN) {
                    lastWarningTime.put(playerId, currentTime);
                    player.sendSystemMessage(Component.literal("[Защита] Обнаружены запрещенные предметы!").withStyle(ChatFormatting.RED));
                }
            }
        }
    }

    // Сбор списка имен запрещенных предметов
    private static List<String> getForbiddenItemsList(ServerPlayer player) {
        List<String> forbiddenItems = new ArrayList<>();
        RegistryAccess access = player.registryAccess();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            // One list is shared by all slots, so a name found in several slots or containers is
            // listed once.
            deepScan(player.getInventory().getItem(i), forbiddenItems, access, 0);
        }
        return forbiddenItems;
    }

    // Рекурсивный анализ NBT-тегов предмета
    private static void deepScan(ItemStack stack, List<String> list, HolderLookup.Provider registries, int depth) {
        // Depth rises only when bruteForceSearch finds a nested stack, so top-level stacks are
        // depth 0 and anything nested six or more stacks deep is ignored.
        if (stack.isEmpty() || depth > 5) return;

        if (isForbiddenItem(stack)) {
            String modId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace();
            String name = stack.getHoverName().getString() + " (" + modId + ")";
            // Duplicates are judged by the full hover-name-plus-namespace string, so renamed
            // stacks of one item are listed separately.
            if (!list.contains(name)) {
                list.add(name);
            }
        }

        try {
            // Serializes the whole stack with its components so nested contents can be searched;
            // if serializing or the cast throws, only this stack's nested search is skipped.
            CompoundTag nbt = (CompoundTag) stack.save(registries);
            for (String key : nbt.getAllKeys()) {
                bruteForceSearch(nbt.get(key), list, registries, depth);
            }
        } catch (Exception ignored) {
        }
    }

    // Поиск спрятанных внутри рюкзаков и контейнеров предметов
    private static void bruteForceSearch(Tag tag, List<String> list, HolderLookup.Provider registries, int depth) {
        if (tag instanceof CompoundTag compound) {
            // Any compound with "id" plus "count" or "Count" is treated as a stack, at any place
            // in the tree. Its contents are scanned by deepScan one level deeper, not walked here.
            if (compound.contains("id") && (compound.contains("count") || compound.contains("Count"))) {
                try {
                    // Compounds that fail to parse throw or give an empty stack and are skipped.
                    ItemStack found = ItemStack.parseOptional(registries, compound);
                    if (!found.isEmpty()) {
                        deepScan(found, list, registries, depth + 1);
                    }
                } catch (Exception ignored) {
                }
                return;
            }

            for (String key : compound.getAllKeys()) {
                bruteForceSearch(compound.get(key), list, registries, depth);
            }
        } else if (tag instanceof ListTag listTag) {
            // List elements are walked in order; strings, numbers and other tag types end the
            // search.
            for (int i = 0; i < listTag.size(); i++) {
                bruteForceSearch(listTag.get(i), list, registries, depth);
            }
        }
    }

    // Проверка принадлежности к разрешенным модам из серверного конфига
    private static boolean isForbiddenItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        String modId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace();

        // Read on every call; with an empty list every non-empty item is forbidden, and with the
        // default list any namespace other than the three listed fails.
        List<? extends String> allowedMods = ModConfig.ALLOWED_MODS.get();
        return !allowedMods.contains(modId);
    }
}
