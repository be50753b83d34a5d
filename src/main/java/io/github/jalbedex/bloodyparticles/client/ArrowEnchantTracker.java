package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.client.particle.ModParticles;
import io.github.jalbedex.bloodyparticles.util.Enchants;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Client-side renderer for enchanted arrow trails. Watches for newly spawned
 * arrows in the client world; if the originating player was holding a bow
 * with Flame, Power or Punch, the arrow is "tagged" and given a particle
 * trail while it keeps moving. Self-only by default
 * (gated by {@link Config#OTHER_PLAYERS_PARTICLES}).
 */
public final class ArrowEnchantTracker {
    private ArrowEnchantTracker() {}

    /** Snapshot of which enchants a tracked arrow carries (computed once at spawn). */
    record EnchantInfo(int flameLevel, int powerLevel, int punchLevel) {}

    /**
     * Weak keys let arrows that the client world drops be collected without explicit removal;
     * entries are otherwise removed when the arrow is no longer alive.
     */
    private static final WeakHashMap<class_1665, EnchantInfo> tracked = new WeakHashMap<>();

    /** Last-known tick position for each tracked arrow, used to locate where it broke off / hit something. */
    private static final WeakHashMap<class_1665, class_243> lastSeen = new WeakHashMap<>();

    /** Arrows already examined when first seen, tagged or not, so none is tagged on a later tick. */
    private static final Set<class_1665> examined = Collections.newSetFromMap(new WeakHashMap<>());

    /** Squared speed below which an arrow is treated as stuck. */
    private static final double STUCK_DELTA_SQ = 0.0005;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(c -> tick());
    }

    private static void tick() {
        if (!Config.ENCHANTED_ARROW_PARTICLES.get()) return;
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        if (level == null) return;

        tagNewArrows(level);
        emitTrackedTrails(level);
    }

    /**
     * Arrows are tagged once, from the owner's main hand at the time they are first seen, so
     * switching items later does not change an arrow's trail.
     */
    private static void tagNewArrows(class_638 level) {
        boolean replicateRemote = Config.OTHER_PLAYERS_PARTICLES.get();
        class_746 localPlayer = class_310.method_1551().field_1724;
        for (class_1297 e : level.method_18112()) {
            if (!(e instanceof class_1665 arrow)) continue;
            if (!examined.add(arrow)) continue;
            if (!(arrow.method_24921() instanceof class_1657 ownerPlayer)) continue;
            // When remote replication is off, only arrows owned by the local player are tagged.
            if (!replicateRemote && ownerPlayer != localPlayer) continue;

            class_1799 mainHand = ownerPlayer.method_6047();
            if (!mainHand.method_31574(class_1802.field_8102)) continue;

            int flameLevel = Enchants.level(ownerPlayer, mainHand, Enchants.FLAME);
            int powerLevel = Enchants.level(ownerPlayer, mainHand, Enchants.POWER);
            int punchLevel = Enchants.level(ownerPlayer, mainHand, Enchants.PUNCH);
            // Arrows with none of the three enchants are never tracked, and being examined already
            // they are not looked at again.
            if (flameLevel == 0 && powerLevel == 0 && punchLevel == 0) continue;

            tracked.put(arrow, new EnchantInfo(flameLevel, powerLevel, punchLevel));

            // The Punch wave is spawned once at the launch point, at tagging time only.
            if (punchLevel > 0 && Config.PUNCH_PARTICLES.get()) {
                level.method_8406(
                        ModParticles.WAVE_KNOCKBACK.get(),
                        arrow.method_23317(), arrow.method_23318(), arrow.method_23321(),
                        0.0, 0.0, 0.0);
            }
        }
    }

    private static void emitTrackedTrails(class_638 level) {
        if (tracked.isEmpty()) return;
        class_5819 rand = level.field_9229;
        var it = tracked.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            class_1665 arrow = entry.getKey();
            EnchantInfo info = entry.getValue();

            // A dead arrow's last recorded position drives the impact burst; an arrow that died
            // before any trail tick has no position and gets no burst.
            if (!arrow.method_5805()) {
                class_243 lastPos = lastSeen.remove(arrow);
                if (lastPos != null) {
                    tryEmitImpactBurst(info, lastPos, level, rand);
                }
                it.remove();
                continue;
            }

            // The position is recorded before the stuck check so a stuck arrow still reports where
            // it stopped.
            lastSeen.put(arrow, arrow.method_19538());

            // Skip emission while stuck or nearly stationary.
            if (arrow.method_18798().method_1027() < STUCK_DELTA_SQ) continue;

            emitTrail(arrow, info, level, rand);
        }
    }

    /**
     * Called when a tagged arrow's entity disappears between ticks. Scan for a
     * living entity near the last known position that was recently hurt
     * (hurt animation or invulnerability ticks). Emit the enchant's impact
     * burst plus the optional Punch wave.
     */
    private static void tryEmitImpactBurst(EnchantInfo info, class_243 pos, class_638 level, class_5819 rand) {
        // Searches a 4-block cube centred on the last position; the first living entity with a
        // hurt or invulnerability timer counts as the hit, so a nearby entity hurt by something
        // else can be chosen.
        class_238 box = class_238.method_30048(pos, 4, 4, 4);
        class_1309 hit = null;
        for (class_1309 le : level.method_18467(class_1309.class, box)) {
            if (le.field_6235 > 0 || le.field_6008 > 0) {
                hit = le;
                break;
            }
        }
        if (hit == null) return;

        double hx = hit.method_23317();
        double hy = hit.method_23318() + hit.method_17682() * 0.5;
        double hz = hit.method_23321();
        emitImpactEffect(info, hx, hy, hz, level, rand);

        if (info.punchLevel() > 0 && Config.PUNCH_PARTICLES.get()) {
            DelayedWaveEmitter.emitNow(hit);
            // One wave now, then punchLevel more at ticks 1, 3, 5, ... two ticks apart; Punch II
            // gives three waves in total.
            DelayedWaveEmitter.scheduleChain(hit, info.punchLevel(), 2);
        }
    }

    /**
     * Emit the impact-burst visuals for a hit arrow, depending on its Flame
     * and Power levels. Punch waves are chained separately. Spawned around
     * the given point.
     */
    static void emitImpactEffect(EnchantInfo info, double hx, double hy, double hz,
                                 class_638 level, class_5819 rand) {
        if (info.flameLevel() > 0) {
            spawnDispersed(level, class_2398.field_11240, hx, hy, hz, 0.3, 0.1, rand, 8);
            spawnDispersed(level, class_2398.field_11251, hx, hy, hz, 0.3, 0.05, rand, 5);
            spawnDispersed(level, class_2398.field_11237, hx, hy, hz, 0.3, 0.06, rand, 3);
            spawnDispersed(level, class_2398.field_11239, hx, hy, hz, 0.2, 0.05, rand, 4);
        }
        if (info.powerLevel() > 0) {
            spawnDispersed(level, class_2398.field_11227, hx, hy, hz, 0.0, 0.0, rand, 1);
            spawnDispersed(level, class_2398.field_11208, hx, hy, hz, 0.1, 0.1, rand, 8);
            spawnDispersed(level, class_2398.field_11249, hx, hy, hz, 0.4, 0.1, rand, 8);
            spawnDispersed(level, class_2398.field_11216, hx, hy, hz, 0.3, 0.08, rand, 4);
        }
    }

    /** Helper for callers that don't have a real arrow. */
    public static EnchantInfo flameOnly() { return new EnchantInfo(1, 0, 0); }

    private static void emitTrail(class_1665 arrow, EnchantInfo info, class_638 level, class_5819 rand) {
        double x = arrow.method_23317(), y = arrow.method_23318(), z = arrow.method_23321();

        if (info.flameLevel() > 0) {
            spawnDispersed(level, class_2398.field_11240, x, y, z, 0.1, 0.0, rand, 1);
            spawnDispersed(level, class_2398.field_11251, x, y, z, 0.1, 0.01, rand, 3);
        }

        if (info.powerLevel() > 0) {
            // Power adds one particle per level on top of a base of one, e.g. Power V spawns six
            // of each kind per tick.
            int count = 1 + info.powerLevel();
            spawnDispersed(level, class_2398.field_11208, x, y, z, 0.02, 0.01, rand, count);
            spawnDispersed(level, class_2398.field_11249, x, y, z, 0.1, 0.01, rand, count);
        }
    }

    /**
     * Offsets and velocities are Gaussian scaled by spread and speed; a spread or speed of 0 puts
     * every particle exactly at the centre or at rest.
     */
    private static void spawnDispersed(class_638 level, class_2394 opts,
                                       double cx, double cy, double cz,
                                       double spread, double speed, class_5819 rand, int count) {
        for (int i = 0; i < count; i++) {
            double offX = rand.method_43059() * spread;
            double offY = rand.method_43059() * spread;
            double offZ = rand.method_43059() * spread;
            double vx = rand.method_43059() * speed;
            double vy = rand.method_43059() * speed;
            double vz = rand.method_43059() * speed;
            level.method_8406(opts, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
        }
    }
}
