/*
 * Drives the test client tick by tick to check two world effects: fire particles around burning
 * mobs, and ender pearl trails with a single burst where a pearl disappears. Each test starts from
 * a fresh world, adds entities through TestGame or the world, runs ticks and then filters the
 * world's recorded particle list by type id. The Config switches for on-fire intensity and other
 * players' particles must turn the matching output off.
 */
package io.github.jalbedex.bloodyparticles.client;

import static io.github.jalbedex.bloodyparticles.TestGame.count;
import static io.github.jalbedex.bloodyparticles.TestGame.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.TestGame;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class WorldEffectsTest {
    /**
     * Type ids counted as fire output; other particles in the world are ignored by the first
     * check.
     */
    private static final List<String> FIRE = List.of("minecraft:flame", "minecraft:small_flame", "minecraft:smoke");

    @Test
    void burningEntitiesGiveOffFlamesUnlessFireImmune() {
        TestGame.freshWorld();
        // The three zombies are burning, burning but fire-immune, and not burning, and they stand
        // 10 blocks apart so each fire particle can be tied to one of them.
        class_1309 burning = TestGame.spawn(class_1299.ZOMBIE, 10, 0, 0);
        burning.onFire = true;
        class_1309 immune = TestGame.spawn(class_1299.ZOMBIE, -10, 0, 0);
        immune.onFire = true;
        immune.fireImmune = true;
        TestGame.spawn(class_1299.ZOMBIE, 0, 0, 10);
        ticks(20);
        List<class_1937.AddedParticle> fire = TestGame.client().field_1687.particles.stream()
                .filter(p -> FIRE.contains(p.typeId().toString())).toList();
        assertTrue(fire.size() > 10);
        // Every fire particle must lie inside the burning zombie's box grown by 0.31, so neither
        // of the other zombies gave off any.
        for (class_1937.AddedParticle p : fire) assertTrue(burning.method_5829().method_1014(0.31).contains(p.x(), p.y(), p.z()), p.toString());

        TestGame.freshWorld();
        // At intensity 0 the world must record no particles at all, not just no fire.
        Config.set(Config.ON_FIRE_INTENSITY, 0.0);
        TestGame.spawn(class_1299.ZOMBIE, 10, 0, 0).onFire = true;
        ticks(20);
        assertEquals(0, TestGame.client().field_1687.particles.size());
    }

    /**
     * Adds a pearl owned by owner at (0, 2, 0) with velocity (0.5, 0, 0).
     */
    private static class_1684 throwPearl(class_638 world, class_1297 owner) {
        class_1684 pearl = world.addEntity(new class_1684(world, owner));
        pearl.setPos(0, 2, 0);
        pearl.velocity = new class_243(0.5, 0, 0);
        return pearl;
    }

    @Test
    void flyingPearlsTrailAndBurstOnceWhereTheyDisappear() {
        class_638 world = TestGame.freshWorld();
        class_1684 pearl = throwPearl(world, TestGame.client().field_1724);
        ticks(5);
        // One trail particle per tick while the pearl flies: 5 ticks give 5.
        assertEquals(5, count("bloodyparticles:wave_enderpearl"));
        class_243 last = pearl.method_19538();
        pearl.remove();
        // The size is kept so the burst can be sliced off as only the particles added after
        // removal.
        int before = world.particles.size();
        ticks(1);
        List<class_1937.AddedParticle> burst = world.particles.subList(before, world.particles.size());
        // The burst totals 44 particles: 20 portal, 5 firework and 19 of other types. The last of
        // them, read as the wave, sits at the pearl's last x.
        assertEquals(20 + 12 + 6 + 5 + 1, burst.size());
        assertEquals(20, burst.stream().filter(p -> p.typeId().toString().equals("minecraft:portal")).count());
        assertEquals(5, burst.stream().filter(p -> p.typeId().toString().equals("minecraft:firework")).count());
        class_1937.AddedParticle wave = burst.get(burst.size() - 1);
        assertEquals(last.field_1352, wave.x(), 1e-9);
        // Three more ticks add nothing, so the burst fires once.
        ticks(3);
        assertEquals(before + burst.size(), world.particles.size());
    }

    @Test
    void otherPlayersPearlsAreLeftOutWhenTheirEffectsAreOff() {
        class_638 world = TestGame.freshWorld();
        // With other players' particles off, a pearl owned by a remote player must give neither
        // trail nor burst.
        Config.set(Config.OTHER_PLAYERS_PARTICLES, false);
        class_1657 remote = world.addEntity(new class_1657(world));
        class_1684 pearl = throwPearl(world, remote);
        ticks(3);
        pearl.remove();
        ticks(2);
        assertEquals(0, world.particles.size());
    }
}
