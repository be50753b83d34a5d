// Replacement for NeoForge's ModConfig: only the config type enum is used.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        /**
         * NeoForge also has COMMON, SERVER.
         */
        CLIENT("client");

        private final String suffix;

        Type(String suffix) {
            this.suffix = suffix;
        }

        /** The part after the mod id in the file name, e.g. {@code <modId>-client.toml}. */
        public String suffix() {
            return suffix;
        }
    }
}
