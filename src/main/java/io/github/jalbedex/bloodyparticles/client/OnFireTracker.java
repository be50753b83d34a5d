package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Spawns continuous fire/smoke particles around living entities that are currently burning.
 *
 * Fires via CLIENT_TICK, globally iterating all loaded entities.
 *
 * Particle mix per burning tick (at intensity = 1):
 *   - 25% chance:  rising particle anywhere on the body
 *   - 25% chance:  second rising particle anywhere on the body
 *   - 60% chance:  faster rising particle around the upper body
 */
public final class OnFireTracker {
    /**
     * Static-only holder; the private constructor keeps it from being instantiated.
     */
    private OnFireTracker() {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
    }

    private static void tick() {
        if (!Config.ON_FIRE_PARTICLES.get()) return;
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_638 level = mc.field_1687;
        if (level == null) return;

        // The intensity scales each spawn chance; at 2 or more, the 0.6 chance goes to 1.2 and
        // that particle spawns every tick.
        double intensity = Config.ON_FIRE_INTENSITY.get();
        net.minecraft.class_5819 rand = level.field_9229;

        // Scan every entity, not just players — mobs burn too.
        for (net.minecraft.class_1297 e : level.method_18112()) {
            if (!(e instanceof net.minecraft.class_1309 le)) continue;
            // Entities that are dead, not burning, or fire-immune (method_5753) are skipped.
            if (!le.method_5805() || !le.method_5809() || le.method_5753()) continue;
            emitFlames(le, level, rand, intensity);
        }
    }

    private static void emitFlames(net.minecraft.class_1309 entity,
                                   net.minecraft.class_638 level,
                                   net.minecraft.class_5819 rand,
                                   double intensity) {
        double width = entity.method_17681();
        double height = entity.method_17682();
        double cx = entity.method_23317();
        double baseY = entity.method_23318();
        double cz = entity.method_23321();

        // Rising particle anywhere on the body
        if (rand.method_43057() < 0.25 * intensity) {
            // Spawns at a random point in the entity's width box and full height, rising at 0.02
            // to 0.04 per tick.
            level.method_8406(
                net.minecraft.class_2398.field_11240,
                cx + (rand.method_43058() - 0.5) * width,
                baseY + rand.method_43058() * height,
                cz + (rand.method_43058() - 0.5) * width,
                0.0, 0.02 + rand.method_43058() * 0.02, 0.0);
        }
        // Second rising particle anywhere on the body
        if (rand.method_43057() < 0.25 * intensity) {
            level.method_8406(
                net.minecraft.class_2398.field_27783,
                cx + (rand.method_43058() - 0.5) * width,
                baseY + rand.method_43058() * height,
                cz + (rand.method_43058() - 0.5) * width,
                0.0, 0.02 + rand.method_43058() * 0.02, 0.0);
        }
        // Upper-body particle with a narrower spread
        if (rand.method_43057() < 0.6f * intensity) {
            // The spread is narrowed to 80% of the width and placed from 70% of the height up to
            // 0.3 blocks above that, rising slightly faster.
            level.method_8406(
                net.minecraft.class_2398.field_11251,
                cx + (rand.method_43058() - 0.5) * width * 0.8,
                baseY + height * 0.7 + rand.method_43058() * 0.3,
                cz + (rand.method_43058() - 0.5) * width * 0.8,
                0.0, 0.03 + rand.method_43058() * 0.02, 0.0);
        }
    }
}
