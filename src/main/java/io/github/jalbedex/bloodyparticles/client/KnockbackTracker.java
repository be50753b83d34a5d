package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.Config;

import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

/**
 * Client-side tracker implementing the buffer + scan workflow:
 *   1. AttackEntityCallback.EVENT fires on melee hit while attacker holds a knockback weapon.
 *      For LocalPlayer, the hit is recorded immediately.
 *      For RemotePlayer, the hit is detected by scanning near their swing-start ticks.
 *   2. Each client tick we scan recorded entities for hurtTime > 0 (entered damage status).
 *   3. Once hurt, particles are emitted immediately.
 */
public final class KnockbackTracker {
    /**
     * Static-only holder; the private constructor keeps it from being instantiated.
     */
    private KnockbackTracker() {}

    /**
     * level is the knockback enchantment level and sets how long the wave chain runs.
     */
    private record AttackInfo(int level, int tickRecorded) {}

    private static final WeakHashMap<net.minecraft.class_1309, AttackInfo> recentAttacks = new WeakHashMap<>();
    private static final WeakHashMap<net.minecraft.class_1657, Boolean> prevSwinging = new WeakHashMap<>();
    private static final int VALIDITY_TICKS = 5;
    /**
     * The attacker's hitbox is grown by 4 blocks on every side to approximate melee reach.
     */
    private static final double REMOTE_REACH = 4.0;

    /**
     * Called by our own AttackEntityCallback registration below.
     * Records a knockback attack buffer entry.
     */
    static void apply(net.minecraft.class_1297 attacker, net.minecraft.class_1297 targetEntity) {
        if (!Config.KNOCKBACK_PARTICLES.get()) return;
        // Only runs in the client world.
        if (!attacker.method_37908().method_8608()) return; // client only
        if (attacker instanceof net.minecraft.class_746 player
            && targetEntity instanceof net.minecraft.class_1309 target) {
            net.minecraft.class_1799 mainHand = player.method_6047();
            if (mainHand.method_7960()) return;
            int level = io.github.jalbedex.bloodyparticles.util.Enchants.level(
                player, mainHand, io.github.jalbedex.bloodyparticles.util.Enchants.KNOCKBACK);
            if (level <= 0) return;
            // A repeat hit replaces the entry and restarts its 5-tick window, measured in the
            // target's age.
            recentAttacks.put(target, new AttackInfo(level, target.field_6012));
        }
    }

    public static void init() {
        // Local player: callback sets it immediately (PlayerEntity cast).
        AttackEntityCallback.EVENT.register((player, world, hand, target, hit) -> {
            // PASS lets the attack go on as normal.
            apply(player, target);
            return net.minecraft.class_1269.field_5811;
        });
        // Remote players: poll swing-start per-tick. Detect swing-start via field_6252
        // false → true transition, then scan a box around the attacker.
        ClientTickEvents.END_CLIENT_TICK.register(client -> clientTick());
        // Global flush — scan buffered entities for hurt status.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null) return;
            for (net.minecraft.class_1297 e : client.field_1687.method_18112()) {
                if (e instanceof net.minecraft.class_1309 le) {
                    entityTick(le);
                }
            }
        });
    }

    private static void clientTick() {
        if (!Config.KNOCKBACK_PARTICLES.get()) return;
        // Remote players are tracked only when particles for other players are enabled.
        if (!Config.OTHER_PLAYERS_PARTICLES.get()) return;
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_638 level = mc.field_1687;
        if (level == null) return;
        net.minecraft.class_746 local = mc.field_1724;
        for (net.minecraft.class_1657 player : level.method_18456()) {
            if (player == local) continue;
            if (!player.method_5805() || player.method_7325()) continue;
            // A player not seen before counts as not swinging, so the first tick a swing is seen
            // counts as a start.
            boolean prev = prevSwinging.getOrDefault(player, false);
            boolean now = player.field_6252;
            // Stored before the checks so an early continue still tracks the swing state.
            prevSwinging.put(player, now);
            // Detect swing start: false → true.
            if (!prev && now) {
                net.minecraft.class_1799 mainHand = player.method_6047();
                if (mainHand.method_7960()) continue;
                int kbLevel = io.github.jalbedex.bloodyparticles.util.Enchants.level(
                    player, mainHand, io.github.jalbedex.bloodyparticles.util.Enchants.KNOCKBACK);
                if (kbLevel <= 0) continue;
                net.minecraft.class_238 box = player.method_5829().method_1014(REMOTE_REACH);
                // Every living entity near the swinger is buffered; only entities hurt within the
                // window emit waves.
                for (net.minecraft.class_1309 le : level.method_18467(
                    net.minecraft.class_1309.class, box)) {
                    if (le == player) continue;
                    recentAttacks.put(le, new AttackInfo(kbLevel, le.field_6012));
                }
            }
        }
    }

    /**
     * Waits for hurt within 5 ticks of the target's age, then emits waves once; entries older than
     * that are dropped without effect.
     */
    private static void entityTick(net.minecraft.class_1309 target) {
        // Skips the per-entity work when nothing is buffered.
        if (recentAttacks.isEmpty()) return;
        if (!target.method_37908().method_8608()) return;
        AttackInfo info = recentAttacks.get(target);
        if (info == null) return;
        if (target.field_6235 > 0
            && target.field_6012 - info.tickRecorded() <= VALIDITY_TICKS) {
            // First wave: emit immediately on hit
            DelayedWaveEmitter.emitNow(target);

            // Follow-up waves: scheduled according to the enchantment level
            if (info.level() >= 1) {
                // The check always passes, since apply and clientTick only store levels of 1 or
                // more; the chain takes the level and the constant 2 as its arguments.
                DelayedWaveEmitter.scheduleChain(target, info.level(), 2);
            }
            // Removed so each recorded hit produces its waves only once.
            recentAttacks.remove(target);
        } else if (target.field_6012 - info.tickRecorded() > VALIDITY_TICKS) {
            // Stale entry: the target was never seen hurt within the window.
            recentAttacks.remove(target);
        }
    }
}
