// Replacement for Forge Config API Port's NeoForgeConfigRegistry: binds a spec to <config dir>/<modId>-<type>.toml.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public final class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    private final Set<String> registered = new HashSet<>();

    private NeoForgeConfigRegistry() {}

    /**
     * Loads {@code spec} from {@code <config dir>/<modId>-<type>.toml} at once (see {@code ModConfigSpec}
     * for the file rules). Registering the same mod id and type twice throws IllegalStateException.
     */
    public synchronized void register(String modId, ModConfig.Type type, IConfigSpec spec) {
        String fileName = modId + "-" + type.suffix() + ".toml";
        if (!registered.add(fileName)) {
            throw new IllegalStateException("config already registered: " + fileName);
        }
        Path file = FabricLoader.getInstance().getConfigDir().resolve(fileName);
        spec.load(file);
    }
}
