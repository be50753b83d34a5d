// The example: does the host's part for the mod. It starts the loader stand-in on the game
// directory it is given (which runs the mod's client entrypoint), loads a world with the local
// player and a zombie a few blocks away, ticks, damages the zombie, ticks, and prints the particles
// and sounds the world received. Run with the loader agent: see README.md.
package example;

import java.nio.file.Path;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class RunExample {
    private RunExample() {
    }

    public static void main(String[] args) {
        // The game directory is the first argument, or "run" relative to the working directory.
        // Starting the client runs the mod's client entrypoint before any world exists.
        class_310 client = class_310.start(Path.of(args.length > 0 ? args[0] : "run"));
        class_638 world = client.loadWorld(42L);
        class_1309 zombie = world.addEntity(new class_1309(class_1299.ZOMBIE, world));
        // The zombie stands a few blocks from the player, so the hurt happens within view.
        zombie.setPos(4.0, 0.0, 3.0);

        client.tick();
        zombie.damage(4.0F);
        client.tick();

        for (class_1937.AddedParticle p : world.particles) {
            // An effect whose method_10295() returns the effect itself prints no options, so plain
            // particles show only their type id.
            String options = p.effect() == p.effect().method_10295() ? "" : " " + p.effect();
            System.out.printf("particle %s%s at (%.2f, %.2f, %.2f)%n", p.typeId(), options, p.x(), p.y(), p.z());
        }
        for (class_1937.PlayedSound s : world.sounds) {
            System.out.printf("sound %s %s volume %.1f pitch %.1f%n", s.id(), s.category().method_14840(), s.volume(), s.pitch());
        }
        System.out.println(world.particles.size() + " particles, " + world.sounds.size() + " sounds");
    }
}
