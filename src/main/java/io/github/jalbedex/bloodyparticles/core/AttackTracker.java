package io.github.jalbedex.bloodyparticles.core;

import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_746;

/**
 * Captura el contexto de la ultima accion de ataque del jugador local sobre cada entidad.
 *
 * Registra cada AttackEntityCallback y capta cargado/critico sin mixins (solo jugadores locales).
 * Lo consume ClientHurtTracker al detectar el dano.
 */
public final class AttackTracker {

    /**
     * Weak keys drop entries for entities that are no longer referenced. An entry lasts until a
     * hurt consumes it or a newer attack on the same target replaces it.
     */
    private static final WeakHashMap<class_1297, HitContext> recent = new WeakHashMap<>();

    /**
     * Registra el contexto del ataque del jugador local sobre el blanco.
     */
    static void apply(class_1297 attacker, class_1297 target) {
        if (!attacker.method_37908().method_8608()) return;          // solo client
        if (!(attacker instanceof class_746 player)) return;

        // The charge is read with a partial tick of 0. A hit counts as critical only above 0.9
        // charge and only when every player-state check below holds.
        float charge = player.method_7261(0.0F);
        boolean critical = charge > 0.9F
                && player.field_6017 > 0
                && !player.method_24828()
                && !player.method_6101()
                && !player.method_5799()
                && !player.method_6059(class_1294.field_5919)
                && !player.method_5765()
                && !player.method_5624();

        recent.put(target, new HitContext(charge, critical));
    }

    /** Registra el callback. Llamar en el client init. Siempre PASS (no cancelar). */
    public static void init() {
        AttackEntityCallback.EVENT.register((player, world, hand, target, hit) -> {
            apply(player, target);
            // Returning PASS lets the attack go on unchanged.
            return class_1269.field_5811; // PASS
        });
    }

    /** Devuelve y borra el contexto del ultimo hit del jugador -> HitContext.NONE si no hubo. */
    public static HitContext consume(class_1297 target) {
        // Removing the entry means one attack context feeds at most one hurt event.
        HitContext ctx = recent.remove(target);
        return ctx != null ? ctx : HitContext.NONE;
    }
}
