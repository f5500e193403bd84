/*
 * Declares the server config's single list, allowed_mod_ids, of item namespaces that may be
 * carried into the Twilight Forest.
 */
package com.obtano.twilightinventorylock;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MODS = BUILDER
            .comment("Список ID модов, предметы которых МОЖНО проносить в Сумеречный лес.")
            .defineListAllowEmpty("allowed_mod_ids",
                    List.of("minecraft", "twilightforest", "usefulbackpacks"),
                    obj -> obj instanceof String);

    /**
     * Must follow ALLOWED_MODS, since static fields initialise in order and build freezes the
     * definitions collected so far.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
