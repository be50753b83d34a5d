package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;

import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

/**
 * Client-side tracker implementing the buffer + scan workflow for Fire Aspect:
 *   1. AttackEntityCallback.EVENT fires on melee hit while attacker holds a fire-aspect weapon.
 *      For local players the hit is recorded immediately; for remote players it is detected
 *      by scanning near their swing-start ticks (mirrors KnockbackTracker polling approach).
 *   2. Each client tick we scan recorded entities for hurt status (field_6235 > 0).
 *   3. Once the target is hurt, a fire burst of particles is spawned.
 */
public final class FireAspectTracker {
    /**
     * Static-only holder; the private constructor keeps it from being instantiated.
     */
    private FireAspectTracker() {}

    /**
     * tickRecorded is the target's own age counter at record time, so the age test compares values
     * from the same entity's clock.
     */
    private record AttackInfo(int fireAspectLevel, int tickRecorded) {}

    /**
     * Weak keys let unloaded entities drop out without any explicit cleanup.
     */
    private static final WeakHashMap<net.minecraft.class_1309, AttackInfo> recentAttacks = new WeakHashMap<>();
    /**
     * Stores last tick's swing flag for each remote player, so a swing start can be told apart
     * from a swing that is continuing.
     */
    private static final WeakHashMap<net.minecraft.class_1657, Boolean> prevSwinging = new WeakHashMap<>();
    /**
     * An entry is given up once the target has aged more than 5 ticks since it was recorded
     * without being hurt.
     */
    private static final int VALIDITY_TICKS = 5;
    private static final double REMOTE_REACH = 4.0;

    /**
     * Records a fire-aspect attack buffer entry for a local-player melee hit.
     */
    static void apply(net.minecraft.class_1297 attacker, net.minecraft.class_1297 targetEntity) {
        // With the feature off, nothing is buffered.
        if (!Config.FIRE_ASPECT_PARTICLES.get()) return;
        // Only runs in the client world; calls made on the server side do nothing.
        if (!attacker.method_37908().method_8608()) return; // client only
        // Only the local player counts here; remote attackers are handled by the polling in
        // clientTick.
        if (attacker instanceof net.minecraft.class_746 player
            && targetEntity instanceof net.minecraft.class_1309 target) {
            net.minecraft.class_1799 mainHand = player.method_6047();
            if (mainHand.method_7960()) return;
            int level = io.github.jalbedex.bloodyparticles.util.Enchants.level(
                player, mainHand, io.github.jalbedex.bloodyparticles.util.Enchants.FIRE_ASPECT);
            // Level 0 means the weapon has no fire aspect, so nothing is recorded.
            if (level <= 0) return;
            // A repeat hit on the same target replaces the earlier entry and restarts its validity
            // window.
            recentAttacks.put(target, new AttackInfo(level, target.field_6012));
        }
    }

    public static void init() {
        // Local player: callback sets it immediately (PlayerEntity cast).
        AttackEntityCallback.EVENT.register((player, world, hand, target, hit) -> {
            // PASS is returned so the attack carries on as normal; the tracker only observes it.
            apply(player, target);
            return net.minecraft.class_1269.field_5811;
        });

        // Remote players: polling for remote swing-starts (like KnockbackTracker.clientTick).
        ClientTickEvents.END_CLIENT_TICK.register(client -> clientTick());

        // Global flush — scan buffered entities for hurt status.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Guards against ticks that run while no world is loaded.
            if (client.field_1687 == null) return;
            for (net.minecraft.class_1297 e : client.field_1687.method_18112()) {
                if (e instanceof net.minecraft.class_1309 le) {
                    // Every loaded living entity is checked; entityTick returns early when the
                    // buffer is empty.
                    entityTick(le);
                }
            }
        });
    }

    private static void clientTick() {
        if (!Config.FIRE_ASPECT_PARTICLES.get()) return;
        // Remote detection runs only when particles for other players are enabled.
        if (!Config.OTHER_PLAYERS_PARTICLES.get()) return;
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_638 level = mc.field_1687;
        if (level == null) return;
        net.minecraft.class_746 local = mc.field_1724;
        for (net.minecraft.class_1657 player : level.method_18456()) {
            // The local player is skipped because the attack callback already covers it.
            if (player == local) continue;
            if (!player.method_5805() || player.method_7325()) continue;
            // A player not seen before counts as not swinging, so a swing already in progress on
            // the first tick seen counts as a start.
            boolean prev = prevSwinging.getOrDefault(player, false);
            boolean now = player.field_6252;
            // Updated before the checks below, so an early continue still records this tick's
            // state.
            prevSwinging.put(player, now);
            // Detect swing start: false → true.
            if (!prev && now) {
                net.minecraft.class_1799 mainHand = player.method_6047();
                if (mainHand.method_7960()) continue;
                int faLevel = io.github.jalbedex.bloodyparticles.util.Enchants.level(
                    player, mainHand, io.github.jalbedex.bloodyparticles.util.Enchants.FIRE_ASPECT);
                if (faLevel <= 0) continue;
                // Every living entity in the grown box is marked, so bystanders may be marked too;
                // only those hurt within the window produce a burst.
                net.minecraft.class_238 box = player.method_5829().method_1014(REMOTE_REACH);
                for (net.minecraft.class_1309 le : level.method_18467(
                    net.minecraft.class_1309.class, box)) {
                    // The attacker sits inside its own box and has to be excluded.
                    if (le == player) continue;
                    recentAttacks.put(le, new AttackInfo(faLevel, le.field_6012));
                }
            }
        }
    }

    /**
     * Called each client tick for every loaded living entity.
     * Drops stale entries and fires the burst once the entity is hurt.
     */
    private static void entityTick(net.minecraft.class_1309 le) {
        // Early exit keeps the scan of every entity cheap when nothing is buffered.
        if (recentAttacks.isEmpty()) return;
        if (!le.method_37908().method_8608()) return;
        AttackInfo info = recentAttacks.get(le);
        if (info == null) return;
        // The entry is dropped once more than 5 ticks pass without hurt; with the entry recorded
        // at age 100, it is still valid at age 105 and dropped at 106.
        if (le.field_6012 - info.tickRecorded() > VALIDITY_TICKS) {
            recentAttacks.remove(le);
            return;
        }
        // field_6235 is treated as the hurt timer, as the class description says; the entry waits
        // until the target shows it was hit.
        if (le.field_6235 <= 0) return;
        emitFireBurst(le);
        // Removed after the burst so a single hit produces a single burst.
        recentAttacks.remove(le);
    }

    private static void emitFireBurst(net.minecraft.class_1309 victim) {
        // The cast is safe only because entityTick returns early unless the world is client-side.
        net.minecraft.class_638 level = (net.minecraft.class_638) victim.method_37908();
        double hx = victim.method_23317();
        // The burst is centred at half the entity's height.
        double hy = victim.method_23318() + victim.method_17682() * 0.5;
        double hz = victim.method_23321();
        io.github.jalbedex.bloodyparticles.client.ArrowEnchantTracker.emitImpactEffect(
            io.github.jalbedex.bloodyparticles.client.ArrowEnchantTracker.flameOnly(),
            hx, hy, hz, level, level.field_9229);
    }
}
