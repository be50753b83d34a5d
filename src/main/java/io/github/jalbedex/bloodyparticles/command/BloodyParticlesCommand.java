/*
 * Registers a client command, /bloodyparticles dump, with literal subcommands uncovered, covered
 * and all, and maps each one to a Kind. exec asks buildReport for the lines, writes them to a text
 * file named after the kind, and posts a chat message that links to the folder holding the file.
 * Any exception along the way is logged and shown in chat in place of the link.
 */
package io.github.jalbedex.bloodyparticles.command;

import io.github.jalbedex.bloodyparticles.BloodyParticles;
import io.github.jalbedex.bloodyparticles.core.BloodRegistry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * /bloodyparticles dump &lt;kind&gt; — genera un txt con los mobs de la variante elegida.
 * Client-side.
 */
public final class BloodyParticlesCommand {

    private BloodyParticlesCommand() {
    }

    /**
     * COVERED keeps entity types that have at least one registered definition, UNCOVERED keeps
     * those with none, and ALL keeps both.
     */
    public enum Kind {UNCOVERED, COVERED, ALL}

    public static void init() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("bloodyparticles")
                        .then(ClientCommandManager.literal("dump")
                                .then(ClientCommandManager.literal("uncovered")
                                        .executes(ctx -> exec(Kind.UNCOVERED)))
                                .then(ClientCommandManager.literal("covered")
                                        .executes(ctx -> exec(Kind.COVERED)))
                                .then(ClientCommandManager.literal("all")
                                        .executes(ctx -> exec(Kind.ALL))))));
    }

    static int exec(Kind kind) {
        class_2561 msg;
        try {
            List<String> lines = buildReport(kind);
            String name = kind.name().toLowerCase();
            Path path = write("bloodyparticles_" + name + ".txt", lines);

            // Only mob ids are counted, because every header line starts with '#' and every
            // separator line is blank. For example, namespaces holding 3 and 1 mobs give 11 lines
            // but a count of 4.
            long count = lines.stream().filter(l -> !l.isEmpty() && !l.startsWith("#")).count();
            // The path is resolved against the field_1697 directory, so it always has a parent;
            // this absolute folder is what the click event opens.
            String folder = path.toAbsolutePath().normalize().getParent().toString();

            // chat clicable [archivo] -> abre la carpeta con el explorador
            class_2561 link = class_2561.method_43470(path.getFileName().toString())
                    .method_27694(s -> s
                            .method_10977(class_124.field_1075)
                            .method_30938(true)
                            .method_10958(new class_2558(class_2558.class_2559.field_11746, folder))
                            .method_10949(new class_2568(class_2568.class_5247.field_24342,
                                    class_2561.method_43470("Abrir carpeta:\n" + folder))));

            msg = class_2561.method_43470("[BloodyParticles] " + count + " mobs (" + name + ") guardado en ")
                    .method_10852(link);
        } catch (Exception ex) {
            BloodyParticles.LOGGER.error("dump command failed", ex);
            msg = class_2561.method_43470("[BloodyParticles] Error: " + ex.getMessage());
        }
        // muestra el mensaje en el chat
        class_310.method_1551().field_1705.method_1743().method_1812(msg);
        // Returns 1 whether the dump succeeded or failed; the outcome is shown only in the chat
        // message.
        return 1;
    }

    static List<String> buildReport(Kind kind) {
        TreeMap<String, List<String>> byNamespace = new TreeMap<>();

        for (class_1299<?> type : class_7923.field_41177) {
            // Types whose method_5891 equals class_1311.field_17715 are left out of every report,
            // ALL included.
            if (type.method_5891() == class_1311.field_17715) continue;

            // A type counts as covered when BloodRegistry holds at least one definition for it;
            // lookup returns an empty list when there is none.
            boolean covered = !BloodRegistry.INSTANCE.lookup(type).isEmpty();
            if (kind == Kind.COVERED && !covered) continue;
            if (kind == Kind.UNCOVERED && covered) continue;

            class_2960 id = class_7923.field_41177.method_10221(type);
            // The TreeMap keeps namespaces in sorted order in the output. The ids within each
            // namespace are sorted later, when the lines are built.
            byNamespace.computeIfAbsent(id.method_12836(), k -> new ArrayList<>()).add(id.toString());
        }

        // The total is summed from the grouped lists, because the header that shows it is written
        // before any group.
        int total = byNamespace.values().stream().mapToInt(List::size).sum();
        List<String> lines = new ArrayList<>();
        lines.add("# BloodyParticles - " + kind.name().toLowerCase() + " mobs");
        lines.add("# TOTAL: " + total + " mobs across " + byNamespace.size() + " mods/namespaces");
        lines.add("");

        for (var e : byNamespace.entrySet()) {
            // Sorts each namespace's id list in place before it is written under its "## namespace
            // (n)" heading.
            Collections.sort(e.getValue());
            lines.add("## " + e.getKey() + " (" + e.getValue().size() + ")");
            lines.addAll(e.getValue());
            lines.add("");
        }
        return lines;
    }

    /**
     * Guarda el txt en .minecraft/ (gameDir).
     */
    static Path write(String filename, List<String> lines) throws IOException {
        // The file name depends only on the kind. Files.write with no options creates the file or
        // truncates it, so dumping the same kind again overwrites the earlier report.
        Path path = class_310.method_1551().field_1697.toPath().resolve(filename);
        Files.write(path, lines);
        return path;
    }
}
