/*
 * Builds a Cloth Config screen that lists every setting in one General category and returns to the
 * given parent screen. Each helper adds one entry: its shown value is read from its Supplier when
 * build runs, its reset default is the literal passed here, and its save consumer writes back
 * through Config.set keyed by that same Supplier. Saving runs those consumers and the
 * Config.SPEC::save runnable. Entries appear in the order of the calls below.
 */
package io.github.jalbedex.bloodyparticles.client.gui;

import io.github.jalbedex.bloodyparticles.Config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Cloth Config 2 screen built from the live {@link Config} specs. Used by
 * ModMenu via {@link FabricModMenuIntegration}.
 */
public final class ClothConfigScreen {

    /**
     * There are no instances; build is used as a static factory.
     */
    private ClothConfigScreen() {}

    public static class_437 build(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("BloodyParticles"))
                .setSavingRunnable(Config.SPEC::save);

        ConfigEntryBuilder eb = builder.entryBuilder();
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470("General"));

        // These defaults are literals kept apart from anything Config holds, so changing a default
        // in Config leaves this screen's reset button using the old value.
        bool(cat, eb, "Enable blood particles", Config.ENABLED, true);
        bool(cat, eb, "Effects for other players", Config.OTHER_PLAYERS_PARTICLES, true);
        // Decimal settings use a text field bounded by setMin and setMax; Intensity, for example,
        // accepts 0.0 to 10.0.
        dbl(cat, eb, "Intensity", Config.INTENSITY, 1.0, 0.0, 10.0);
        // Integer settings use a slider whose ends are min and max, so values outside them cannot
        // be picked here.
        intv(cat, eb, "View radius", Config.VIEW_RADIUS, 64, 0, 256);
        bool(cat, eb, "Respect hit context", Config.RESPECT_HIT_CONTEXT, true);
        dbl(cat, eb, "Critical boost", Config.CRITICAL_BOOST, 2.0, 1.0, 5.0);
        bool(cat, eb, "Blood overlay", Config.BLOOD_OVERLAY, true);
        // The 1 to 99 range keeps this percentage, once divided by 100 in BloodOverlayLayer,
        // between 0.01 and 0.99, so this screen never sets the overlay threshold to zero.
        intv(cat, eb, "Blood overlay threshold", Config.BLOOD_OVERLAY_THRESHOLD, 50, 1, 99);
        // The enum class is passed so the selector can offer every OverlayVariant constant.
        enumv(cat, eb, "Blood overlay variant", Config.BLOOD_OVERLAY_VARIANT, Config.OverlayVariant.class, Config.OverlayVariant.V1);
        bool(cat, eb, "Low HP blood particles", Config.LOW_HP_BLOOD_PARTICLES, true);
        intv(cat, eb, "Low HP blood threshold", Config.LOW_HP_BLOOD_THRESHOLD, 60, 1, 99);
        dbl(cat, eb, "Low HP blood intensity", Config.LOW_HP_BLOOD_INTENSITY, 1.0, 0.0, 10.0);
        bool(cat, eb, "Sprint particles", Config.SPRINT_PARTICLES, true);
        intv(cat, eb, "Sprint warmup ticks", Config.SPRINT_WARMUP_TICKS, 20, 0, 200);
        bool(cat, eb, "Falling trail particles", Config.FALLING_TRAIL_PARTICLES, true);
        bool(cat, eb, "Landing particles", Config.LANDING_PARTICLES, true);
        bool(cat, eb, "Water entry particles", Config.WATER_ENTRY_PARTICLES, true);
        bool(cat, eb, "Shield block particles", Config.SHIELD_BLOCK_PARTICLES, true);
        bool(cat, eb, "Enchanted arrow particles", Config.ENCHANTED_ARROW_PARTICLES, true);
        bool(cat, eb, "Fire aspect particles", Config.FIRE_ASPECT_PARTICLES, true);
        bool(cat, eb, "Feather falling particles", Config.FEATHER_FALLING_PARTICLES, true);
        bool(cat, eb, "Frost walker particles", Config.FROST_WALKER_PARTICLES, true);
        bool(cat, eb, "Soul speed particles", Config.SOUL_SPEED_PARTICLES, true);
        dbl(cat, eb, "Soul speed intensity", Config.SOUL_SPEED_INTENSITY, 1.0, 0.0, 5.0);
        bool(cat, eb, "Depth strider particles", Config.DEPTH_STRIDER_PARTICLES, true);
        dbl(cat, eb, "Depth strider intensity", Config.DEPTH_STRIDER_INTENSITY, 1.0, 0.0, 5.0);
        bool(cat, eb, "Ender pearl particles", Config.ENDER_PEARL_PARTICLES, true);
        bool(cat, eb, "On fire particles", Config.ON_FIRE_PARTICLES, true);
        dbl(cat, eb, "On fire intensity", Config.ON_FIRE_INTENSITY, 1.0, 0.0, 5.0);
        bool(cat, eb, "Knockback particles", Config.KNOCKBACK_PARTICLES, true);
        bool(cat, eb, "Punch particles", Config.PUNCH_PARTICLES, true);

        return builder.build();
    }

    /**
     * The Supplier serves both as the source of the starting value and as the key Config.set uses
     * to pick which setting to change.
     */
    private static void bool(ConfigCategory cat, ConfigEntryBuilder eb, String label,
                             java.util.function.Supplier<Boolean> cv, boolean def) {
        // cv.get() runs once per build, so values changed elsewhere show up only when the screen
        // is built again.
        cat.addEntry(eb.startBooleanToggle(class_2561.method_43470(label), cv.get())
                .setDefaultValue(def)
                .setSaveConsumer(v -> Config.set(cv, v))
                .build());
    }

    private static void dbl(ConfigCategory cat, ConfigEntryBuilder eb, String label,
                            java.util.function.Supplier<Double> cv, double def, double min, double max) {
        cat.addEntry(eb.startDoubleField(class_2561.method_43470(label), cv.get())
                .setDefaultValue(def).setMin(min).setMax(max)
                .setSaveConsumer(v -> Config.set(cv, v))
                .build());
    }

    private static void intv(ConfigCategory cat, ConfigEntryBuilder eb, String label,
                             java.util.function.Supplier<Integer> cv, int def, int min, int max) {
        cat.addEntry(eb.startIntSlider(class_2561.method_43470(label), cv.get(), min, max)
                .setDefaultValue(def).setSaveConsumer(v -> Config.set(cv, v))
                .build());
    }

    /**
     * Generic over the enum type so one helper fits any enum setting; E ties the Supplier, the
     * class and the default to the same enum.
     */
    private static <E extends Enum<E>> void enumv(ConfigCategory cat, ConfigEntryBuilder eb, String label,
                                                   java.util.function.Supplier<E> cv, Class<E> type, E def) {
        cat.addEntry(eb.startEnumSelector(class_2561.method_43470(label), type, cv.get())
                .setDefaultValue(def)
                .setSaveConsumer(v -> Config.set(cv, v))
                .build());
    }
}
