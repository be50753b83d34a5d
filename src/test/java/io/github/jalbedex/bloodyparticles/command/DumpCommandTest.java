/*
 * Runs the client command "bloodyparticles dump" with the kinds covered, uncovered and all, then
 * reads back the text file each run writes under the client's field_1697 directory. Before each
 * test an extra entity type, othermod:goblin, is registered if absent, resources are reloaded, and
 * old dump files are deleted. The tests check the file header and the grouping by namespace, the
 * chat line that links to the folder, how the kinds split entity types, and that an incomplete
 * command only adds one error line.
 */
package io.github.jalbedex.bloodyparticles.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.jalbedex.bloodyparticles.TestGame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DumpCommandTest {
    private class_310 client;

    @BeforeEach
    void goblin() throws IOException {
        client = TestGame.client();
        class_2960 goblin = class_2960.method_60655("othermod", "goblin");
        // Registering only when the id is absent keeps the same id from being registered twice
        // across tests.
        if (!class_7923.field_41177.method_10250(goblin)) {
            class_2378.method_10230(class_7923.field_41177, goblin, new class_1299<>(class_1311.MONSTER, 0.6F, 1.2F, 1.0F));
        }
        client.reloadResources();
        // Old dumps are deleted so every file check, including the one for the incomplete command,
        // sees only files this test wrote.
        for (String kind : List.of("covered", "uncovered", "all")) Files.deleteIfExists(file(kind));
    }

    private Path file(String kind) {
        // Each kind writes bloodyparticles_<kind>.txt in the field_1697 directory.
        return client.field_1697.toPath().resolve("bloodyparticles_" + kind + ".txt");
    }

    private List<String> dump(String kind) throws IOException {
        client.sendCommand("bloodyparticles dump " + kind);
        return Files.readAllLines(file(kind));
    }

    private class_2561 lastChatLine() {
        List<class_2561> lines = client.field_1705.method_1743().messages();
        return lines.get(lines.size() - 1);
    }

    @Test
    void dumpWritesTheCoveredTypesAndLinksTheFileInChat() throws IOException {
        List<String> covered = dump("covered");
        // The second line holds the total: with only cow and zombie covered, that is 2 mobs in 1
        // namespace.
        assertEquals("# TOTAL: 2 mobs across 1 mods/namespaces", covered.get(1));
        // Each namespace gets a "## name (count)" heading followed by its ids, here cow then
        // zombie.
        assertEquals(List.of("## minecraft (2)", "minecraft:cow", "minecraft:zombie"), covered.subList(3, 6));

        class_2561 line = lastChatLine();
        // The chat line's first sibling is the link. Its click value is the absolute, normalised
        // path of the field_1697 directory, not of the file.
        assertEquals("[BloodyParticles] 2 mobs (covered) guardado en bloodyparticles_covered.txt", line.getString());
        class_2561 link = line.siblings().get(0);
        assertEquals(class_124.field_1075, link.style().color());
        assertTrue(link.style().underlined());
        assertEquals(class_2558.class_2559.field_11746, link.style().clickEvent().action());
        assertEquals(client.field_1697.toPath().toAbsolutePath().normalize().toString(), link.style().clickEvent().value());
        // A second dump gives the same lines, so the file is replaced, not appended to.
        assertEquals(covered, dump("covered"));
    }

    @Test
    void kindsSplitTheTypesAndLeaveMiscOut() throws IOException {
        // The uncovered kind lists skeleton and the goblin under its own namespace heading, but
        // not zombie.
        List<String> uncovered = dump("uncovered");
        assertTrue(uncovered.contains("## othermod (1)") && uncovered.contains("othermod:goblin"));
        assertTrue(uncovered.contains("minecraft:skeleton"));
        assertFalse(uncovered.contains("minecraft:zombie"));
        List<String> all = dump("all");
        assertTrue(all.containsAll(List.of("minecraft:zombie", "minecraft:skeleton", "othermod:goblin")));
        // Neither the uncovered nor the all kind lists arrow, player or ender_pearl.
        for (List<String> dump : List.of(uncovered, all)) {
            assertFalse(dump.contains("minecraft:arrow") || dump.contains("minecraft:player") || dump.contains("minecraft:ender_pearl"));
        }
    }

    @Test
    void incompleteCommandAddsAnErrorAndWritesNothing() {
        // The kindless command must add exactly one chat line, coloured class_124.field_1061, and
        // write no file.
        int lines = client.field_1705.method_1743().messages().size();
        client.sendCommand("bloodyparticles dump");
        assertEquals(lines + 1, client.field_1705.method_1743().messages().size());
        assertEquals(class_124.field_1061, lastChatLine().style().color());
        for (String kind : List.of("covered", "uncovered", "all")) assertFalse(Files.exists(file(kind)));
    }
}
