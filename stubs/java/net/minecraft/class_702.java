// Stand-in for Minecraft's particle manager (ParticleManager): creates the particles of types that
// have a registered factory, with the sprite set read from the type's particle JSON, and ticks them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteProvider;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    private final class_638 world;
    private final List<class_703> particles = new ArrayList<>();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public class_702(class_638 world) {
        this.world = world;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_2396<?> type = effect.method_10295();
        class_707 factory = factories.get(type);
        if (factory == null) {
            ParticleFactoryRegistry.PendingParticleFactory pending = ParticleFactoryRegistry.getInstance().pending(type);
            if (pending == null) return;
            factory = pending.create(spritesOf(class_7923.field_41180.method_10221(type)));
            factories.put(type, factory);
        }
        class_703 particle = factory.method_3090(effect, world, x, y, z, vx, vy, vz);
        // Unlike the game, the particle is listed at once, not queued until the next tick, and no
        // per-sheet count cap applies.
        if (particle != null) particles.add(particle);
    }

    public void tick() {
        for (class_703 particle : new ArrayList<>(particles)) particle.method_3070();
        particles.removeIf(p -> !p.isAlive());
    }

    public List<class_703> particles() {
        return particles;
    }

    /** Reads `assets/<ns>/particles/<name>.json`; a missing file or texture fails, as in the game. */
    private static FabricSpriteProvider spritesOf(class_2960 type) {
        String json = "assets/" + type.method_12836() + "/particles/" + type.method_12832() + ".json";
        List<class_1058> sprites = new ArrayList<>();
        try (InputStream in = resource(json)) {
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("textures")) {
                class_2960 id = class_2960.method_60654(texture.getAsString());
                resource("assets/" + id.method_12836() + "/textures/particle/" + id.method_12832() + ".png").close();
                sprites.add(new class_1058(id));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + json, e);
        }
        if (sprites.isEmpty()) throw new IllegalStateException("No textures in " + json);
        return new FabricSpriteProvider() {
            @Override
            public class_1058 method_18138(class_5819 random) {
                return sprites.get(random.method_43048(sprites.size()));
            }

            @Override
            public class_1058 method_18139(int age, int maxAge) {
                // Unlike the game's age * (count - 1) / maxAge: with 4 sprites and max age 20, age
                // 10 gives sprite 2 here, 1 there; max age 0 counts as 1.
                return sprites.get(Math.min(sprites.size() - 1, age * sprites.size() / Math.max(1, maxAge)));
            }

            @Override
            public List<class_1058> getSprites() {
                return sprites;
            }
        };
    }

    private static InputStream resource(String path) {
        InputStream in = class_702.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing resource: " + path);
        return in;
    }
}
