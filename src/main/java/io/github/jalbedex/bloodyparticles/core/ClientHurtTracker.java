package io.github.jalbedex.bloodyparticles.core;

import io.github.jalbedex.bloodyparticles.BloodyParticles;
import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.api.BloodDefinition;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Muestrea cada entidad al final de cada tick client. Dispara la sangre en la transicion hurtTime 0->positivo,
 * SOLO para entidades cercanas (<= viewRadius), y SOLO del lado client.
 */
public final class ClientHurtTracker {

    // ultimo hurtTime observado por entidad
    private static final WeakHashMap<class_1309, Integer> lastHurt = new WeakHashMap<>();

    public static void init() {
        // Scans every entity in the client world at the end of each tick, and only living entities
        // are tracked.
        ClientTickEvents.END_CLIENT_TICK.register(c -> {
            if (c.field_1687 == null) return;
            for (class_1297 e : c.field_1687.method_18112()) {
                if (e instanceof class_1309 le) tick(le);
            }
        });
    }

    private static void tick(class_1309 entity) {
        if (!entity.method_37908().method_8608()) return;   // solo client
        // Returns before recording, so after re-enabling, the first observation of each entity
        // only refreshes its baseline.
        if (!Config.ENABLED.get()) return;                  // desactivado -> sin detectar dano
        int curr = entity.field_6235;                          // campo int hurtTime
        // Stored before the edge check so the map always holds the latest value, even when the
        // hurt is filtered out later.
        Integer prev = lastHurt.put(entity, curr);          // siempre actualizamos
        // Fires only on a 0-to-positive edge. The first sighting of an entity only records a
        // baseline, so one first seen mid-hurt produces nothing.
        if (prev != null && prev == 0 && curr > 0) onHurt(entity);
    }

    private static void onHurt(class_1309 entity) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        int radius = Config.VIEW_RADIUS.get();
        // Squared distances are compared, so a radius of 16 accepts up to 256.
        if (entity.method_5858(player) > (double) radius * radius) return; // rango desde config

        List<BloodDefinition> defs = BloodRegistry.INSTANCE.lookup(entity.method_5864());
        if (defs.isEmpty()) return;

        // The context is consumed only after the range and definition checks pass, so a filtered
        // hurt leaves it for a later one.
        HitContext hit = AttackTracker.consume(entity);
        Set<String> activeSources = DamageSourceDetector.detect(entity);

        // A failing definition stops the remaining ones for this hurt, but not the tick loop.
        try {
            for (BloodDefinition def : defs) BloodDispatcher.dispatch(entity, def, hit, activeSources);
        } catch (Exception ex) {
            BloodyParticles.LOGGER.error("Error dispatching blood for {}", entity.method_5864(), ex);
        }
    }
}
