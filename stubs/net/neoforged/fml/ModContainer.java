// Stand-in for NeoForge: keeps the SERVER config and loads it for a world.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private ModConfigSpec serverConfig;

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { serverConfig = spec; }

    public void loadServerConfig(Path world) throws IOException {
        serverConfig.load(world.resolve("serverconfig/" + modId + "-server.toml"));
    }
}
