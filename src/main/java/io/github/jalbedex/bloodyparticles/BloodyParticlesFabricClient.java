/*
 * Sets up the mod on the Fabric client. It registers the config, the particle types and their
 * providers, and a resource reload listener for blood definitions, then sets up the trackers, the
 * overlay layer and the command, and logs that loading finished. All of it happens in one call to
 * onInitializeClient. The order matters where one step depends on another: the config comes first,
 * and particle types come before the factories that build them.
 */
package io.github.jalbedex.bloodyparticles;

import io.github.jalbedex.bloodyparticles.client.ArrowEnchantTracker;
import io.github.jalbedex.bloodyparticles.client.BootEnchantTracker;
import io.github.jalbedex.bloodyparticles.client.DelayedWaveEmitter;
import io.github.jalbedex.bloodyparticles.client.EnderPearlTracker;
import io.github.jalbedex.bloodyparticles.client.FireAspectTracker;
import io.github.jalbedex.bloodyparticles.client.KnockbackTracker;
import io.github.jalbedex.bloodyparticles.client.LowHpBloodTracker;
import io.github.jalbedex.bloodyparticles.client.OnFireTracker;
import io.github.jalbedex.bloodyparticles.client.PlayerEffectsTracker;
import io.github.jalbedex.bloodyparticles.client.gui.BloodOverlayLayer;
import io.github.jalbedex.bloodyparticles.client.particle.DotEnderpearlParticle;
import io.github.jalbedex.bloodyparticles.client.particle.FeatherParticle;
import io.github.jalbedex.bloodyparticles.client.particle.ModParticles;
import io.github.jalbedex.bloodyparticles.client.particle.SkullParticle;
import io.github.jalbedex.bloodyparticles.client.particle.SnowflakeParticle;
import io.github.jalbedex.bloodyparticles.client.particle.WaveEnderpearlParticle;
import io.github.jalbedex.bloodyparticles.client.particle.WaveKnockbackParticle;
import io.github.jalbedex.bloodyparticles.command.BloodyParticlesCommand;
import io.github.jalbedex.bloodyparticles.core.AttackTracker;
import io.github.jalbedex.bloodyparticles.core.ClientHurtTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

/**
 * Fabric calls onInitializeClient once at startup on this client entrypoint; the class keeps no
 * state of its own.
 */
public final class BloodyParticlesFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs first, so the client config spec is already registered when the particles,
        // trackers, overlay and command below are set up.
        Config.registerFabric();

        // Particle type registration → must happen before ParticleFactoryRegistry register
        ModParticles.register();
        ParticleFactoryRegistry pf = ParticleFactoryRegistry.getInstance();
        // Each of the seven mod particle types is bound to the Provider constructor of its
        // particle class; the instance fetched above is reused for every binding.
        pf.register(ModParticles.FEATHER_T, FeatherParticle.Provider::new);
        // The same skull provider serves both skull colours.
        pf.register(ModParticles.GREEN_SKULL_T, SkullParticle.Provider::new);
        pf.register(ModParticles.BLACK_SKULL_T, SkullParticle.Provider::new);
        pf.register(ModParticles.SNOWFLAKE_T, SnowflakeParticle.Provider::new);
        pf.register(ModParticles.DOT_ENDERPEARL_T, DotEnderpearlParticle.Provider::new);
        pf.register(ModParticles.WAVE_ENDERPEARL_T, WaveEnderpearlParticle.Provider::new);
        pf.register(ModParticles.WAVE_KNOCKBACK_T, WaveKnockbackParticle.Provider::new);

        // Reload listener de JSONs: Fabric necesita el ID, lo aporta la subclass FabricBloodLoader
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new FabricBloodLoader());

        // The hurt and attack trackers from the core package are set up before the client-side
        // effect trackers below, and each init here is called exactly once.
        ClientHurtTracker.init();
        AttackTracker.init();

        OnFireTracker.init();
        DelayedWaveEmitter.init();
        ArrowEnchantTracker.init();
        BootEnchantTracker.init();
        EnderPearlTracker.init();
        LowHpBloodTracker.init();
        PlayerEffectsTracker.init();
        KnockbackTracker.init();
        FireAspectTracker.init();
        // Sets up the blood vignette layer whose look is described by BLOOD_OVERLAY,
        // BLOOD_OVERLAY_THRESHOLD and BLOOD_OVERLAY_VARIANT in Config.
        BloodOverlayLayer.init();

        // The command is set up last, after every particle type, tracker and the overlay.
        BloodyParticlesCommand.init();

        // Logged only after every step above returns without throwing, so this line in the log
        // shows that client setup completed.
        BloodyParticles.LOGGER.info("BloodyParticles cargando (Fabric). Particulas + config + reload + trackers registrados.");
    }
}
