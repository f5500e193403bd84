// Stand-in for NeoForge: config values in a TOML file, checked by night-config.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final CommentedConfig values = CommentedConfig.inMemory();

    public void load(Path path) throws IOException {
        Files.createDirectories(path.getParent());
        try (CommentedFileConfig file = CommentedFileConfig.of(path)) {
            file.load();
            spec.correct(file);
            file.putAllComments(values);
            file.save();
            values.putAll(file);
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            spec.spec.defineList(path, defaultValue, elementValidator);
            spec.values.set(path, defaultValue);
            // The comment stays set for later defines here; NeoForge clears it after each one.
            spec.values.setComment(path, comment);
            return () -> spec.values.get(path);
        }

        public ModConfigSpec build() { return spec; }
    }

    public interface ConfigValue<T> {
        T get();
    }
}
