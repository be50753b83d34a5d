// Stand-in for Minecraft's resource manager (ResourceManager): client resources (`assets/`) of
// every mod on the class path, then of each resource pack folder in `<game dir>/resourcepacks/`;
// a later root's file replaces an earlier one of the same id.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_3300 {
    private final List<Path> roots;

    public class_3300(List<Path> roots) {
        this.roots = roots;
    }

    /** The mods' roots, then the resource pack folders in name order. */
    public static class_3300 of(List<Path> modRoots, Path gameDir) {
        List<Path> roots = new ArrayList<>(modRoots);
        Path packs = gameDir.resolve("resourcepacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> s = Files.list(packs)) {
                s.filter(Files::isDirectory).sorted().forEach(roots::add);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new class_3300(roots);
    }

    /** Files `assets/<ns>/<folder>/<name><ext>` by id `ns:name`. */
    public Map<class_2960, Path> findResources(String folder, String extension) {
        Map<class_2960, Path> found = new LinkedHashMap<>();
        for (Path root : roots) {
            Path assets = root.resolve("assets");
            if (!Files.isDirectory(assets)) continue;
            try (Stream<Path> namespaces = Files.list(assets)) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(f -> f.toString().endsWith(extension)).sorted().toList()) {
                            String name = dir.relativize(file).toString().replace('\\', '/');
                            String nsName = ns.getFileName().toString().replace("/", "");
                            // Ids drop the folder and extension here; the game's findResources
                            // keeps the full path in each id.
                            found.put(class_2960.method_60655(nsName, name.substring(0, name.length() - extension.length())), file);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
