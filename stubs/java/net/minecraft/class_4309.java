// Stand-in for Minecraft's JSON data loader (JsonDataLoader): on reload it parses the JSON files of
// its folder and hands the map `ns:name -> JSON` to method_18788.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class class_4309 implements class_3302 {
    private static final Logger LOGGER = LoggerFactory.getLogger(class_4309.class);
    private static final class_3695 PROFILER = new class_3695() {
    };

    private final Gson gson;
    private final String dataType;

    public class_4309(Gson gson, String dataType) {
        this.gson = gson;
        this.dataType = dataType;
    }

    /** Prepares: parses each file; one that cannot be parsed is logged and left out. */
    protected Map<class_2960, JsonElement> method_18789(class_3300 manager, class_3695 profiler) {
        Map<class_2960, JsonElement> result = new LinkedHashMap<>();
        for (Map.Entry<class_2960, Path> e : manager.findResources(dataType, ".json").entrySet()) {
            try (Reader reader = Files.newBufferedReader(e.getValue(), StandardCharsets.UTF_8)) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                if (json == null) throw new IllegalStateException("empty file");
                result.put(e.getKey(), json);
            } catch (Exception ex) {
                LOGGER.error("Couldn't parse data file {} from {}", e.getKey(), e.getValue(), ex);
            }
        }
        return result;
    }

    /** Applies the prepared map. */
    protected abstract void method_18788(Map<class_2960, JsonElement> prepared, class_3300 manager, class_3695 profiler);

    @Override
    public void reload(class_3300 manager) {
        // Both steps run here on the calling thread; the game runs the prepare step off the main
        // thread.
        method_18788(method_18789(manager, PROFILER), manager, PROFILER);
    }
}
