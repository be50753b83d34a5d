// Stand-in for Minecraft's world (World): blocks set by whoever drives it, a seeded random, and a
// record of every particle and sound added.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public final class_5819 field_9229;
    private final boolean client;
    private final class_5455 registries = class_5455.vanilla();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    protected class_1937(boolean client, long seed) {
        this.client = client;
        this.field_9229 = class_5819.method_43049(seed);
    }

    /** Is client side. */
    public boolean method_8608() {
        return client;
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        addParticle(new AddedParticle(effect, false, x, y, z, vx, vy, vz));
    }

    public void method_8466(class_2394 effect, boolean force, double x, double y, double z, double vx, double vy, double vz) {
        addParticle(new AddedParticle(effect, force, x, y, z, vx, vy, vz));
    }

    protected void addParticle(AddedParticle particle) {
        particles.add(particle);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category,
                            float volume, float pitch, boolean useDistance) {
        // useDistance is ignored here, unlike Minecraft's client world, which delays distant
        // sounds by it.
        sounds.add(new PlayedSound(sound.id(), category, volume, pitch, x, y, z));
    }

    /** The block state at a position, air where none was set. */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    /** Registry access. */
    public class_5455 method_30349() {
        return registries;
    }

    public abstract Iterable<class_1297> entities();

    /** Living entities of a class inside a box, spectators left out. */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (!type.isInstance(e) || !e.method_5829().intersects(box)) continue;
            if (e instanceof class_1657 p && p.method_7325()) continue;
            found.add(type.cast(e));
        }
        return found;
    }

    /** One particle added to the world. */
    public record AddedParticle(class_2394 effect, boolean force, double x, double y, double z,
                                double vx, double vy, double vz) {
        public class_2960 typeId() {
            return class_7923.field_41180.method_10221(effect.method_10295());
        }
    }

    /** One sound played in the world. */
    public record PlayedSound(class_2960 id, class_3419 category, float volume, float pitch,
                              double x, double y, double z) {
    }
}
