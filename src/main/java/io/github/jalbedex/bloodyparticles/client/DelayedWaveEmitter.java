package io.github.jalbedex.bloodyparticles.client;

import io.github.jalbedex.bloodyparticles.client.particle.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

/**
 * Schedules wave-knockback particle bursts at future client ticks. Used to
 * chain Punch-arrow waves on a struck entity; pending waves are dropped
 * once the entity is no longer alive.
 */
public final class DelayedWaveEmitter {
    /** Normalized Y position where wave particles originate (fraction of entity height above feet). */
    private static final double CHEST_Y_FRACTION = 0.7;

    /**
     * Accessed only from the client tick and the static calls below; the list is not synchronized.
     */
    private static final List<PendingWave> pending = new ArrayList<>();

    private static final class PendingWave {
        final class_1309 entity;
        int ticksRemaining;

        PendingWave(class_1309 entity, int ticksRemaining) {
            this.entity = entity;
            this.ticksRemaining = ticksRemaining;
        }
    }

    private DelayedWaveEmitter() {}

    /**
     * Schedule {@code count} sequential wave emissions {@code interval} ticks apart,
     * the first firing on the next tick.
     */
    public static void scheduleChain(class_1309 entity, int count, int interval) {
        // A non-positive count schedules nothing; interval is not checked, so 0 makes every wave
        // fire on the same tick.
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            // Wave i fires after i * interval + 1 ticks, e.g. count 3, interval 2 gives delays of
            // 1, 3 and 5.
            pending.add(new PendingWave(entity, i * interval + 1));
        }
    }

    /**
     * Emit a single wave immediately at the entity's chest.
     */
    public static void emitNow(class_1309 entity) {
        emitAt(entity);
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(c -> tick());
    }

    private static void tick() {
        if (pending.isEmpty()) return;
        var it = pending.iterator();
        while (it.hasNext()) {
            PendingWave pw = it.next();
            // Waves for an entity that is no longer alive are discarded without firing.
            if (!pw.entity.method_5805()) { it.remove(); continue; }
            pw.ticksRemaining--;
            if (pw.ticksRemaining <= 0) {
                emitAt(pw.entity);
                it.remove();
            }
        }
    }

    private static void emitAt(class_1309 entity) {
        class_1937 level = entity.method_37908();
        // Particles are only added when the entity's level is client-side; on any other level the
        // call does nothing.
        if (!level.method_8608()) return;
        double x = entity.method_23317();
        double y = entity.method_23318() + entity.method_17682() * CHEST_Y_FRACTION;
        double z = entity.method_23321();
        level.method_8406(
                ModParticles.WAVE_KNOCKBACK.get(),
                x, y, z, 0.0, 0.0, 0.0);
    }
}
