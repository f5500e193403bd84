/*
 * Drives the inventory-lock mod through the example host: the mod is built once, its server config
 * is written into a temporary world folder, and each test posts travel or tick events, then checks
 * cancellation, chat lines, position and motion. The @BeforeAll step must run first because it
 * sets the config path. The file and the values loaded from it are shared by every test, so a list
 * set through allow() stays in force afterwards.
 */
package com.obtano.twilightinventorylock;

import static example.ExampleServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class TwilightInventoryLockTest {
    static final String JETPACK = "mekanism:jetpack", STONE = "minecraft:stone";
    static final String REFUSED = "[Защита] Вход запрещен! У вас сторонние предметы.";
    static final String DEFAULTS = "[\"minecraft\", \"twilightforest\", \"usefulbackpacks\"]";
    static final ModContainer container = new ModContainer("twilightinventorylock");
    @TempDir
    static Path world;
    static Path config;
    final ServerLevel overworld = new ServerLevel(key("minecraft:overworld"));

    @BeforeAll
    static void startMod() throws Exception {
        // Tests post on NeoForge.EVENT_BUS, not on this bus.
        new TwilightInventoryLock(BusBuilder.builder().build(), container);
        // Loading creates the file with the default list, which the first test reads back.
        container.loadServerConfig(world);
        config = world.resolve("serverconfig/twilightinventorylock-server.toml");
    }

    static String allow(String list) throws Exception {
        Files.writeString(config, "allowed_mod_ids = " + list);
        container.loadServerConfig(world);
        // Returns the file as saved after the load, so a rejected list shows up as the rewritten
        // defaults.
        return Files.readString(config);
    }

    boolean refused(String... items) {
        return travel(player(overworld, items), FOREST);
    }

    @Test
    void startRegistersConfigAndGuard() throws Exception {
        assertTrue(Files.readString(config).contains(DEFAULTS));
        assertTrue(refused(JETPACK));
    }

    @Test
    void playerWithForbiddenItemIsRefusedAndPushedBackOnlyAtTheForest() {
        ServerPlayer player = player(overworld, STONE, JETPACK);
        // From 0.5 70 0.5 facing +Z, the expected y 70.2 and z -2 are 0.2 up and 2.5 back.
        player.teleportTo(0.5, 70, 0.5);
        assertFalse(travel(player, "minecraft:the_nether"));
        assertTrue(travel(player, FOREST));
        assertEquals(List.of(REFUSED, " • jetpack (mekanism)"), player.messages);
        assertEquals(70.2, player.getY(), 1e-9);
        assertEquals(-2, player.getZ());

        ServerPlayer allowed = player(overworld, STONE);
        assertFalse(travel(allowed, FOREST));
        assertEquals(List.of(), allowed.messages);
        assertEquals(64, allowed.getY());
    }

    @Test
    void nestedItemsAreListedOnceDownToDepthFive() {
        String box = "minecraft:shulker_box>";
        // The jetpack sits in two containers yet is listed once; meka_tool is five boxes deep and
        // listed, while the cardboard box is six deep and left out.
        ServerPlayer player = player(overworld, "usefulbackpacks:backpack>" + box + JETPACK, box + JETPACK,
                box.repeat(5) + "mekanism:meka_tool", box.repeat(6) + "mekanism:cardboard_box");
        assertTrue(travel(player, FOREST));
        assertEquals(List.of(REFUSED, " • jetpack (mekanism)", " • meka_tool (mekanism)"), player.messages);
    }

    @Test
    void forbiddenItemThrownIntoPortalBouncesBack() {
        ItemEntity item = new ItemEntity(overworld, stack(JETPACK));
        assertTrue(travel(item, FOREST));
        assertTrue(item.hasImpulse);
        assertEquals(0.35, item.getDeltaMovement().y);
        assertFalse(travel(new ItemEntity(overworld, stack(STONE)), FOREST));
    }

    @Test
    void playerInForestIsWarnedEvery40TicksOutsideCooldown() {
        ServerPlayer player = player(new ServerLevel(key(FOREST)), JETPACK);
        assertEquals(List.of(), tick(player, 39));
        // messages is cumulative, so a size of 1 at tick 80 means no second warning came 40 ticks
        // after the first.
        assertEquals(1, tick(player, 40).size());
        assertEquals(1, tick(player, 80).size());
        assertEquals(List.of(), tick(player(overworld, JETPACK), 40));
    }

    @Test
    void editedConfigIsFollowedUnlessInvalid() throws Exception {
        allow("[\"minecraft\", \"mekanism\"]");
        assertFalse(refused(JETPACK));
        allow("[]");
        assertTrue(refused(STONE));
        // A non-string entry makes the file fall back to the defaults, and the jetpack is refused
        // again.
        assertTrue(allow("[\"mekanism\", 5]").contains(DEFAULTS));
        assertTrue(refused(JETPACK));
    }
}
