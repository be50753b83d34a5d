// Replacement for NeoForge's config spec interface (IConfigSpec): a spec that can be bound to a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Binds the spec to {@code file} and reads its values, writing the file if it is absent or needs fixing. */
    void load(Path file);

    /** Writes every value to the bound file. */
    void save();

    boolean isLoaded();
}
