/*
 * Declares the mod's client-side options as a NeoForge config spec, registered on Fabric through
 * the Forge Config API Port. Every option is defined on the single builder B, which returns a
 * typed value exposed here as a Supplier. SPEC is built from B after all options exist, and
 * registerFabric hands SPEC to the registry under MODID as a CLIENT config. Readers call get() on
 * a Supplier, and the set helper casts it back to ModConfigSpec.ConfigValue to write a new value.
 */
package io.github.jalbedex.bloodyparticles;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import java.util.function.Supplier;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuración cliente-side.
 *
 * <p>La {@link #INTENSITY} ajusta el multiplicador de cuántas partículas salen
 * y {@link #VIEW_RADIUS} filtra por distancia.
 */
public final class Config {
    /**
     * Private constructor, so the class cannot be instantiated from outside; it only holds static
     * options.
     */
    private Config() {}

    /**
     * Shared builder for every option. Static fields initialise in textual order, so each define
     * call below adds its entry to B before SPEC is built from it.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    // --- God toggle ---
    public static final Supplier<Boolean> ENABLED = B
            .comment("Enable blood particles when entities take damage")
            .define("enabled", true);

    /**
     * Defaults to true; set to false, its description says effects are rendered only for the local
     * player.
     */
    public static final Supplier<Boolean> OTHER_PLAYERS_PARTICLES = B
            .comment("Replicate particle effects (sprint, fall, enchant trails, etc.) for other players you see on the server. Disable to render effects only for yourself — saves a small amount of work per tick on crowded servers.")
            .define("otherPlayersParticles", true);

    // --- Blood ---
    public static final Supplier<Double> INTENSITY = B
            .comment("Particle count multiplier (1.0 = original count from definition, 2.0 = double, 0.5 = half, 10.0 = ten times)")
            .defineInRange("intensity", 1.0, 0.0, 10.0);

    /**
     * Whole blocks from 0 to 256, default 64; unlike the multiplier options it takes integers, not
     * fractions.
     */
    public static final Supplier<Integer> VIEW_RADIUS = B
            .comment("Maximum distance in blocks at which blood particles are rendered around the local player")
            .defineInRange("viewRadius", 64, 0, 256);

    /**
     * Gates both attack-charge scaling and CRITICAL_BOOST; by its description it affects only the
     * local player's own attacks.
     */
    public static final Supplier<Boolean> RESPECT_HIT_CONTEXT = B
            .comment("Scale particle count with attack charge (cooldown) and critical boost. Only applies to attacks by the local player.")
            .define("respectHitContext", true);

    /**
     * The lower bound of 1.0 means a critical hit can never lower the count. The default 2.0
     * doubles it and the maximum 5.0 multiplies it by five.
     */
    public static final Supplier<Double> CRITICAL_BOOST = B
            .comment("Extra particle multiplier applied on critical hits (vanilla MC criterion: jumping, falling, fully charged, not sprinting). Only used if respectHitContext is enabled.")
            .defineInRange("criticalBoost", 2.0, 1.0, 5.0);

    // --- Blood overlay (screen vignette) ---
    public static final Supplier<Boolean> BLOOD_OVERLAY = B
            .comment("Show a red blood vignette overlay around screen edges when player HP drops. Alpha grows as HP gets lower.")
            .define("bloodOverlay", true);

    /**
     * A percentage from 1 to 99, so the start point always lies strictly between full and empty
     * health. With the default 50 and 20 max HP, the vignette starts to show below 10 HP.
     */
    public static final Supplier<Integer> BLOOD_OVERLAY_THRESHOLD = B
            .comment("HP percentage (1-99) at which the overlay starts becoming visible. Above this %, alpha is 0; at 0% HP, alpha is max. Default 50.")
            .defineInRange("bloodOverlayThreshold", 50, 1, 99);

    /**
     * These two constants are the only valid values for BLOOD_OVERLAY_VARIANT.
     */
    public enum OverlayVariant { V1, V2 }

    public static final Supplier<OverlayVariant> BLOOD_OVERLAY_VARIANT = B
            .comment("Which blood overlay texture to use: V1 (subtle) or V2 (bloodier).")
            .defineEnum("bloodOverlayVariant", OverlayVariant.V1);

    public static final Supplier<Boolean> LOW_HP_BLOOD_PARTICLES = B
            .comment("Emit blood particles around the player when HP is low. Pulses below the threshold and becomes continuous below half-threshold.")
            .define("lowHpBloodParticles", true);

    /**
     * Per its description, the default 60 starts pulses below 60% HP and continuous emission below
     * 30%, half the threshold. At the minimum of 1, continuous emission would begin below 0.5%.
     */
    public static final Supplier<Integer> LOW_HP_BLOOD_THRESHOLD = B
            .comment("HP percentage (1-99) at which the low-HP blood pulses start appearing. Continuous emission begins at half this value. Default 60.")
            .defineInRange("lowHpBloodThreshold", 60, 1, 99);

    /**
     * Same 0.0–10.0 range as INTENSITY but stored as its own value, so low-HP blood can be tuned
     * without changing hit blood.
     */
    public static final Supplier<Double> LOW_HP_BLOOD_INTENSITY = B
            .comment("Particle count multiplier for low-HP blood (1.0 = baseline, 2.0 = double, 0.5 = half).")
            .defineInRange("lowHpBloodIntensity", 1.0, 0.0, 10.0);

    public static final Supplier<Boolean> SPRINT_PARTICLES = B
            .comment("Emit campfire smoke particles behind the player while sprinting on the ground. Also applies when riding a fast-moving mount (horse galloping).")
            .define("sprintParticles", true);

    /**
     * Counted in game ticks: the default 20 is one second, the maximum 200 is ten seconds, and 0
     * removes the warm-up.
     */
    public static final Supplier<Integer> SPRINT_WARMUP_TICKS = B
            .comment("Ticks of continuous sprinting before particles start appearing (20 ticks = 1 second). 0 = appear immediately.")
            .defineInRange("sprintWarmupTicks", 20, 0, 200);

    public static final Supplier<Boolean> FALLING_TRAIL_PARTICLES = B
            .comment("Emit a faint white-gray dust trail behind the player while falling through the air.")
            .define("fallingTrailParticles", true);

    public static final Supplier<Boolean> LANDING_PARTICLES = B
            .comment("Emit a burst of smoke + dust + stone particles when landing on the ground after a fall (>3 blocks).")
            .define("landingParticles", true);

    public static final Supplier<Boolean> WATER_ENTRY_PARTICLES = B
            .comment("Emit water splash + foam + dolphin sound when entering water after a fall (>1.5 blocks).")
            .define("waterEntryParticles", true);

    public static final Supplier<Boolean> SHIELD_BLOCK_PARTICLES = B
            .comment("Emit crit + wooden block particles forward (in look direction) when blocking an attack with a shield.")
            .define("shieldBlockParticles", true);

    public static final Supplier<Boolean> ENCHANTED_ARROW_PARTICLES = B
            .comment("Emit a fire+smoke trail behind Flame-enchanted arrows and a magic enchant trail behind Power-enchanted ones. Particle count scales with Power level.")
            .define("enchantedArrowParticles", true);

    // --- Additional enchantment / effect modules ---
    public static final Supplier<Boolean> FIRE_ASPECT_PARTICLES = B
            .comment("Emit a flame burst on melee hits when the local player's mainhand item has the Fire Aspect enchantment.")
            .define("fireAspectParticles", true);

    public static final Supplier<Boolean> FEATHER_FALLING_PARTICLES = B
            .comment("Emit 2-5 feather particles when landing after a fall (>3 blocks) with Feather Falling boots.")
            .define("featherFallingParticles", true);

    public static final Supplier<Boolean> FROST_WALKER_PARTICLES = B
            .comment("Emit snowflake particles on water that gets frozen by Frost Walker boots.")
            .define("frostWalkerParticles", true);

    public static final Supplier<Boolean> SOUL_SPEED_PARTICLES = B
            .comment("Emit soul particles when walking on soul sand / soul soil with Soul Speed boots.")
            .define("soulSpeedParticles", true);

    /**
     * The Soul Speed, Depth Strider and on-fire multipliers cap at 5.0, half the 10.0 cap of
     * INTENSITY and LOW_HP_BLOOD_INTENSITY.
     */
    public static final Supplier<Double> SOUL_SPEED_INTENSITY = B
            .comment("Particle count multiplier for Soul Speed (1.0 = baseline, 2.0 = double, 0.5 = half).")
            .defineInRange("soulSpeedIntensity", 1.0, 0.0, 5.0);

    public static final Supplier<Boolean> DEPTH_STRIDER_PARTICLES = B
            .comment("Emit bubble + fishing + dolphin particles when moving underwater with Depth Strider boots.")
            .define("depthStriderParticles", true);

    public static final Supplier<Double> DEPTH_STRIDER_INTENSITY = B
            .comment("Particle count multiplier for Depth Strider (1.0 = baseline, 2.0 = double, 0.5 = half).")
            .defineInRange("depthStriderIntensity", 1.0, 0.0, 5.0);

    public static final Supplier<Boolean> ENDER_PEARL_PARTICLES = B
            .comment("Emit a portal + dragon breath + greenish-blue spark trail behind thrown ender pearls, and a teleport burst on the player at impact.")
            .define("enderPearlParticles", true);

    public static final Supplier<Boolean> ON_FIRE_PARTICLES = B
            .comment("Continuously emit flame and smoke around any burning entity (mob or player). Skips fire-immune mobs (blaze, magma cube).")
            .define("onFireParticles", true);

    public static final Supplier<Double> ON_FIRE_INTENSITY = B
            .comment("Particle frequency multiplier for on-fire continuous loop (1.0 = baseline, 2.0 = double, 0.5 = half).")
            .defineInRange("onFireIntensity", 1.0, 0.0, 5.0);

    public static final Supplier<Boolean> KNOCKBACK_PARTICLES = B
            .comment("Emit a growing impact wave chain when hitting a mob with a Knockback-enchanted melee weapon (sword, axe). Count scales with enchant level.")
            .define("knockbackParticles", true);

    public static final Supplier<Boolean> PUNCH_PARTICLES = B
            .comment("Emit a wave at the bow tip when shooting a Punch-enchanted bow, plus a wave chain on arrow impact. Count scales with enchant level.")
            .define("punchParticles", true);

    /**
     * Must stay after every define. An option declared below this line would be initialised after
     * build() and so would not be part of SPEC.
     */
    public static final ModConfigSpec SPEC = B.build();

    public static void registerFabric() {
        // Registers SPEC as a CLIENT-type config for MODID; BloodyParticlesFabricClient calls this
        // as the first step of onInitializeClient.
        NeoForgeConfigRegistry.INSTANCE
                .register(BloodyParticles.MODID, ModConfig.Type.CLIENT, SPEC);
    }

    /** Setter helper portable: escribe el valor a través del {@code ConfigValue} subyacente. */
    public static <T> void set(Supplier<T> cv, T value) {
        ((ModConfigSpec.ConfigValue<T>) cv).set(value);
    }
}
