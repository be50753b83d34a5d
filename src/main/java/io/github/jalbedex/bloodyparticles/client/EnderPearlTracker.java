package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Spawns particles for thrown ender pearls.
 *
 * Behaviour:
 * - CLIENT: each tick spawns a trail around all live ender pearls; pearls of other
 *   players are included only if {@link io.github.jalbedex.bloodyparticles.Config#OTHER_PLAYERS_PARTICLES} is enabled.
 * - When an owned pearl disappears the teleport-burst fires at the last-seen position
 *   immediately (no delay).
 */
public final class EnderPearlTracker {

    // Owned pearl -> owner player (for the trail + burst filter).
    private static final WeakHashMap<net.minecraft.class_1684, net.minecraft.class_1657> ownedPearls =
        new WeakHashMap<>();

    // Last known position each tick; used to fire the burst the same tick the pearl dies.
    private static final WeakHashMap<net.minecraft.class_1684, net.minecraft.class_243> lastSeenPos =
        new WeakHashMap<>();

    /**
     * Static-only holder; the private constructor keeps it from being instantiated.
     */
    private EnderPearlTracker() {}

    /**
     * Runs at the end of every client tick, so trails and bursts follow the state the tick just
     * produced.
     */
    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> clientTick());
    }

    private static void clientTick() {
        // With the feature off, neither map is updated and no bursts fire; pearls that die while
        // it is off are burst-checked only once it is back on.
        if (!Config.ENDER_PEARL_PARTICLES.get()) return;

        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_638 level = mc.field_1687;
        // No world means nothing is loaded, so the tick does nothing.
        if (level == null) return;

        net.minecraft.class_5819 rand = level.field_9229;
        boolean replicateRemote = Config.OTHER_PLAYERS_PARTICLES.get();
        net.minecraft.class_746 localPlayer = mc.field_1724;

        // ------------------------------------------------------------------
        // Phase 1: visualise every ender pearl currently alive
        // ------------------------------------------------------------------
        for (net.minecraft.class_1297 e : level.method_18112()) {
            // Only ender pearls matter; the pattern binding gives the typed pearl for the rest of
            // the loop.
            if (!(e instanceof net.minecraft.class_1684 pearl)) continue;
            // Dead pearls are left for Phase 2, which reads the position stored for them on an
            // earlier tick.
            if (!pearl.method_5805()) continue;

            // Owner is null when the thrower is not a player, and then the remote-player filter
            // below does not apply.
            net.minecraft.class_1657 owner =
                pearl.method_24921() instanceof net.minecraft.class_1657 playerOwner
                    ? playerOwner : null;

            // Skip other players' pearls when the feature is disabled.
            if (!replicateRemote && owner != null && owner != localPlayer) continue;

            // The trail is drawn for every pearl that passes the filter, including pearls with no
            // player owner.
            emitTrail(pearl, level, rand);

            // Register as owned so the burst fires on demise.
            if (!ownedPearls.containsKey(pearl) && owner != null) {
                // Pearls with no player owner are never registered, so they get a trail but never
                // a burst.
                ownedPearls.put(pearl, owner);
            }
            // Track last position for every pearl we own.
            if (ownedPearls.containsKey(pearl)) {
                // Stored each tick so Phase 2 can fire the burst at the last live position on the
                // tick the pearl dies.
                lastSeenPos.put(pearl, pearl.method_19538());
            }
        }

        // ------------------------------------------------------------------
        // Phase 2: fire teleport burst for every owned pearl that died.
        // ------------------------------------------------------------------
        Iterator<Map.Entry<net.minecraft.class_1684, net.minecraft.class_1657>> it =
            ownedPearls.entrySet().iterator();

        // The explicit iterator is needed because entries are removed while the map is walked;
        // removing through the map itself would break the iteration.
        while (it.hasNext()) {
            Map.Entry<net.minecraft.class_1684, net.minecraft.class_1657> entry = it.next();
            net.minecraft.class_1684 pearl = entry.getKey();
            // Only dead pearls are handled; live ones stay in the map for later ticks.
            if (!pearl.method_5805()) {
                // Pearl is gone – use last seen position for the burst.
                net.minecraft.class_243 burstPos = lastSeenPos.remove(pearl);
                // The position can be null when the pearl died before its position was ever
                // stored.
                if (burstPos != null) {
                    emitTeleportBurst(burstPos.field_1352, burstPos.field_1351, burstPos.field_1350, level, rand);
                } else {
                    // Fallback: use the thrower's position.
                    net.minecraft.class_1657 owner = entry.getValue();
                    // The owner reference can be null if the player has been collected from the
                    // weak map, and then no burst is shown.
                    if (owner != null) {
                        emitTeleportBurst(
                            owner.method_23317(),
                            owner.method_23318() + owner.method_17682() * 0.5,
                            owner.method_23321(),
                            level, rand);
                    }
                }
                // Each pearl is removed once, so its burst fires on only one tick.
                it.remove();
            }
        }
    }

    // -----------------------------------------------------------------------
    // Trail while flying
    // -----------------------------------------------------------------------

    /**
     * Each tick: one wave + small random jitter of dots + a couple of portal particles.
     */
    private static void emitTrail(net.minecraft.class_1684 pearl,
                                  net.minecraft.class_638 level,
                                  net.minecraft.class_5819 rand) {
        // Trail particles are centred on the pearl's current position this tick.
        double x = pearl.method_23317();
        double y = pearl.method_23318();
        double z = pearl.method_23321();

        // One wave per tick.
        level.method_8406(io.github.jalbedex.bloodyparticles.client.particle.ModParticles.WAVE_ENDERPEARL.get(),
            x, y, z, 0.0, 0.0, 0.0);

        // Occasional dot sparkle
        if (rand.method_43057() < 0.30f) {
            // About 30% of ticks add a jittered dot: spread 0.4 blocks, speed 0.08.
            spawnAt(level,
                io.github.jalbedex.bloodyparticles.client.particle.ModParticles.DOT_ENDERPEARL.get(),
                x, y, z, 0.4, 0.08, rand);
        }

        // Always a couple of vanilla portal wisps
        int portalCount = 1 + rand.method_43048(2);
        // The portal count is 1 or 2, because the random bound is exclusive: 1 + nextInt(2).
        for (int i = 0; i < portalCount; i++) {
            spawnAt(level, net.minecraft.class_2398.field_11214, x, y, z, 0.25, 0.05, rand);
        }

        // Occasional spark
        if (rand.method_43057() < 0.05f) {
            // About 5% of ticks add a spark, so most flights show only a few.
            spawnAt(level, net.minecraft.class_2398.field_11216, x, y, z, 0.25, 0.02, rand);
        }
    }

    // -----------------------------------------------------------------------
    // Teleport burst on demise
    // -----------------------------------------------------------------------

    /**
     * Burst of portal particles, dots, sparks and puffs, plus a wave.
     * Fires instantly when the pearl disappears.
     */
    private static void emitTeleportBurst(double cx, double cy, double cz,
                                          net.minecraft.class_638 level,
                                          net.minecraft.class_5819 rand) {
        // Dense portal cloud
        for (int i = 0; i < 20; i++) {
            // 20 portal particles with a wide spread (0.40) make up the bulk of the burst.
            spawnAt(level, net.minecraft.class_2398.field_11214, cx, cy, cz, 0.40, 0.20, rand);
        }
        // Dots
        for (int i = 0; i < 12; i++) {
            // 12 dots, slightly tighter than the portal cloud.
            spawnAt(level,
                io.github.jalbedex.bloodyparticles.client.particle.ModParticles.DOT_ENDERPEARL.get(),
                cx, cy, cz, 0.35, 0.10, rand);
        }
        // Sparks
        for (int i = 0; i < 6; i++) {
            // 6 sparks.
            spawnAt(level, net.minecraft.class_2398.field_11216, cx, cy, cz, 0.30, 0.08, rand);
        }
        // Puffs
        for (int i = 0; i < 5; i++) {
            // 5 puffs; each burst spawns 43 particles in total, counting the wave.
            spawnAt(level, net.minecraft.class_2398.field_11248, cx, cy, cz, 0.30, 0.10, rand);
        }
        // One big wave at origin
        level.method_8406(io.github.jalbedex.bloodyparticles.client.particle.ModParticles.WAVE_ENDERPEARL.get(),
            cx, cy, cz, 0.0, 0.0, 0.0);
    }

    // -----------------------------------------------------------------------
    // Helper
    // -----------------------------------------------------------------------

    private static void spawnAt(net.minecraft.class_638 level,
                                net.minecraft.class_2394 opts,
                                double cx, double cy, double cz,
                                double spread, double speed,
                                net.minecraft.class_5819 rand) {
        // Gaussian offsets, so most particles land within about one spread of the centre, with
        // some further out.
        double offX = rand.method_43059() * spread;
        double offY = rand.method_43059() * spread;
        double offZ = rand.method_43059() * spread;
        // Velocity is Gaussian too, so particles drift in every direction, including downward.
        double vx   = rand.method_43059() * speed;
        double vy   = rand.method_43059() * speed;
        double vz   = rand.method_43059() * speed;
        // Every particle spawns at the jittered point with the jittered velocity.
        level.method_8406(opts, cx + offX, cy + offY, cz + offZ, vx, vy, vz);
    }
}
