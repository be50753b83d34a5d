/*
 * Checks how blood definitions load from resources into BloodRegistry, and the rules
 * BloodDefinition.CODEC applies when it decodes one. The reload tests write JSON files into a
 * resource pack folder under TestGame.GAME_DIR, reload the client's resources and read counts back
 * from BloodRegistry.INSTANCE. After each test, removePack deletes the pack and reloads again, so
 * later tests see only the definitions the mod itself provides. decodingRules does not use the
 * registry: it parses strings straight through the codec with JsonOps.
 */
package io.github.jalbedex.bloodyparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import io.github.jalbedex.bloodyparticles.api.BloodDefinition;
import io.github.jalbedex.bloodyparticles.api.ParticleSpec;
import io.github.jalbedex.bloodyparticles.core.BloodRegistry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_3419;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BloodDefinitionsTest {
    /**
     * Files in this folder are read on the next reload; removePack deletes the whole resourcepacks
     * tree above it.
     */
    private static final Path PACK = TestGame.GAME_DIR.resolve("resourcepacks/testpack/assets/testpack/blood_definitions");

    @AfterEach
    void removePack() {
        TestGame.deleteTree(TestGame.GAME_DIR.resolve("resourcepacks"));
        // Reloading after the delete makes the registry drop the pack's definitions; without it
        // the skeleton definition would leak into later tests.
        TestGame.client().reloadResources();
    }

    @Test
    void shippedDefinitionsLoadOnEveryReload() {
        TestGame.client().reloadResources();
        int loaded = BloodRegistry.INSTANCE.size();
        // The zombie and the player must each have exactly one definition before any pack is
        // added.
        assertTrue(loaded >= 2);
        assertEquals(1, BloodRegistry.INSTANCE.lookup(class_1299.ZOMBIE).size());
        assertEquals(1, BloodRegistry.INSTANCE.lookup(class_1299.PLAYER).size());
        // A second reload must give the same size, so each reload replaces the registry's contents
        // rather than adding to them.
        TestGame.client().reloadResources();
        assertEquals(loaded, BloodRegistry.INSTANCE.size());
    }

    @Test
    void packDefinitionsLoadOrAreSkipped() throws IOException {
        Files.createDirectories(PACK);
        // a.json uses every section: two particles, one sound with a lower-case category, and an
        // on_fire damage modifier.
        Files.writeString(PACK.resolve("a.json"), """
                {"schema_version": 1, "entity": "minecraft:skeleton",
                 "particles": [{"id": "minecraft:flame"}, {"id": "minecraft:smoke", "count": 3}],
                 "sounds": [{"id": "minecraft:entity.dolphin.splash", "category": "players"}],
                 "damage_modifiers": {"on_fire": {"particles": [{"id": "minecraft:lava"}]}}}""");
        // A file that fails to decode is skipped rather than failing the reload; the skeleton
        // asserts below depend on the reload still completing.
        Files.writeString(PACK.resolve("b.json"), "{\"schema_version\": 1, \"entity\": \"minecraft:cow\", \"particles\": [{\"id\": \"minecraft:flame\", \"spread\": [1, 2]}]}");
        Files.writeString(PACK.resolve("c.json"), "{\"schema_version\": 1, \"entity\": \"minecraft:cow\", \"particles\": [{\"id\": \"minecraft:flame\", \"options\": 5}]}");
        // d.json names an entity from another namespace and has no particles; the test only needs
        // the reload to finish and its counts to repeat.
        Files.writeString(PACK.resolve("d.json"), "{\"schema_version\": 1, \"entity\": \"othermod:goblin_king\"}");
        TestGame.client().reloadResources();
        // The counts are taken after the pack loads so the second reload can be compared with
        // them.
        int entities = BloodRegistry.INSTANCE.entityCount();
        int definitions = BloodRegistry.INSTANCE.size();

        BloodDefinition skeleton = BloodRegistry.INSTANCE.lookup(class_1299.SKELETON).get(0);
        assertEquals(2, skeleton.particles().size());
        assertEquals(class_3419.field_15248, skeleton.sounds().get(0).category());
        assertEquals(1, skeleton.damageModifiers().get("on_fire").particles().size());
        assertEquals(1, BloodRegistry.INSTANCE.lookup(class_1299.COW).size());  // b and c failed, the shipped cow stays
        TestGame.client().reloadResources();
        assertEquals(entities, BloodRegistry.INSTANCE.entityCount());
        assertEquals(definitions, BloodRegistry.INSTANCE.size());
    }

    /**
     * Wraps one particle JSON object in a minimal zombie definition; "zombie" is written without a
     * namespace.
     */
    private static DataResult<BloodDefinition> decode(String particle) {
        return BloodDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"schema_version\": 1, \"entity\": \"zombie\", \"particles\": [" + particle + "]}"));
    }

    @Test
    void decodingRules() {
        // An id without a namespace gets minecraft:, and a missing count, spread and options
        // default to 1, class_243.field_1353 and an empty map.
        ParticleSpec spec = decode("{\"id\": \"flame\"}").getOrThrow().particles().get(0);
        assertEquals("minecraft:flame", spec.id().toString());
        assertEquals(1, spec.count());
        assertEquals(class_243.field_1353, spec.spread());
        assertEquals(0, spec.options().size());
        assertTrue(decode("{\"id\": \"flame\", \"spread\": [1, 2]}").errorMessage().orElseThrow().contains("spread must be an array of 3 numbers"));
        assertTrue(decode("{\"id\": \"flame\", \"options\": 5}").errorMessage().orElseThrow().contains("options must be a JSON object, got: 5"));
        // The upper-case letter and the space make the id invalid.
        assertTrue(decode("{\"id\": \"Bad Id\"}").isError());
        // schema_version alone does not decode; the error names the missing entity field.
        assertTrue(BloodDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"schema_version\": 1}")).errorMessage().orElseThrow().contains("entity"));

        String sound = "{\"schema_version\": 1, \"entity\": \"zombie\", \"sounds\": [{\"id\": \"x:y\", \"category\": \"%s\"}]}";
        // Category matching ignores case: "HOSTILE" decodes to class_3419.field_15251, while an
        // unknown name such as "loud" is an error.
        assertEquals(class_3419.field_15251, BloodDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(sound.formatted("HOSTILE")))
                .getOrThrow().sounds().get(0).category());
        assertTrue(BloodDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(sound.formatted("loud"))).isError());
    }
}
