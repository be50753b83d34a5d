package io.github.jalbedex.bloodyparticles;

import io.github.jalbedex.bloodyparticles.data.BloodDefinitionLoader;
import io.github.jalbedex.bloodyparticles.util.Ids;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;

/**
 * Cascarón de Fabric para {@link BloodDefinitionLoader}: solo añade
 * {@link IdentifiableResourceReloadListener} para registrarse en el ciclo
 * de resource pack reload de cliente.
 */
final class FabricBloodLoader extends BloodDefinitionLoader implements IdentifiableResourceReloadListener {
    /**
     * Fabric requires a stable id for a reload listener; it is built from the mod id and
     * "blood_definitions".
     */
    @Override
    public class_2960 getFabricId() {
        return Ids.of(BloodyParticles.MODID, "blood_definitions");
    }
}
