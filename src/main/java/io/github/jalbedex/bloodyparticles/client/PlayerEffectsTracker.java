package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.client.particle.FeatherParticleOptions;
import io.github.jalbedex.bloodyparticles.util.Enchants;

import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Particles driven by the player entity's own state — sprint wind, landing dust,
 * the water-entry splash, and the trail that streams off a player already in a
 * fall. Everything hangs off a single client-side scan in {@link #init}: each
 * tick we walk every player in the world and track a small per-player state map
 * across ticks (sprint cooldown, previous-tick ground/water/Y, accumulated fall
 * distance) to derive landing / water-entry / sprint edges. A landing is
 * followed by a {@link FeatherParticleOptions} burst when Feather Falling boots
 * are worn. {@link Config#OTHER_PLAYERS_PARTICLES} selects whether players
 * other than the local player are simulated.
 *
 * <p>Per-player state lives in a {@link WeakHashMap} keyed on the player object
 * so despawned remote players are GC'd without manual cleanup.
 *
 * <p>Sprint particles are additionally gated by a warmup window.
 */
public final class PlayerEffectsTracker {
    private PlayerEffectsTracker() {}

    /**
     * Ticks between sprint dust puffs once warmup has passed.
     */
    private static final int SPRINT_COOLDOWN_TICKS = 5;
    /** Minimum fall distance before a landing splash fires. */
    private static final float LANDING_FALL_THRESHOLD = 3.0F;
    /** Minimum fall distance before water entry splash fires. */
    private static final float WATER_ENTRY_FALL_THRESHOLD = 1.5F;
    /** Minimum fall distance before the airborne streamer starts. */
    private static final float FALLING_TRAIL_THRESHOLD = 0.5F;

    /** Dark dust colour for landing splash. */
    private static final class_2390 DARK_DUST =
        new class_2390(new Vector3f(0.38F, 0.38F, 0.38F), 1.0F);
    /** Falling-streamer particle. */
    private static final class_2394 FALL_TRAIL = class_2398.field_46911;

    /**
     * Blocks whose top face suppresses sprint wind-dust emission.
     */
    private static final Set<class_2248> SPRINT_DUST_BLACKLIST = Set.of(
        class_2246.field_10295,
        class_2246.field_10225,
        class_2246.field_10384,
        class_2246.field_10110,
        class_2246.field_10477,
        class_2246.field_10491,
        class_2246.field_27879
    );

    /** Per-player animation state tracked across ticks. */
    private static final class PerPlayerState {
        int sprintCooldown = 0;
        /** Consecutive ticks the player has been actively sprinting on the ground. */
        int sprintTicks = 0;
        /** Cadence counter for the fall-trail emit. */
        int fallTrailTickCounter = 0;

        boolean prevOnGround = true;
        boolean prevInWater = false;

        /** Accumulated downward fall distance while airborne. */
        double fallAcc = 0.0;
        /** Y position from the previous tick, used to compute fallAcc. */
        double prevY = Double.NaN;
    }

    private static final WeakHashMap<class_1657, PerPlayerState> states = new WeakHashMap<>();

    // Cached block-particle wrappers. Parametric on the block state, so allocated
    // lazily on first use.
    private static class_2394 waterBlock;
    private static class_2394 snowBlock;
    private static class_2394 stoneFalling;

    public static void init() {
        // All tracking runs once at the end of each client tick.
        ClientTickEvents.END_CLIENT_TICK.register(c -> clientTick());
    }

    private static void clientTick() {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        // With no world loaded there are no players to scan.
        if (level == null) return;

        boolean replicateRemote = Config.OTHER_PLAYERS_PARTICLES.get();
        for (class_1657 player : level.method_18456()) {
            // Spectators and dead players are skipped, and their state stays as it was.
            if (player.method_7325() || !player.method_5805()) continue;
            // Players other than the local one are only simulated when
            // OTHER_PLAYERS_PARTICLES is enabled.
            if (!replicateRemote && player != mc.field_1724) continue;
            // State is created on first sight and held weakly by the player object, so it is
            // dropped once nothing else references that player.
            PerPlayerState s = states.computeIfAbsent(player, p -> new PerPlayerState());
            tickPlayer(player, level, s, player == mc.field_1724);
        }
    }

    private static void tickPlayer(class_1657 player, class_1937 level, PerPlayerState s, boolean isLocal) {
        // ------------------------------------------------------------------
        // Per-tick state read.
        // ------------------------------------------------------------------
        boolean onGround = player.method_24828();
        boolean inWater = player.method_5799();
        double currentY = player.method_23318();

        class_5819 rand = level.field_9229;
        // The fall distance is snapshotted before this tick's update, because landing or entering
        // water resets it to zero below; the landing and water-entry checks need the distance
        // fallen before contact.
        double prevFallAcc = s.fallAcc;
        if (onGround || inWater) {
            s.fallAcc = 0.0;
        } else if (!Double.isNaN(s.prevY)) {
            double drop = s.prevY - currentY;
            // Only downward movement adds to the total, so rising during a jump never lowers it; a
            // 2.0 drop followed by a 1.5 drop gives 3.5, which reaches the landing threshold.
            if (drop > 0.0) s.fallAcc += drop;
        }

        // ------------------------------------------------------------------
        // Sprint wind dust — every tick. Ride-aware: if the player is mounted,
        // the particles come off the mount rather than the player.
        // ------------------------------------------------------------------
        if (Config.SPRINT_PARTICLES.get()) {
            handleSprint(player, level, rand, onGround, inWater, s);
        }

        // ------------------------------------------------------------------
        // Landing splash, water-entry splash, falling trail.
        // ------------------------------------------------------------------
        handleFall(player, level, rand, onGround, inWater, prevFallAcc, s, isLocal);

        // ------------------------------------------------------------------
        // Tick caches.
        // ------------------------------------------------------------------
        s.prevOnGround = onGround;
        s.prevInWater = inWater;
        // The previous-tick caches are written only after both handlers run, because the handlers
        // compare against last tick's values.
        s.prevY = currentY;
    }

    // ----------------------------------------------------------------------
    // Sprint wind dust.
    // ----------------------------------------------------------------------

    private static void handleSprint(class_1657 player, class_1937 level, class_5819 rand,
                                     boolean onGround, boolean inWater, PerPlayerState s) {
        // The cooldown counts down on every tick, even when the player is not sprinting, so a stop
        // and restart inside 5 ticks still waits for the rest of it.
        if (s.sprintCooldown > 0) s.sprintCooldown--;

        class_1297 vehicle = player.method_5854();
        boolean sprintActive;
        double emitX, emitY, emitZ;

        if (vehicle != null) {
            // Riding a horse/boat/etc. — trigger off the mount's movement.
            double speed = vehicle.method_18798().method_37267();
            // While riding, the mount's ground, water and speed decide instead of the player's
            // sprint flag; above 0.15 blocks per tick counts as sprinting.
            sprintActive = vehicle.method_24828() && !vehicle.method_5799() && speed > 0.15;
            emitX = vehicle.method_23317();
            emitY = vehicle.method_23318();
            emitZ = vehicle.method_23321();
        } else {
            sprintActive = player.method_5624() && onGround && !inWater;
            emitX = player.method_23317();
            emitY = player.method_23318();
            emitZ = player.method_23321();
        }

        // Any tick without sprinting resets the warmup, so dust needs SPRINT_WARMUP_TICKS ticks of
        // sprinting in a row.
        if (!sprintActive) {
            s.sprintTicks = 0;
            return;
        }

        s.sprintTicks++;
        if (s.sprintTicks < Config.SPRINT_WARMUP_TICKS.get()) return;
        if (s.sprintCooldown > 0) return;

        // No wind dust on blacklisted ground.
        class_2680 below = level.method_8320(blockPosBelow(vehicle != null ? vehicle : player));
        if (SPRINT_DUST_BLACKLIST.contains(below.method_26204())) return;

        emit(level, class_2398.field_17430, emitX, emitY + 0.2, emitZ,
            0.1, 0.05, 0.1, 0.01F, 1, rand);
        // After a puff the cooldown allows at most one puff every 5 ticks while sprinting goes on.
        s.sprintCooldown = SPRINT_COOLDOWN_TICKS;
    }

    // ----------------------------------------------------------------------
    // Landing splash, water entry, falling trail.
    // ----------------------------------------------------------------------

    private static void handleFall(class_1657 player, class_1937 level, class_5819 rand,
                                   boolean onGround, boolean inWater, double prevFallAcc,
                                   PerPlayerState s, boolean isLocal) {
        double x = player.method_23317();
        // Remote players' particles sit 0.5 lower than the local player's, which shifts all
        // landing, feather and water-entry bursts by that amount.
        double y = isLocal ? player.method_23318() : player.method_23318() - 0.5;
        double z = player.method_23321();

        // Landing — fell at least LANDING_FALL_THRESHOLD and reached ground this tick.
        boolean justLanded = !s.prevOnGround && onGround && !inWater && !s.prevInWater;
        if (justLanded && prevFallAcc >= LANDING_FALL_THRESHOLD) {
            if (Config.LANDING_PARTICLES.get()) emitLanding(level, x, y, z, rand);
            if (Config.FEATHER_FALLING_PARTICLES.get()) tryEmitFeatherFalling(player, level, x, y, z, rand);
        }

        // Water entry splash — descent ended in water.
        if (Config.WATER_ENTRY_PARTICLES.get()) {
            boolean justEnteredWater = !s.prevInWater && inWater;
            if (justEnteredWater && prevFallAcc >= WATER_ENTRY_FALL_THRESHOLD) {
                emitWaterEntry(level, x, y, z, rand);
            }
        }

        // Falling streamers — trail behind the player while airborne and out of water.
        if (Config.FALLING_TRAIL_PARTICLES.get() && !onGround && !inWater
            && s.fallAcc > FALLING_TRAIL_THRESHOLD) {
            // Alternate cadence: emit every 2nd tick of a sustained fall.
            s.fallTrailTickCounter = (s.fallTrailTickCounter + 1) % 2;
            if (s.fallTrailTickCounter == 0) {
                emit(level, FALL_TRAIL, x, player.method_23318() + 0.1, z,
                    0.1, 0.1, 0.1, 0.2F, 1, rand);
            }
        }
    }

    // ----------------------------------------------------------------------
    // Per-emission helpers.
    // ----------------------------------------------------------------------

    /**
     * Emits a burst of floating feathers around the player on landing, but only when the player's
     * boots carry the Feather Falling enchantment.
     */
    private static void tryEmitFeatherFalling(class_1657 player, class_1937 level, double x, double y, double z,
                                              class_5819 rand) {
        // Feathers are spawned only in a client level.
        if (!(level instanceof class_638)) return;
        class_1799 boots = player.method_6118(class_1304.field_6166);
        if (boots.method_7960()) return;
        int ffLevel = Enchants.level(player, boots, Enchants.FEATHER_FALLING);
        if (ffLevel <= 0) return;
        // The bound is exclusive, so this gives 0..3, plus 2.
        int count = 2 + rand.method_43048(4); // 2..5 feathers per landing.
        FeatherParticleOptions opts = new FeatherParticleOptions(FeatherParticleOptions.DEFAULT_COLOR);
        for (int i = 0; i < count; i++) {
            double offX = rand.method_43059() * 0.3;
            double offY = rand.method_43058() * 0.4 + 0.1;
            double offZ = rand.method_43059() * 0.3;
            double vx = rand.method_43059() * 0.04;
            double vy = rand.method_43058() * 0.05 + 0.05;
            double vz = rand.method_43059() * 0.04;
            level.method_8406(opts, x + offX, y + offY, z + offZ, vx, vy, vz);
        }
    }

    private static void emitLanding(class_1937 level, double x, double y, double z, class_5819 rand) {
        emit(level, class_2398.field_17430, x, y + 0.15, z, 0.1, 0.1, 0.1, 0.02F, 8, rand);
        emit(level, DARK_DUST, x, y + 0.1, z, 0.5, 0.1, 0.5, 0.05F, 16, rand);
        emit(level, class_2398.field_11251, x, y + 0.1, z, 0.5, 0.1, 0.5, 0.05F, 7, rand);
        emit(level, stoneFalling(), x, y + 0.1, z, 0.5, 0.1, 0.5, 0.05F, 4, rand);
    }

    private static void emitWaterEntry(class_1937 level, double x, double y, double z, class_5819 rand) {
        emit(level, waterBlock(), x, y + 0.4, z, 0.3, 0.2, 0.3, 0.4F, 15, rand);
        emit(level, snowBlock(), x, y + 0.4, z, 0.3, 0.2, 0.3, 0.4F, 8, rand);
        emit(level, class_2398.field_11202, x, y, z, 0.3, 0.3, 0.3, 1.0F, 10, rand);
        emit(level, class_2398.field_11222, x, y, z, 0.5, 0.5, 0.5, 0.0F, 20, rand);
        level.method_8486(x, y, z, class_3417.field_14887, class_3419.field_15248,
            0.5F, 1.5F, false);
    }

    /**
     * Each of count particles gets a Gaussian offset scaled by the spread and a Gaussian velocity
     * scaled by speed on each axis; a speed of 0 gives still particles.
     */
    private static void emit(class_1937 level, class_2394 opts,
                             double cx, double cy, double cz,
                             double spreadX, double spreadY, double spreadZ,
                             float speed, int count, class_5819 rand) {
        for (int i = 0; i < count; i++) {
            double offX = rand.method_43059() * spreadX;
            double offY = rand.method_43059() * spreadY;
            double offZ = rand.method_43059() * spreadZ;
            double vx = rand.method_43059() * speed;
            double vy = rand.method_43059() * speed;
            double vz = rand.method_43059() * speed;
            level.method_8406(opts, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
        }
    }

    // ----------------------------------------------------------------------
    // Cached block particle options.
    // ----------------------------------------------------------------------

    private static class_2394 waterBlock() {
        if (waterBlock == null) {
            waterBlock = new class_2388(class_2398.field_11217, class_2246.field_10382.method_9564());
        }
        return waterBlock;
    }

    private static class_2394 snowBlock() {
        if (snowBlock == null) {
            snowBlock = new class_2388(class_2398.field_11217, class_2246.field_10491.method_9564());
        }
        return snowBlock;
    }

    private static class_2394 stoneFalling() {
        if (stoneFalling == null) {
            stoneFalling = new class_2388(class_2398.field_11206, class_2246.field_10340.method_9564());
        }
        return stoneFalling;
    }

    /**
     * Block position beneath the entity (the player, or its mount while riding), used for the
     * sprint blacklist lookup.
     */
    private static class_2338 blockPosBelow(class_1297 entity) {
        return entity.method_23314();
    }
}
