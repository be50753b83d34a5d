/*
 * Supplies fallback damage modifiers keyed by the source names from DamageSourceDetector.
 * Poisoned, withering, freezing and levitation build a fresh modifier on every call with a random
 * particle count. On_fire, lava, drowning and suffocation come from a fixed map built once, and
 * any other name yields null. Every spec built here is offset only on the Y axis, carries no
 * sounds and ends with a false flag.
 */
package io.github.jalbedex.bloodyparticles.core;

import com.google.gson.JsonObject;

import io.github.jalbedex.bloodyparticles.api.DamageModifier;
import io.github.jalbedex.bloodyparticles.api.ParticleSpec;
import io.github.jalbedex.bloodyparticles.util.Ids;

import java.util.List;
import java.util.Map;

import net.minecraft.class_243;
import net.minecraft.class_5819;

/**
 * Modificadores de dano por defecto, usados cuando la definicion no trae uno para la fuente.
 */
public final class DefaultDamageModifiers {

    private DefaultDamageModifiers() {
    }

    /**
     * Devuelve un modificador adecuado o <code>null</code> si la fuente es desconocida.
     */
    public static DamageModifier resolve(String source, class_5819 rand) {
        // estas fuentes usan una cantidad aleatoria de particulas en cada impacto
        if (DamageSourceDetector.POISONED.equals(source))
            return modifier(spec("bloodyparticles:green_skull", 1.2, 0.25, 0.4, 0.25, 0.01F, randomCount(2, 4, rand)));
        if (DamageSourceDetector.WITHERING.equals(source))
            return modifier(spec("bloodyparticles:black_skull", 1.2, 0.25, 0.4, 0.25, 0.01F, randomCount(2, 4, rand)));
        // Freezing draws 3 to 6 snowflakes per hit, against 2 to 4 particles for the poison,
        // wither and levitation branches.
        if (DamageSourceDetector.FREEZING.equals(source))
            return modifier(spec("bloodyparticles:snowflake", 1.0, 0.3, 0.4, 0.3, 0.02F, randomCount(3, 6, rand)));
        if (DamageSourceDetector.LEVITATION.equals(source))
            return modifier(spec("minecraft:portal", 1.0, 0.3, 0.5, 0.3, 0.02F, randomCount(2, 4, rand)));
        // Any name not in FIXED makes Map.get return null, which tells BloodDispatcher to skip
        // that source.
        return FIXED.get(source);
    }

    /**
     * Map.of makes this table immutable, and the same modifier instances are returned to every
     * caller. Counts here never vary, so these effects are always the same size before intensity
     * scaling.
     */
    private static final Map<String, DamageModifier> FIXED = Map.of(
            DamageSourceDetector.ON_FIRE, modifier(
                    spec("minecraft:flame",       1.0, 0.3, 0.5, 0.3, 0.02F, 6),
                    spec("minecraft:small_flame", 1.0, 0.3, 0.5, 0.3, 0.02F, 4)),

            DamageSourceDetector.LAVA, modifier(
                    spec("minecraft:lava", 1.0, 0.3, 0.4, 0.3, 0.02F, 3),
                    spec("minecraft:flame", 1.0, 0.3, 0.5, 0.3, 0.02F, 5)),

            DamageSourceDetector.DROWNING, modifier(
                    spec("minecraft:bubble_pop", 1.0, 0.3, 0.4, 0.3, 0.02F, 6)),

            DamageSourceDetector.SUFFOCATION, modifier(
                    specWithBlock("minecraft:block", "minecraft:stone", 1.0, 0.3, 0.5, 0.3, 0.05F, 5)));

    /** Entero aleatorio en [min, max], ambos incluidos. */
    private static int randomCount(int min, int max, class_5819 rand) {
        // For example, randomCount(2, 4) passes a bound of 3 to method_43048 and adds the result
        // to 2.
        return min + rand.method_43048(max - min + 1);
    }

    private static DamageModifier modifier(ParticleSpec... particles) {
        // Default modifiers add particles only; the sound list is always empty.
        return new DamageModifier(List.of(particles), List.of());
    }

    private static ParticleSpec spec(String id, double offsetY, double spreadX, double spreadY,
                                     double spreadZ, float speed, int count) {
        return makeSpec(id, new JsonObject(), offsetY, spreadX, spreadY, spreadZ, speed, count);
    }

    private static ParticleSpec specWithBlock(String id, String blockState, double offsetY,
                                              double spreadX, double spreadY, double spreadZ,
                                              float speed, int count) {
        JsonObject opts = new JsonObject();
        // block_state is merged next to "type" when BloodDispatcher builds the particle JSON, so
        // the codec receives it as part of the options.
        opts.addProperty("block_state", blockState);
        return makeSpec(id, opts, offsetY, spreadX, spreadY, spreadZ, speed, count);
    }

    private static ParticleSpec makeSpec(String id, JsonObject opts, double offsetY,
                                         double spreadX, double spreadY, double spreadZ,
                                         float speed, int count) {
        // X and Z offsets are always 0, so default effects are raised above the victim's position
        // but never shifted sideways.
        return new ParticleSpec(
                Ids.of(id),
                opts,
                new class_243(0.0, offsetY, 0.0),
                new class_243(spreadX, spreadY, spreadZ),
                speed,
                count,
                false);
    }
}
