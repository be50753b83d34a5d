/*
 * Provides shared helpers for every test. One game is started per JVM under target/test-game, and
 * a reset returns the config to its defaults and swaps in a new world. spawn, particles and count
 * read client().field_1687, so a world must already be loaded, normally through freshWorld.
 */
package io.github.jalbedex.bloodyparticles;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Starts the game stand-in with the mod once per test run, as the example does, and gives each test a fresh world. */
public final class TestGame {
    public static final Path GAME_DIR = Path.of("target", "test-game").toAbsolutePath();

    private TestGame() {
    }

    /**
     * synchronized so two callers cannot both start the game; the directory is wiped before the
     * first start so config or packs from earlier runs are not read.
     */
    public static synchronized class_310 client() {
        if (class_310.method_1551() == null) {
            deleteTree(GAME_DIR);
            class_310.start(GAME_DIR);
        }
        return class_310.method_1551();
    }

    /** Default config, the last world's entities unloaded and flushed through one tick, then a new world. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_638 freshWorld() {
        class_310 client = client();
        // Raw types let each value take its own default, whatever its value type.
        for (ModConfigSpec.ConfigValue value : Config.SPEC.getValues()) value.set(value.getDefault());
        if (client.field_1687 != null) {
            client.field_1687.method_18112().forEach(class_1297::remove);
            client.tick();
        }
        // The fixed seed 7 gives every test the same world.
        return client.loadWorld(7L);
    }

    public static class_1309 spawn(class_1299<?> type, double x, double y, double z) {
        class_1309 entity = client().field_1687.addEntity(new class_1309(type, client().field_1687));
        entity.setPos(x, y, z);
        return entity;
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) client().tick();
    }

    public static List<class_1937.AddedParticle> particles(String typeId) {
        // Matches the full type id string, such as "minecraft:block"; particles from every earlier
        // tick of the same world are included, so counts add up over time.
        return client().field_1687.particles.stream().filter(p -> p.typeId().toString().equals(typeId)).toList();
    }

    public static int count(String typeId) {
        return particles(typeId).size();
    }

    public static void deleteTree(Path dir) {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting the paths in reverse puts each file before its parent directory, so every
            // directory is already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        } catch (IOException e) {
            // The IOException is wrapped so that client() and the after-each methods need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
