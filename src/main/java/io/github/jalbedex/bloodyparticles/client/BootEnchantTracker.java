/*
 * Spawns particles once per client tick for players wearing enchanted boots, after init registers
 * the listener. tick filters the players of the client world, and tickPlayer checks the boots
 * stack against three enchantments, each behind its own config switch. Each handler first needs
 * horizontalMovedSqr to reach 0.0025, then its own condition on the player or the block from
 * blockPosBelow, and then spawns randomized particles around the player. The only state is static
 * constants, so every decision is worked out again from the world on each tick.
 */
package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.client.particle.ModParticles;
import io.github.jalbedex.bloodyparticles.util.Enchants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_5819;
import net.minecraft.class_638;

/**
 * Spawns boot-enchant ambient particles (Frost Walker, Depth Strider,
 * Soul Speed) for the local player and, if enabled, for other players.
 */
public final class BootEnchantTracker {
    private BootEnchantTracker() {}

    private static final class_2394 PLUME = class_2398.field_46763;
    private static final class_2394 WHITE_SMOKE = class_2398.field_46911;

    /**
     * Each call registers another listener, so this should run once; a second call would spawn
     * every effect twice.
     */
    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(c -> tick());
    }

    private static void tick() {
        class_310 mc = class_310.method_1551();
        class_638 world = mc.field_1687;
        if (world == null) return;

        // Read once per tick, so every player in this pass uses the same setting.
        boolean replicateRemote = Config.OTHER_PLAYERS_PARTICLES.get();
        for (class_1657 player : world.method_18456()) {
            if (player.method_7325() || !player.method_5805()) continue;
            // With OTHER_PLAYERS_PARTICLES off, only the client's own field_1724 player gets
            // particles; with it on, every player in the world list does.
            if (!replicateRemote && player != mc.field_1724) continue;
            tickPlayer(player, world);
        }
    }

    private static void tickPlayer(class_1657 player, class_638 world) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        if (boots.method_7960()) return;

        // Each flag is checked before Enchants.level, so a disabled effect skips the lookup. The
        // three checks are independent: one pair of boots can trigger all of them in the same
        // tick, and they share the world's random source.
        if (Config.FROST_WALKER_PARTICLES.get() && Enchants.level(player, boots, Enchants.FROST_WALKER) > 0) {
            handleFrostWalker(player, world, world.field_9229);
        }
        if (Config.SOUL_SPEED_PARTICLES.get() && Enchants.level(player, boots, Enchants.SOUL_SPEED) > 0) {
            handleSoulSpeed(player, world, world.field_9229);
        }
        if (Config.DEPTH_STRIDER_PARTICLES.get() && Enchants.level(player, boots, Enchants.DEPTH_STRIDER) > 0) {
            handleDepthStrider(player, world, world.field_9229);
        }
    }

    private static void handleDepthStrider(class_1657 player, class_638 world, class_5819 rand) {
        if (!player.method_5799()) return;
        // 0.0025 is 0.05 squared, so a horizontal shift under 0.05 spawns nothing.
        if (horizontalMovedSqr(player) < 0.0025) return;

        double intensity = Config.DEPTH_STRIDER_INTENSITY.get();
        double cx = player.method_23317();
        // The center sits 30% of method_17682 above method_23318 rather than at method_23318
        // itself.
        double cy = player.method_23318() + player.method_17682() * 0.3;
        double cz = player.method_23321();

        // Each of the four rolls is independent and scaled by DEPTH_STRIDER_INTENSITY. At
        // intensity 2.0 the thresholds become 0.8, 0.6, 0.8 and 0.1.
        if (rand.method_43057() < 0.4f * intensity) {
            spawnAt(world, class_2398.field_11247, cx, cy, cz, 0.3, 0.2, rand);
        }
        if (rand.method_43057() < 0.3f * intensity) {
            spawnAt(world, class_2398.field_11244, cx, cy, cz, 0.25, 0.05, rand);
        }
        if (rand.method_43057() < 0.4f * intensity) {
            spawnAt(world, class_2398.field_11222, cx, cy, cz, 0.3, 0.05, rand);
        }
        if (rand.method_43057() < 0.05f * intensity) {
            spawnAt(world, WHITE_SMOKE, cx, cy, cz, 0.25, 0.05, rand);
        }
    }

    /**
     * Spawns exactly one particle, using six separate method_43059 draws scaled by spread for
     * position and by speed for velocity. ArrowEnchantTracker.spawnDispersed loops the same
     * pattern count times.
     */
    private static void spawnAt(class_638 world, class_2394 opts,
                                double cx, double cy, double cz,
                                double spread, double speed, class_5819 rand) {
        double offX = rand.method_43059() * spread;
        double offY = rand.method_43059() * spread;
        double offZ = rand.method_43059() * spread;
        double vx = rand.method_43059() * speed;
        double vy = rand.method_43059() * speed;
        double vz = rand.method_43059() * speed;
        world.method_8406(opts, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
    }

    private static void handleFrostWalker(class_1657 player, class_638 world, class_5819 rand) {
        if (!player.method_24828()) return;
        if (horizontalMovedSqr(player) < 0.0025) return;

        class_2338 below = blockPosBelow(player);
        class_2680 state = world.method_8320(below);
        // The block under the player qualifies if it is class_2246.field_10110 or if
        // method_26227().method_15769() is false. Any other block ends the handler with no
        // particles.
        boolean onFreezable = state.method_27852(class_2246.field_10110)
                || !state.method_26227().method_15769();

        if (!onFreezable) return;

        double cx = player.method_23317();
        double cy = player.method_23318() + 0.05;
        double cz = player.method_23321();

        // Snowflake plume rising off the freezing block
        double offX = rand.method_43059() * 0.2;
        // Vertical offset and velocity draw from method_43058 while the horizontal axes use
        // method_43059, and vy adds a fixed 0.02 on top of its random part.
        double offY = rand.method_43058() * 0.1;
        double offZ = rand.method_43059() * 0.2;
        double vx = rand.method_43059() * 0.02;
        double vy = rand.method_43058() * 0.04 + 0.02;
        double vz = rand.method_43059() * 0.02;
        world.method_8406(ModParticles.SNOWFLAKE.get(),
                cx + offX, cy + offY, cz + offZ, vx, vy, vz);

        if (rand.method_43057() < 0.3f) {
            world.method_8406(class_2398.field_11207,
                    cx + rand.method_43059() * 0.15,
                    cy + rand.method_43058() * 0.1,
                    cz + rand.method_43059() * 0.15,
                    rand.method_43059() * 0.01,
                    rand.method_43058() * 0.02,
                    rand.method_43059() * 0.01);
        }
    }

    /**
     * Unlike Frost Walker there is no method_24828 check: only movement and the
     * class_3481.field_23063 tag on the block below.
     */
    private static void handleSoulSpeed(class_1657 player, class_638 world, class_5819 rand) {
        if (horizontalMovedSqr(player) < 0.0025) return;

        class_2338 below = blockPosBelow(player);
        class_2680 state = world.method_8320(below);
        if (!state.method_26164(class_3481.field_23063)) return;

        double intensity = Config.SOUL_SPEED_INTENSITY.get();
        // The base is 1, or 2 when the 0.4 roll succeeds, and it is rounded after scaling by
        // SOUL_SPEED_INTENSITY. At intensity 1.5, a base of 1 gives round(1.5) = 2 and a base of 2
        // gives 3. Math.max turns a negative product such as round(-1.5) = -1 into 0.
        int soulCount = (int) Math.max(0, Math.round((1 + (rand.method_43057() < 0.4f ? 1 : 0)) * intensity));
        // The base is 0 or 1, decided by a 0.5 roll. At intensity 0.4 a base of 1 rounds to 0, so
        // PLUME never spawns, while at 2.0 it gives two.
        int plumeCount = (int) Math.max(0, Math.round((rand.method_43057() < 0.5f ? 1 : 0) * intensity));

        double cx = player.method_23317();
        double cy = player.method_23318() + 0.05;
        double cz = player.method_23321();

        for (int i = 0; i < soulCount; i++) {
            double offX = rand.method_43059() * 0.18;
            double offY = rand.method_43058() * 0.1;
            double offZ = rand.method_43059() * 0.18;
            double vx = rand.method_43059() * 0.02;
            double vy = rand.method_43058() * 0.05 + 0.02;
            double vz = rand.method_43059() * 0.02;
            world.method_8406(class_2398.field_23114, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
        }

        for (int i = 0; i < plumeCount; i++) {
            double offX = rand.method_43059() * 0.2;
            double offY = rand.method_43058() * 0.1;
            double offZ = rand.method_43059() * 0.2;
            double vx = rand.method_43059() * 0.02;
            double vy = rand.method_43058() * 0.05 + 0.02;
            double vz = rand.method_43059() * 0.02;
            world.method_8406(PLUME, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
        }
    }

    /**
     * Returns the squared distance, so callers compare it with 0.0025 without a square root. Only
     * the method_23317/field_6038 and method_23321/field_5989 pairs count; method_23318 is not
     * used.
     */
    private static double horizontalMovedSqr(class_1657 player) {
        double dx = player.method_23317() - player.field_6038;
        double dz = player.method_23321() - player.field_5989;
        return dx * dx + dz * dz;
    }

    /**
     * Frost Walker and Soul Speed both read their block position through this method.
     */
    private static class_2338 blockPosBelow(class_1657 player) {
        return player.method_23314();
    }
}
