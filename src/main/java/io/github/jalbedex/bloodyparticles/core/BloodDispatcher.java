/*
 * Emits blood effects on the client for one hurt entity and one definition. It scales an intensity
 * from config and the hit context, spawns the definition's particles and sounds at the victim's
 * position, then adds the effects for each active damage source. For each source, the definition's
 * own modifier is used if it has one, and a default is used otherwise. Particle options are parsed
 * from JSON through a codec, and specs or sounds that cannot be resolved are logged and skipped.
 */
package io.github.jalbedex.bloodyparticles.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import io.github.jalbedex.bloodyparticles.BloodyParticles;
import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.api.BloodDefinition;
import io.github.jalbedex.bloodyparticles.api.DamageModifier;
import io.github.jalbedex.bloodyparticles.api.ParticleSpec;
import io.github.jalbedex.bloodyparticles.api.SoundSpec;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3414;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public final class BloodDispatcher {

    private BloodDispatcher() {}

    public static void dispatch(class_1309 victim, BloodDefinition def, HitContext hit, Set<String> activeSources) {
        class_1937 level = victim.method_37908();
        // Nothing is emitted unless method_8608 is true for the victim's level.
        if (!level.method_8608()) return;

        double x = victim.method_23317();
        double y = victim.method_23318();
        double z = victim.method_23321();

        // For example, with INTENSITY 1.0, a charge of 0.5 and a critical hit with a
        // CRITICAL_BOOST of 1.5, intensity becomes 0.75. HitContext.NONE, with a charge of 1 and
        // no critical, leaves it unchanged, and turning RESPECT_HIT_CONTEXT off ignores the hit
        // entirely.
        double intensity = Config.INTENSITY.get();
        boolean respect = Config.RESPECT_HIT_CONTEXT.get();
        if (respect) {
            intensity *= hit.charge();
            if (hit.critical()) intensity *= Config.CRITICAL_BOOST.get();
        }

        class_5819 rand = level.field_9229;

        emitParticles(level, x, y, z, def.particles(), intensity, rand);
        emitSounds(level, x, y, z, def.sounds());

        if (!activeSources.isEmpty()) {
            for (String source : activeSources) {
                DamageModifier mod = def.damageModifiers().get(source);
                // The definition's own modifier wins, and the defaults are only a fallback. A
                // source with neither is skipped, and a default may draw a random count from rand
                // on every call.
                if (mod == null) mod = DefaultDamageModifiers.resolve(source, rand);
                if (mod == null) continue;

                // Modifier particles use the same intensity as the base particles, so charge and
                // critical scaling apply to them too.
                emitParticles(level, x, y, z, mod.particles(), intensity, rand);
                emitSounds(level, x, y, z, mod.sounds());
            }
        }
    }

    private static void emitParticles(class_1937 level, double x, double y, double z,
                                      List<ParticleSpec> specs, double intensity, class_5819 rand) {
        for (ParticleSpec spec : specs) {
            class_2394 opts = buildOptions(spec);
            if (opts == null) continue;

            // The count is scaled and rounded, and negative results are clamped to 0. For example,
            // a count of 6 at intensity 0.75 gives 4.5, which rounds to 5 particles.
            int count = Math.max(0, (int) Math.round(spec.count() * intensity));
            // The offset moves the whole cloud once per spec, while the spread below scatters each
            // particle around that shifted point.
            double px = x + spec.offset().field_1352;
            double py = y + spec.offset().field_1351;
            double pz = z + spec.offset().field_1350;

            for (int i = 0; i < count; i++) {
                // desplazamiento y velocidad gaussianos escalados por spread/speed
                double offX = rand.method_43059() * spec.spread().field_1352;
                double offY = rand.method_43059() * spec.spread().field_1351;
                double offZ = rand.method_43059() * spec.spread().field_1350;
                // speed is a single scalar, so all three velocity axes share one Gaussian scale,
                // unlike the spread, which has one value per axis.
                double velX = rand.method_43059() * spec.speed();
                double velY = rand.method_43059() * spec.speed();
                double velZ = rand.method_43059() * spec.speed();
                level.method_8466(opts, spec.force(), px + offX, py + offY, pz + offZ, velX, velY, velZ);
            }
        }
    }

    private static void emitSounds(class_1937 level, double x, double y, double z, List<SoundSpec> sounds) {
        for (SoundSpec sound : sounds) {
            // An id missing from the sound registry is logged as a warning and skipped rather than
            // thrown, so the other sounds still play.
            class_3414 event = class_7923.field_41172.method_10223(sound.id());
            if (event == null) {
                BloodyParticles.LOGGER.warn("Unknown sound: {}", sound.id());
                continue;
            }
            level.method_8486(x, y, z, event, sound.category(), sound.volume(), sound.pitch(), false);
        }
    }

    private static class_2394 buildOptions(ParticleSpec spec) {
        JsonObject combined = new JsonObject();
        // "type" is written first, so an options entry with the key "type" replaces it, because
        // JsonObject.add overwrites an existing member.
        combined.addProperty("type", spec.id().toString());
        for (Map.Entry<String, JsonElement> e : spec.options().entrySet()) {
            combined.add(e.getKey(), e.getValue());
        }
        // resultOrPartial logs the parse error and keeps any partial result. When there is none,
        // null is returned and emitParticles skips the spec.
        return class_2398.field_25125.parse(JsonOps.INSTANCE, combined)
                .resultOrPartial(err -> BloodyParticles.LOGGER.warn("Cannot build particle {}: {}", spec.id(), err))
                .orElse(null);
    }
}
