// Stand-in for Fabric Loader: on start, with a game directory, it reads every fabric.mod.json on
// the class path and creates each entrypoint by its class name. The mixin configs the same files
// name are applied earlier, before any game class loads, by the agent in launch/.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Path gameDir;
    private final List<Path> modRoots = new ArrayList<>();
    private final Map<String, List<Object>> entrypoints = new LinkedHashMap<>();

    private FabricLoaderImpl() {
    }

    /** Starts the loader once on a game directory: finds the mods and creates their entrypoints. */
    public static synchronized FabricLoaderImpl start(Path gameDir) {
        if (INSTANCE.gameDir != null) throw new IllegalStateException("The loader has already started");
        try {
            INSTANCE.gameDir = gameDir.toAbsolutePath();
            Files.createDirectories(INSTANCE.getConfigDir());
            Enumeration<URL> files = FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) INSTANCE.loadMod(files.nextElement());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the loader", e);
        }
        return INSTANCE;
    }

    private void loadMod(URL url) throws IOException {
        JsonObject json;
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(r).getAsJsonObject();
        }
        modRoots.add(rootOf(url));
        if (!json.has("entrypoints")) return;
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement entry : e.getValue().getAsJsonArray()) {
                String className = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(create(className));
            }
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    private static Path rootOf(URL url) throws IOException {
        String s = url.toString();
        String base = s.substring(0, s.length() - "fabric.mod.json".length());
        if (base.startsWith("jar:")) {
            Path jar = Path.of(URI.create(base.substring(4, base.length() - 2)));
            FileSystem fs = FileSystems.newFileSystem(jar);
            return fs.getPath("/");
        }
        return Path.of(URI.create(base));
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object o : entrypoints.getOrDefault(key, List.of())) result.add(type.cast(o));
        return result;
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** The root folder (or jar root) of every mod found, in class path order. */
    public List<Path> modRoots() {
        return Collections.unmodifiableList(modRoots);
    }
}
