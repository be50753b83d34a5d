// Stand-in for Fabric Loader's public API (net.fabricmc.loader.api.FabricLoader).
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The objects created for one entrypoint key, each of the given type. */
    <T> List<T> getEntrypoints(String key, Class<T> type);

    Path getGameDir();

    /** {@code <game dir>/config}. */
    Path getConfigDir();
}
