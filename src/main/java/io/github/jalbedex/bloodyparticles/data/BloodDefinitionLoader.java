/*
 * Rebuilds the blood registry from JSON resources found under the blood_definitions folder. The
 * inherited loader hands apply a map from resource id to parsed JSON. apply empties the registry,
 * decodes each entry with the definition codec and registers it under the entity type it names.
 * Entries that fail to decode are logged and dropped, and entries naming an entity id that the
 * entity registry lacks are logged as warnings and skipped.
 */
package io.github.jalbedex.bloodyparticles.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import io.github.jalbedex.bloodyparticles.BloodyParticles;
import io.github.jalbedex.bloodyparticles.api.BloodDefinition;
import io.github.jalbedex.bloodyparticles.core.BloodRegistry;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;
import net.minecraft.class_7923;

public class BloodDefinitionLoader extends class_4309 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FOLDER = "blood_definitions";

    public BloodDefinitionLoader() {
        super(GSON, FOLDER);
    }

    protected void apply(Map<class_2960, JsonElement> resources, class_3300 resourceManager, class_3695 profiler) {
        // Clearing first makes a reload replace definitions rather than add to them, so entries
        // from files that were removed do not survive.
        BloodRegistry.INSTANCE.clear();

        for (Map.Entry<class_2960, JsonElement> entry : resources.entrySet()) {
            class_2960 jsonId = entry.getKey();
            JsonElement json = entry.getValue();

            // resultOrPartial logs the codec's error message and still passes on a partial result
            // if the codec produced one; with no result the entry is skipped.
            BloodDefinition.CODEC.parse(JsonOps.INSTANCE, json)
                    .resultOrPartial(err -> BloodyParticles.LOGGER.error("Failed to parse blood definition {}: {}", jsonId, err))
                    .ifPresent(def -> registerIfEntityExists(jsonId, def));
        }

        BloodyParticles.LOGGER.info("Loaded {} blood definitions for {} entity types",
                BloodRegistry.INSTANCE.size(), BloodRegistry.INSTANCE.entityCount());
    }

    private void registerIfEntityExists(class_2960 jsonId, BloodDefinition def) {
        if (!class_7923.field_41177.method_10250(def.entity())) {
            BloodyParticles.LOGGER.warn("Blood definition {} references unknown entity {} — skipping", jsonId, def.entity());
            return;
        }
        BloodRegistry.INSTANCE.register(class_7923.field_41177.method_10223(def.entity()), def);
    }

    @Override
    protected void method_18788(Map<class_2960, JsonElement> resources, class_3300 resourceManager, class_3695 profiler) {
        apply(resources, resourceManager, profiler);
    }
}
