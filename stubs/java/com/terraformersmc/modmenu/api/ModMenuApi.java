// Replacement for Mod Menu's ModMenuApi: the "modmenu" entrypoint a mod implements to offer a config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** By default the mod has no config screen: the factory gives null. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
