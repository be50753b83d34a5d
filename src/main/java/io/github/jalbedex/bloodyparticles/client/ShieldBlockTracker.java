package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;

/** Particles for a successful shield block — shards and wood chips scatter forward off the shield face. Client side only; entities other than the local player are gated by {@link Config#OTHER_PLAYERS_PARTICLES}. */
public final class ShieldBlockTracker {
    private ShieldBlockTracker() {}

    public static void onShieldBlock(class_1309 entity) {
        if (!Config.SHIELD_BLOCK_PARTICLES.get()) return;
        // Runs only in a client level; a null entity or a server level does nothing.
        if (entity == null || !entity.method_37908().method_8608()) return;

        class_310 mc = class_310.method_1551();
        // Entities other than the local player only get particles when
        // OTHER_PLAYERS_PARTICLES is enabled.
        if (!Config.OTHER_PLAYERS_PARTICLES.get() && entity != mc.field_1724) return;
        emitShieldBlock(entity, entity.method_37908());
    }

    private static void emitShieldBlock(class_1309 entity, class_1937 level) {
        // Emit point sits 0.8 along the look direction, slightly below eye height.
        class_243 look = entity.method_5720();
        double px = entity.method_23317() + look.field_1352 * 0.8;
        // The y coordinate starts at eye height, and 0.2 is taken off after the look offset, so
        // looking straight down gives eye height minus 1.0.
        double py = entity.method_23320() + look.field_1351 * 0.8 - 0.2;
        double pz = entity.method_23321() + look.field_1350 * 0.8;

        class_5819 rand = level.field_9229;
        double forwardSpeed = 0.25;

        // Shards scatter forward from the shield face.
        for (int i = 0; i < 6; i++) {
            spawnDirectional(level, class_2398.field_11205, px, py, pz, look, forwardSpeed, 0.06, rand);
        }
        // Wood-texture shards — block particles with a wooden block state.
        class_2394 wood = woodBlock();
        for (int i = 0; i < 6; i++) {
            spawnDirectional(level, wood, px, py, pz, look, forwardSpeed, 0.1, rand);
        }
    }

    private static void spawnDirectional(class_1937 level, class_2394 opts,
                                         double cx, double cy, double cz, class_243 look,
                                         double forwardSpeed, double jitter, class_5819 rand) {
        double offX = rand.method_43059() * 0.1;
        double offY = rand.method_43059() * 0.1;
        double offZ = rand.method_43059() * 0.1;
        // Velocity is the look direction times forwardSpeed plus Gaussian jitter on each axis, so
        // particles spread in a cone in front of the entity.
        double vx = look.field_1352 * forwardSpeed + rand.method_43059() * jitter;
        double vy = look.field_1351 * forwardSpeed + rand.method_43059() * jitter;
        double vz = look.field_1350 * forwardSpeed + rand.method_43059() * jitter;
        level.method_8406(opts, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
    }

    /**
     * Built on first call and reused after that.
     */
    private static class_2394 woodBlock() {
        if (woodBlock == null) {
            woodBlock = new class_2388(
                class_2398.field_11217, class_2246.field_10161.method_9564());
        }
        return woodBlock;
    }
    private static class_2394 woodBlock;
}
