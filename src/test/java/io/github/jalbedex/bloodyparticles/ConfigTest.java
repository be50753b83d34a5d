/*
 * Checks that the mod's TOML config file lists every value, that editing the file changes the
 * blood count, that bad values fall back to their defaults, and that the Mod Menu screen edits and
 * saves the same values. bloodWithConfig writes the given lines as the whole file, loads it and
 * damages a zombie to read the effect. The after-each step resets the defaults through freshWorld
 * and saves them, so each test starts from a file with all 31 keys.
 */
package io.github.jalbedex.bloodyparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1309;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = TestGame.GAME_DIR.resolve("config/bloodyparticles-client.toml");

    @AfterEach
    void defaults() {
        TestGame.freshWorld();
        Config.SPEC.save();
    }

    private static List<String> keys() throws IOException {
        // A key is the text before " = " on a line that is not a comment; for example, "intensity
        // = 1.0" gives "intensity".
        return Files.readAllLines(FILE).stream().filter(l -> !l.startsWith("#") && l.contains(" = ")).map(l -> l.substring(0, l.indexOf(" = "))).toList();
    }

    private static int bloodWithConfig(String line) throws IOException {
        // The file is overwritten with only the given lines; the save in defaults writes the full
        // file back afterwards.
        Files.writeString(FILE, line + "\n");
        Config.SPEC.load(FILE);
        TestGame.freshWorld();
        // The file is loaded a second time because freshWorld resets every value to its default,
        // which would undo the first load.
        Config.SPEC.load(FILE);
        class_1309 zombie = TestGame.spawn(class_1299.ZOMBIE, 2, 0, 0);
        TestGame.ticks(1);
        zombie.damage(1);
        TestGame.ticks(1);
        return TestGame.count("minecraft:block");
    }

    @Test
    void theFileHoldsEveryValueAndDrivesTheMod() throws IOException {
        TestGame.client();
        // All 31 keys are present, and the comment for the distance value is written into the
        // file.
        assertEquals(31, keys().size());
        assertTrue(Files.readString(FILE).contains("#Maximum distance in blocks"));
        // Intensity 3.0 gives 3 × 10 = 30 particles.
        assertEquals(30, bloodWithConfig("intensity = 3.0"));
        assertEquals(3.0, Config.INTENSITY.get());
    }

    @Test
    void outOfRangeOrWrongTypedValuesGoBackToTheirDefaults() throws IOException {
        // 50.0 is out of range, "yes" has the wrong type for enabled, and 8.5 is not an integer;
        // all three revert, so the count is the default 10.
        assertEquals(10, bloodWithConfig("intensity = 50.0\nenabled = \"yes\"\nviewRadius = 8.5"));
        assertEquals(1.0, Config.INTENSITY.get());
        assertEquals(64, Config.VIEW_RADIUS.get());
        assertEquals(31, keys().size());
        // The reverted value is written back into the file.
        assertTrue(Files.readAllLines(FILE).contains("intensity = 1.0"));
    }

    @Test
    void theModMenuScreenEditsAndSavesTheValues() throws IOException {
        TestGame.freshWorld();
        ConfigScreen screen = (ConfigScreen) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(null);
        assertEquals("BloodyParticles", screen.method_25440().getString());
        assertEquals(31, screen.getEntries().size());
        assertEquals(List.of("Enable blood particles", "Effects for other players", "Intensity", "View radius"),
                screen.getEntries().subList(0, 4).stream().map(e -> e.getFieldName().getString()).toList());

        // A valid value saves and reaches both Config and the file.
        screen.getEntry("View radius", Integer.class).setValue(16);
        assertTrue(screen.save());
        assertEquals(16, Config.VIEW_RADIUS.get());
        assertTrue(Files.readAllLines(FILE).contains("viewRadius = 16"));

        screen.getEntry("Intensity", Double.class).setValue(20.0);
        // An out-of-range Intensity of 20.0 makes save return false and leaves the stored 1.0 in
        // place.
        assertFalse(screen.save());
        assertEquals(1.0, Config.INTENSITY.get());
    }
}
