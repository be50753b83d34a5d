package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;

import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Spawns continuous item particles on players whose
 * health is below {@link io.github.jalbedex.bloodyparticles.Config#LOW_HP_BLOOD_THRESHOLD}.
 *
 * Two intensity tiers:
 *
 * Tier A (health at or below half the threshold — critical):
 *   Every tick, small, tight, slowly drifting particles at body height.
 *
 * Tier B (health between half-threshold and threshold — moderate):
 *   Two sub-patterns within a 10-tick cycle:
 *   - Once per cycle: a larger, slow burst.
 *   - Once per cycle: a smaller, faster burst.
 *
 * The intensity from the config scales particle count at BOTH tiers.
 *
 * Runs on {@link ClientTickEvents#END_CLIENT_TICK} and only does work when a
 * client world is loaded. Loops over all loaded players.
 */
public final class LowHpBloodTracker {
    /**
     * Static-only holder; the private constructor keeps it from being instantiated.
     */
    private LowHpBloodTracker() {}

    /**
     * Per-player tick counter used by Tier B to emit sparse bursts rather than
     * flooding every tick. Cleared for a player once their health reaches the threshold.
     */
    private static final WeakHashMap<net.minecraft.class_1657, Integer> tickCounters =
        new WeakHashMap<>();

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> clientTick());
    }

    /**
     * No particles spawn while the feature is off; counters already stored stay until health
     * recovers or the player is collected.
     */
    private static void clientTick() {
        if (!Config.LOW_HP_BLOOD_PARTICLES.get()) return;
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_638 level = mc.field_1687;
        if (level == null) return;

        // The config value is a percentage; for example, 40 becomes 0.40 of max health.
        float threshold = Config.LOW_HP_BLOOD_THRESHOLD.get() / 100.0F;
        double intensity = Config.LOW_HP_BLOOD_INTENSITY.get();
        net.minecraft.class_5819 rand = level.field_9229;

        // Reusable item-particle option.
        net.minecraft.class_2392 opts = new net.minecraft.class_2392(
            net.minecraft.class_2398.field_11218,
            new net.minecraft.class_1799(net.minecraft.class_1802.field_8793));

        // Whether other players should get the effect too.
        boolean replicateRemote = Config.OTHER_PLAYERS_PARTICLES.get();

        for (net.minecraft.class_1657 player : level.method_18456()) {
            if (player.method_7325()) continue; // skip spectators
            if (!player.method_5805()) continue; // skip dead
            // Skip non-local players when the "other players" toggle is off.
            if (!replicateRemote && player != mc.field_1724) continue;

            float maxHp = player.method_6063();
            // Guards against division by zero when max health is 0 or negative.
            if (maxHp <= 0) continue;
            float ratio = player.method_6032() / maxHp;
            // At or above the threshold the counter is cleared, so a later drop restarts the Tier
            // B cycle from 0.
            if (ratio >= threshold) {
                tickCounters.remove(player);
                continue;
            }

            // Only players strictly below the threshold reach this call.
            handlePlayer(player, level, opts, rand, ratio, threshold, intensity);
        }
    }

    /**
     * Emits particles for a single player in active danger, choosing the
     * effect tier based on how far below the threshold they are.
     */
    private static void handlePlayer(net.minecraft.class_1657 player,
                                     net.minecraft.class_638 level,
                                     net.minecraft.class_2392 opts,
                                     net.minecraft.class_5819 rand,
                                     float ratio, float threshold, double intensity) {
        // With a 0.40 threshold, a health ratio at or below 0.20 is critical.
        float critical = threshold * 0.5f;
        boolean criticalTier = ratio <= critical;

        // Emit count, per-axis spread, and speed vary by tier.
        int count;
        double spreadXZ;
        double spreadY;
        double speed;

        if (criticalTier) {
            // Tier A (CRITICAL): every tick — small, tight, slow particles.
            count     = (int) Math.max(1, Math.round(1 * intensity));
            spreadXZ  = 0.12;
            spreadY   = 0.10;
            speed     = 0.01;
        } else {
            // Tier B (moderate): the counter cycles through 0–9, one step per tick;
            // only two offsets produce particles:
            //   offset 3 — larger, slow burst
            //   offset 8 — smaller, faster burst
            int counter = (tickCounters.getOrDefault(player, 0) + 1) % 10;
            tickCounters.put(player, counter);
            if (counter == 3) {
                // Larger slow burst.
                count     = (int) Math.max(1, Math.round(2 * intensity));
                spreadXZ  = 0.20;
                spreadY   = 0.30;
                speed     = 0.01;
            } else if (counter == 8) {
                // Smaller fast burst, lower count.
                count     = (int) Math.max(1, Math.round(1 * intensity));
                spreadXZ  = 0.20;
                spreadY   = 0.30;
                speed     = 0.03;  // 3× the speed of the slow burst
            } else {
                // Eight of the ten counter values spawn nothing.
                return; // no emission this tick
            }
        }

        double x = player.method_23317();
        // Particles are placed 0.65 blocks above the player's base position.
        double y = player.method_23318() + 0.65;
        double z = player.method_23321();

        for (int i = 0; i < count; i++) {
            // Gaussian offsets: horizontal spread is tighter than vertical in both tiers.
            double offX = rand.method_43059() * spreadXZ;
            double offY = rand.method_43059() * spreadY;
            double offZ = rand.method_43059() * spreadXZ;
            double vx   = rand.method_43059() * speed;
            double vy   = rand.method_43059() * speed;
            double vz   = rand.method_43059() * speed;
            level.method_8406(opts,
                x + offX, y + offY, z + offZ,
                vx, vy, vz);
        }
    }
}
