/*
 * Checks how many blood particles appear when a zombie is hurt, and how attack charge, critical
 * hits, distance, config and damage-source modifiers change that number. Each test starts from
 * TestGame.freshWorld with the default config. bloodFor spawns a zombie, ticks once, runs the
 * caller's setup, damages the zombie, ticks again and counts minecraft:block particles.
 * restoreDefinitions reloads resources after each test because one test clears BloodRegistry and
 * registers its own zombie definition.
 */
package io.github.jalbedex.bloodyparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.github.jalbedex.bloodyparticles.api.BloodDefinition;
import io.github.jalbedex.bloodyparticles.core.BloodRegistry;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BloodOnHurtTest {
    private class_310 client;

    @BeforeEach
    void world() {
        TestGame.freshWorld();
        client = TestGame.client();
    }

    @AfterEach
    void restoreDefinitions() {
        client.reloadResources();
    }

    /** A zombie at (x, 0, z) that has been seen at rest for a tick, then the damage and one tick. */
    private int bloodFor(double x, double z, Runnable beforeDamage) {
        class_1309 zombie = TestGame.spawn(class_1299.ZOMBIE, x, 0, z);
        client.tick();
        beforeDamage.run();
        zombie.damage(2);
        client.tick();
        // Only minecraft:block particles are counted; callers read the other types that modifiers
        // add separately.
        return TestGame.count("minecraft:block");
    }

    @Test
    void hurtZombieBleedsAroundItsPosition() {
        // With the default config a plain hit gives 10 particles, each within 1.5 blocks of (3, 4)
        // horizontally and within 2 of y = 1.
        assertEquals(10, bloodFor(3, 4, () -> { }));
        for (class_1937.AddedParticle p : TestGame.particles("minecraft:block")) {
            assertTrue(Math.abs(p.x() - 3) < 1.5 && Math.abs(p.y() - 1) < 2 && Math.abs(p.z() - 4) < 1.5, p.toString());
        }
    }

    @Test
    void countScalesWithChargeAndCriticalWithinRangeWhenEnabled() {
        // Setting field_6017 to 1.5 with onGround false before client.attack doubles the base
        // count, from 10 to 20.
        assertEquals(20, bloodFor(3, 4, () -> {
            client.field_1724.field_6017 = 1.5F;
            client.field_1724.onGround = false;
            client.attack(lastZombie());
        }));
        TestGame.freshWorld();
        // attackCharge 0.5 halves the base count, from 10 to 5.
        assertEquals(5, bloodFor(3, 4, () -> {
            client.field_1724.attackCharge = 0.5F;
            client.attack(lastZombie());
        }));
        TestGame.freshWorld();
        // A zombie 100 blocks out along x gets no particles.
        assertEquals(0, bloodFor(100, 0, () -> { }));
        TestGame.freshWorld();
        Config.set(Config.ENABLED, false);
        assertEquals(0, bloodFor(3, 4, () -> { }));
        TestGame.freshWorld();
        // INTENSITY 3.0 multiplies the base count: 10 × 3 = 30.
        Config.set(Config.INTENSITY, 3.0);
        assertEquals(30, bloodFor(3, 4, () -> { }));
    }

    /**
     * Scans every entity of the current world and returns the last zombie found, or null; each
     * fresh world here holds only the zombie bloodFor spawned.
     */
    private class_1309 lastZombie() {
        class_1309 last = null;
        for (var e : client.field_1687.method_18112()) if (e.method_5864() == class_1299.ZOMBIE) last = (class_1309) e;
        return last;
    }

    @Test
    void damageSourcesAddDefaultOrDefinitionModifiers() {
        // Even with ON_FIRE_PARTICLES off, the default on_fire modifier adds 6 flame and 4
        // small_flame particles.
        Config.set(Config.ON_FIRE_PARTICLES, false);
        bloodFor(3, 4, () -> lastZombie().onFire = true);
        assertEquals(6, TestGame.count("minecraft:flame"));
        assertEquals(4, TestGame.count("minecraft:small_flame"));

        TestGame.freshWorld();
        bloodFor(3, 4, () -> lastZombie().addEffect(class_1294.field_5899));
        int skulls = TestGame.count("bloodyparticles:green_skull");
        // The skull count is only bounded, from 2 to 4, because it varies between runs.
        assertTrue(skulls >= 2 && skulls <= 4, "skulls " + skulls);

        // The definition's own modifier replaces the default one; its sounds play, unknown ones are skipped.
        BloodRegistry.INSTANCE.clear();
        // The definition's block particle has count 2, so bloodFor returns 2 instead of the
        // default 10.
        BloodRegistry.INSTANCE.register(class_1299.ZOMBIE, BloodDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("""
                {"schema_version": 1, "entity": "zombie", "particles": [{"id": "block", "options": {"block_state": "stone"}, "count": 2}],
                 "sounds": [{"id": "entity.dolphin.splash", "category": "hostile", "pitch": 0.5}, {"id": "no.such.sound"}],
                 "damage_modifiers": {"on_fire": {"particles": [{"id": "lava", "count": 3}]}}}""")).getOrThrow());
        TestGame.freshWorld();
        Config.set(Config.ON_FIRE_PARTICLES, false);
        assertEquals(2, bloodFor(3, 4, () -> lastZombie().onFire = true));
        assertEquals(3, TestGame.count("minecraft:lava"));
        assertEquals(0, TestGame.count("minecraft:flame"));
        // The single recorded sound carries the category and the 0.5 pitch set in the definition.
        assertEquals(1, client.field_1687.sounds.size());
        assertEquals(class_3419.field_15251, client.field_1687.sounds.get(0).category());
        assertEquals(0.5F, client.field_1687.sounds.get(0).pitch());
    }
}
