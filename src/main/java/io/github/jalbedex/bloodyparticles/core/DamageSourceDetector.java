package io.github.jalbedex.bloodyparticles.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1294;
import net.minecraft.class_1309;

/**
 * Deteccion de damage-source para el lado client: lee el estado del PROPIO mob
 * en la transicion de hurt (el DamageSource original no esta disponible client-side).
 */
public final class DamageSourceDetector {

    /**
     * These keys are what damageModifiers maps and DefaultDamageModifiers match against.
     */
    public static final String ON_FIRE = "on_fire";
    public static final String FREEZING = "freezing";
    public static final String POISONED = "poisoned";
    public static final String WITHERING = "withering";
    public static final String DROWNING = "drowning";
    public static final String LAVA = "lava";
    public static final String SUFFOCATION = "suffocation";
    public static final String LEVITATION = "levitation";

    private DamageSourceDetector() {
    }

    /**
     * Fuentes de dano activas en el mob en el momento del impacto.
     */
    public static Set<String> detect(class_1309 entity) {
        // Several sources can be active at once, and each adds its own effects. For example,
        // ON_FIRE and LAVA can both be reported.
        Set<String> active = new HashSet<>(4);

        if (entity.method_5809()) active.add(ON_FIRE);
        if (entity.method_5771()) active.add(LAVA);
        // Any value above 0 counts.
        if (entity.method_32312() > 0) active.add(FREEZING);
        if (entity.method_6059(class_1294.field_5899)) active.add(POISONED);
        if (entity.method_6059(class_1294.field_5920)) active.add(WITHERING);
        if (entity.method_6059(class_1294.field_5902)) active.add(LEVITATION);
        if (isDrowning(entity)) active.add(DROWNING);
        // Sources are read from the mob's state at the moment of the hurt, not from the hit that
        // caused it.
        if (entity.method_5757()) active.add(SUFFOCATION);

        return active;
    }

    private static boolean isDrowning(class_1309 e) {
        // sin aire y dentro del agua
        return e.method_5669() <= 0 && e.method_5799();
    }
}
