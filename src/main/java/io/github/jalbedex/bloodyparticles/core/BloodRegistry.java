/*
 * Keeps a single in-memory map from entity type to the list of blood definitions for it. register
 * appends and keeps duplicates, and clear empties the whole map.
 */
package io.github.jalbedex.bloodyparticles.core;

import io.github.jalbedex.bloodyparticles.api.BloodDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;

/**
 * Registro en memoria: EntityType -> BloodDefinition[].
 */
public class BloodRegistry {

    public static final BloodRegistry INSTANCE = new BloodRegistry();

    private final Map<class_1299<?>, List<BloodDefinition>> byEntity = new HashMap<>();

    private BloodRegistry() {
    }

    public void clear() {
        byEntity.clear();
    }

    public void register(class_1299<?> entity, BloodDefinition def) {
        // Definitions for one type accumulate in registration order, and lookup hands all of them
        // back for dispatch.
        byEntity.computeIfAbsent(entity, k -> new ArrayList<>()).add(def);
    }

    /** Lookup sin asignacion cuando no hay entrada. */
    public List<BloodDefinition> lookup(class_1299<?> entity) {
        // The empty list returned for a missing type is immutable and shared, so callers must not
        // add to it.
        return byEntity.getOrDefault(entity, Collections.emptyList());
    }

    public int size() {
        // size counts definitions, while entityCount counts types. For example, two definitions
        // for one type and one for another give a size of 3 and an entityCount of 2.
        return byEntity.values().stream().mapToInt(List::size).sum();
    }

    public int entityCount() {
        return byEntity.size();
    }
}
