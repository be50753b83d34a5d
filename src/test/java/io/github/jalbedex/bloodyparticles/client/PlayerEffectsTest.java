/*
 * Checks particles tied to the local player's movement and state: sprinting, landing from a fall,
 * entering water, enchanted boots over different ground, and low health. worldOn builds a new
 * world with one row of a chosen block and stores client().field_1724 in player. The other helpers
 * change the player's state and tick. Each case calls worldOn again, so its counts start from
 * zero, in a fresh world with the default config.
 */
package io.github.jalbedex.bloodyparticles.client;

import static io.github.jalbedex.bloodyparticles.TestGame.count;
import static io.github.jalbedex.bloodyparticles.TestGame.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.TestGame;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2392;
import net.minecraft.class_243;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_1887;

import org.junit.jupiter.api.Test;

class PlayerEffectsTest {
    private class_746 player;

    private class_638 worldOn(class_2248 ground) {
        class_638 world = TestGame.freshWorld();
        player = TestGame.client().field_1724;
        // The row covers x = -2 to 12 at y = -1, z = 0.
        for (int x = -2; x <= 12; x++) world.setBlockState(new class_2338(x, -1, 0), ground.method_9564());
        return world;
    }

    private void boots(class_5321<class_1887> enchantment) {
        // Fills the field_6166 slot with a plain item carrying the given enchantment at level 1.
        player.equip(class_1304.field_6166, new class_1799(new class_1792()).enchant(enchantment, 1));
    }

    private int sprint(class_2248 ground) {
        worldOn(ground);
        // The warmup is set after worldOn because freshWorld resets the config; 40 sprinting ticks
        // leave 20 ticks past the warmup.
        Config.set(Config.SPRINT_WARMUP_TICKS, 20);
        player.sprinting = true;
        ticks(40);
        return count("minecraft:campfire_cosy_smoke");
    }

    private void fall(int blocks) {
        // The player waits one tick at the given height, then moves at -1 per tick for that many
        // ticks; velocity is cleared before the landing tick.
        player.setPos(0, blocks, 0);
        ticks(1);
        player.onGround = false;
        player.velocity = new class_243(0, -1, 0);
        ticks(blocks);
        player.velocity = class_243.field_1353;
    }

    @Test
    void sprintingOnStoneGivesSmokeAfterWarmupButNotOnIce() {
        assertEquals(5, sprint(class_2246.field_10340));
        assertEquals(0, sprint(class_2246.field_10295));
    }

    @Test
    void landingAfterThreeBlocksBurstsWithFeathersAndWaterEntrySplashes() {
        worldOn(class_2246.field_10340);
        boots(class_1893.field_9129);
        // A 4-block fall with field_9129 boots gives 8 smoke, 16 dust, 4 falling_dust and 2 to 5
        // feathers on landing.
        fall(4);
        player.onGround = true;
        ticks(1);
        assertEquals(8, count("minecraft:campfire_cosy_smoke"));
        assertEquals(16, count("minecraft:dust"));
        assertEquals(4, count("minecraft:falling_dust"));
        int feathers = count("bloodyparticles:feather");
        assertTrue(feathers >= 2 && feathers <= 5, "feathers " + feathers);

        worldOn(class_2246.field_10340);
        boots(class_1893.field_9129);
        // A 2-block fall with the same boots gives no falling_dust and no feathers.
        fall(2);
        player.onGround = true;
        ticks(1);
        assertEquals(0, count("minecraft:falling_dust") + count("bloodyparticles:feather"));

        class_638 world = worldOn(class_2246.field_10382);
        // Falling 2 blocks into field_10382 with touchingWater set gives 10 splash, 15 + 8 block
        // and 20 dolphin particles, plus one sound.
        fall(2);
        player.touchingWater = true;
        ticks(1);
        assertEquals(10, count("minecraft:splash"));
        assertEquals(15 + 8, count("minecraft:block"));
        assertEquals(20, count("minecraft:dolphin"));
        assertEquals(1, world.sounds.size());
    }

    @Test
    void bootEnchantmentsGiveParticlesWhileMovingOverTheirGround() {
        worldOn(class_2246.field_10110);
        boots(class_1893.field_9122);
        player.velocity = new class_243(0.2, 0, 0);
        ticks(10);
        // field_9122 boots moving at 0.2 give one snowflake per tick over field_10110, and none
        // over field_10340.
        assertEquals(10, count("bloodyparticles:snowflake"));
        worldOn(class_2246.field_10340);
        boots(class_1893.field_9122);
        player.velocity = new class_243(0.2, 0, 0);
        ticks(10);
        assertEquals(0, count("bloodyparticles:snowflake"));

        worldOn(class_2246.SOUL_SAND);
        boots(class_1893.field_23071);
        player.velocity = new class_243(0.2, 0, 0);
        ticks(10);
        assertTrue(count("minecraft:soul") >= 10);

        worldOn(class_2246.field_10382);
        boots(class_1893.field_9128);
        player.touchingWater = true;
        ticks(20);
        // Standing still in water with field_9128 boots gives no bubbles; once the player moves,
        // bubbles appear.
        assertEquals(0, count("minecraft:bubble"));
        player.velocity = new class_243(0.2, 0, 0);
        ticks(20);
        assertTrue(count("minecraft:bubble") > 0);
    }

    private void lowHp(float health) {
        worldOn(class_2246.field_10340);
        // The threshold is set after worldOn, then the given health is held for 10 ticks.
        Config.set(Config.LOW_HP_BLOOD_THRESHOLD, 60);
        player.health = health;
        ticks(10);
    }

    @Test
    void lowHealthBleedsEveryTickBelowHalfTheThresholdAndInPulsesAbove() {
        // Health 5 gives an item particle every tick, 10 in 10 ticks, showing
        // class_1802.field_8793; health 10 gives 3 in pulses; health 15 gives none.
        lowHp(5);
        assertEquals(10, count("minecraft:item"));
        assertTrue(((class_2392) TestGame.particles("minecraft:item").get(0).effect()).stack().method_31574(class_1802.field_8793));
        lowHp(10);
        assertEquals(3, count("minecraft:item"));
        lowHp(15);
        assertEquals(0, count("minecraft:item"));
    }
}
