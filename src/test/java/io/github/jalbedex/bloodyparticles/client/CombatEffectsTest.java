/*
 * Checks particles from enchanted weapons: arrows shot from an enchanted bow, and hits made with
 * field_9121 or field_9124 on the held item, both by the local player and by another player. shoot
 * equips the bow and adds an arrow moving along +x. hitZombie equips the item, spawns a zombie and
 * attacks it after one tick. Counts add up over a world's life, so later asserts include earlier
 * particles.
 */
package io.github.jalbedex.bloodyparticles.client;

import static io.github.jalbedex.bloodyparticles.TestGame.count;
import static io.github.jalbedex.bloodyparticles.TestGame.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.TestGame;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatEffectsTest {
    private static final String WAVE = "bloodyparticles:wave_knockback";
    private class_310 client;
    private class_638 world;

    @BeforeEach
    void world() {
        world = TestGame.freshWorld();
        client = TestGame.client();
    }

    /**
     * The arrow's owner is client.field_1724, whose main hand holds the bow while the arrow flies.
     */
    private class_1665 shoot(class_1799 bow) {
        client.field_1724.equip(class_1304.MAINHAND, bow);
        class_1665 arrow = world.addEntity(new class_1665(world, client.field_1724));
        arrow.setPos(0, 1.5, 0);
        arrow.velocity = new class_243(1, 0, 0);
        return arrow;
    }

    @Test
    void enchantedArrowsTrailAndBurstWithPunchWaves() {
        // A bow with field_9103 at level 3 and field_9116 at level 2 gives 4 enchanted_hit, 4
        // witch and one WAVE on the first tick.
        class_1665 arrow = shoot(new class_1799(class_1802.field_8102).enchant(class_1893.field_9103, 3).enchant(class_1893.field_9116, 2));
        ticks(1);
        assertEquals(4, count("minecraft:enchanted_hit"));
        assertEquals(4, count("minecraft:witch"));
        assertEquals(1, count(WAVE));

        // The zombie stands at the arrow's current x, and the arrow is removed in the same tick as
        // the damage; the next tick adds one sweep_attack, 8 more enchanted_hit and 8 more witch,
        // and 4 dragon_breath.
        class_1309 zombie = TestGame.spawn(class_1299.ZOMBIE, arrow.method_23317(), 1, 0);
        zombie.damage(3);
        arrow.remove();
        ticks(1);
        assertEquals(1, count("minecraft:sweep_attack"));
        assertEquals(4 + 8, count("minecraft:enchanted_hit"));
        assertEquals(4 + 8, count("minecraft:witch"));
        assertEquals(4, count("minecraft:dragon_breath"));
        // Across these ticks WAVE reads 2, 3, 3, 4: one more on the first and third tick after the
        // hit, none on the second.
        assertEquals(2, count(WAVE));
        ticks(1);
        assertEquals(3, count(WAVE));
        ticks(1);
        assertEquals(3, count(WAVE));
        ticks(1);
        assertEquals(4, count(WAVE));

        TestGame.freshWorld();
        world = client.field_1687;
        // A plain bow gives no particles in three ticks, and equipping a field_9116 bow while the
        // arrow is in flight still gives none.
        shoot(new class_1799(class_1802.field_8102));
        ticks(3);
        assertEquals(0, world.particles.size());
        client.field_1724.equip(class_1304.MAINHAND, new class_1799(class_1802.field_8102).enchant(class_1893.field_9116, 1));
        ticks(1);
        assertEquals(0, world.particles.size());
    }

    private class_1309 hitZombie(class_1799 sword) {
        client.field_1724.equip(class_1304.MAINHAND, sword);
        class_1309 zombie = TestGame.spawn(class_1299.ZOMBIE, 2, 0, 0);
        ticks(1);
        client.attack(zombie);
        return zombie;
    }

    @Test
    void knockbackHitGivesWavesOnlyWhenTheHurtFollowsWithinFiveTicks() {
        // The damage follows the attack at once, and four ticks later there are 3 WAVE.
        hitZombie(new class_1799(new class_1792()).enchant(class_1893.field_9121, 2)).damage(2);
        ticks(4);
        assertEquals(3, count(WAVE));

        TestGame.freshWorld();
        class_1309 zombie = hitZombie(new class_1799(new class_1792()).enchant(class_1893.field_9121, 2));
        // Five ticks between the attack and the damage is too late, so no WAVE appears.
        ticks(5);
        zombie.damage(2);
        ticks(4);
        assertEquals(0, count(WAVE));
    }

    @Test
    void fireAspectHitGivesTheFlameBurst() {
        // field_9124 gives 8 flame, 5 smoke, 3 large_smoke and 4 lava after one tick.
        hitZombie(new class_1799(new class_1792()).enchant(class_1893.field_9124, 1)).damage(2);
        ticks(1);
        assertEquals(8, count("minecraft:flame"));
        assertEquals(5, count("minecraft:smoke"));
        assertEquals(3, count("minecraft:large_smoke"));
        assertEquals(4, count("minecraft:lava"));
    }

    @Test
    void remoteSwingCountsOnlyWhileOtherPlayersParticlesAreOn() {
        // Runs twice: a remote class_1657 swinging an item with field_9121 at level 1 gives 2 WAVE
        // with OTHER_PLAYERS_PARTICLES on, and none with it off.
        for (boolean others : new boolean[] {true, false}) {
            world = TestGame.freshWorld();
            Config.set(Config.OTHER_PLAYERS_PARTICLES, others);
            class_1657 remote = world.addEntity(new class_1657(world));
            remote.setPos(5, 0, 0);
            remote.equip(class_1304.MAINHAND, new class_1799(new class_1792()).enchant(class_1893.field_9121, 1));
            class_1309 zombie = TestGame.spawn(class_1299.ZOMBIE, 6, 0, 0);
            ticks(1);
            // The swing is ticked before the damage, so it is recorded first.
            remote.swingHand();
            ticks(1);
            zombie.damage(2);
            ticks(3);
            assertEquals(others ? 2 : 0, count(WAVE));
        }
    }
}
