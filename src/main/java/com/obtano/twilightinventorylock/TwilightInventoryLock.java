/*
 * Mod entry point: registers the server config spec and subscribes DimensionGuard's handlers to
 * the game event bus.
 */
package com.obtano.twilightinventorylock;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod("twilightinventorylock")
public class TwilightInventoryLock {

    public TwilightInventoryLock(IEventBus modEventBus, ModContainer modContainer) {

        modContainer.registerConfig(net.neoforged.fml.config.ModConfig.Type.SERVER, ModConfig.SPEC);

        // Registering the class, not an instance, hooks only its static @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(DimensionGuard.class);
        System.out.println("=== [Twilight Guard] MOD INITIALIZED (Version 1.1.0) ===");
    }
}
