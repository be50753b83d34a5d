/*
 * Checks that entity status 29 on the test client's player throws 6 crit and 6 block particles
 * ahead of where the player looks, that status 2 throws none, and that a remote player's status 29
 * throws nothing once other players' particles are switched off.
 */
package io.github.jalbedex.bloodyparticles.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.TestGame;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class ShieldBlockTest {
    @Test
    void shieldBlockStatusThrowsChipsForwardThroughTheMixin() {
        class_638 world = TestGame.freshWorld();
        class_310 client = TestGame.client();
        // Looking straight along +x, the particles should land near x 0.8 with mean x velocity
        // about 0.25 and mean z velocity about 0.
        client.field_1724.look = new class_243(1, 0, 0);
        client.sendEntityStatus(client.field_1724, (byte) 2);
        // Status 2 must leave the particle list empty, so only status 29 starts the burst.
        assertEquals(0, world.particles.size());

        client.sendEntityStatus(client.field_1724, (byte) 29);
        List<class_1937.AddedParticle> crit = TestGame.particles("minecraft:crit");
        List<class_1937.AddedParticle> wood = TestGame.particles("minecraft:block");
        assertEquals(6, crit.size());
        assertEquals(6, wood.size());
        // Every block particle must carry the default state of the one block
        // class_2246.field_10161.
        assertTrue(wood.stream().allMatch(p -> ((class_2388) p.effect()).state() == class_2246.field_10161.method_9564()));
        double eye = client.field_1724.method_23320();
        // All twelve particles must lie within 0.5 of x 0.8 and of 0.2 below eye height.
        for (class_1937.AddedParticle p : world.particles) {
            assertEquals(0.8, p.x(), 0.5);
            assertEquals(eye - 0.2, p.y(), 0.5);
        }
        assertEquals(0.25, world.particles.stream().mapToDouble(class_1937.AddedParticle::vx).average().orElseThrow(), 0.1);
        assertEquals(0.0, world.particles.stream().mapToDouble(class_1937.AddedParticle::vz).average().orElseThrow(), 0.1);

        // A fresh world empties the particle list, so the count below only sees the remote
        // player's status.
        world = TestGame.freshWorld();
        Config.set(Config.OTHER_PLAYERS_PARTICLES, false);
        class_1657 remote = world.addEntity(new class_1657(world));
        client.sendEntityStatus(remote, (byte) 29);
        assertEquals(0, world.particles.size());
    }
}
