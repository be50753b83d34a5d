/*
 * Checks the mod's seven particle types as live particles. Each effect added to the world must
 * come out of the particle manager as the class its factory builds, and every one must expire
 * after enough ticks. The second test follows one feather and one knockback wave tick by tick,
 * checking the feather's fade and the wave's growth.
 */
package io.github.jalbedex.bloodyparticles.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.jalbedex.bloodyparticles.TestGame;
import io.github.jalbedex.bloodyparticles.client.particle.DotEnderpearlParticle;
import io.github.jalbedex.bloodyparticles.client.particle.FeatherParticle;
import io.github.jalbedex.bloodyparticles.client.particle.FeatherParticleOptions;
import io.github.jalbedex.bloodyparticles.client.particle.ModParticles;
import io.github.jalbedex.bloodyparticles.client.particle.SkullParticle;
import io.github.jalbedex.bloodyparticles.client.particle.SnowflakeParticle;
import io.github.jalbedex.bloodyparticles.client.particle.WaveEnderpearlParticle;
import io.github.jalbedex.bloodyparticles.client.particle.WaveKnockbackParticle;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ParticlesTest {
    /**
     * Adds the effect at (0, 70, 0) with zero velocity and returns the last entry of particles(),
     * which relies on new particles being appended at the end.
     */
    private static class_703 add(class_638 world, class_2394 effect) {
        world.method_8406(effect, 0, 70, 0, 0, 0, 0);
        List<class_703> live = world.particleManager().particles();
        return live.get(live.size() - 1);
    }

    @Test
    void effectsOfEachModTypeBecomeLiveParticlesThroughTheRegisteredFactories() {
        class_638 world = TestGame.freshWorld();
        Map<class_2394, Class<?>> expected = Map.of(
                new FeatherParticleOptions(new Vector3f(1, 1, 1)), FeatherParticle.class,
                ModParticles.GREEN_SKULL.get(), SkullParticle.class,
                ModParticles.BLACK_SKULL.get(), SkullParticle.class,
                ModParticles.SNOWFLAKE.get(), SnowflakeParticle.class,
                ModParticles.DOT_ENDERPEARL.get(), DotEnderpearlParticle.class,
                ModParticles.WAVE_ENDERPEARL.get(), WaveEnderpearlParticle.class,
                ModParticles.WAVE_KNOCKBACK.get(), WaveKnockbackParticle.class);
        // The map's iteration order does not matter, because each check reads the particle just
        // added.
        expected.forEach((effect, type) -> assertInstanceOf(type, add(world, effect)));
        // All seven particles survive one tick, and 130 more ticks are enough for every one to
        // expire.
        assertEquals(7, world.particleManager().particles().size());
        TestGame.ticks(1);
        assertEquals(7, world.particleManager().particles().size());
        TestGame.ticks(130);
        assertEquals(0, world.particleManager().particles().size());
    }

    @Test
    void feathersFadeInTheirLastThirtyPercentAndKnockbackWavesGrow() {
        class_638 world = TestGame.freshWorld();
        class_703 feather = add(world, new FeatherParticleOptions(new Vector3f(1, 0, 0)));
        // The vector (1, 0, 0) becomes the feather's color.
        assertArrayEquals(new float[] {1, 0, 0}, feather.color());
        // The lifetime falls between 80 and 119 ticks.
        assertTrue(feather.maxAge() >= 80 && feather.maxAge() < 120);
        float last = 1;
        while (feather.isAlive()) {
            TestGame.ticks(1);
            // Alpha is not checked on the tick the feather dies.
            if (!feather.isAlive()) break;
            // Alpha stays at 1 up to 70% of maxAge, then drops every tick; for example, with
            // maxAge 100 it is full until age 70.
            if (feather.age() <= feather.maxAge() * 0.7f) assertEquals(1.0f, feather.alpha());
            else assertTrue(feather.alpha() < last);
            last = feather.alpha();
        }
        assertFalse(world.particleManager().particles().contains(feather));

        class_4003 wave = (class_4003) add(world, ModParticles.WAVE_KNOCKBACK.get());
        // The wave starts at scale 0.1, grows every tick, and reaches 1.6 after maxAge ticks.
        assertEquals(0.1f, wave.scale(), 1e-6);
        float size = wave.scale();
        for (int i = 0; i < wave.maxAge(); i++) {
            TestGame.ticks(1);
            assertTrue(wave.scale() > size);
            size = wave.scale();
        }
        assertEquals(1.6f, size, 1e-5);
    }
}
