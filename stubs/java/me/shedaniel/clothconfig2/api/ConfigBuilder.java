// Replacement for Cloth Config's ConfigBuilder: collects categories and entries, then builds the screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ConfigScreen;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigBuilder {
    private class_437 parent;
    private class_2561 title = class_2561.method_43470("Config");
    private Runnable savingRunnable;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    private ConfigBuilder() {}

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    /** Run after every entry has been saved. */
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    /** Categories are matched by their name's text. */
    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.getString(), k -> new ConfigCategory(name));
    }

    /**
     * Builds this stub's undrawn ConfigScreen even with no categories; Cloth Config's builder
     * throws when no category was created.
     */
    public class_437 build() {
        return new ConfigScreen(parent, title, List.copyOf(categories.values()), savingRunnable);
    }
}
