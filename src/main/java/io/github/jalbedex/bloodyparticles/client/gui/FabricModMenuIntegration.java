package io.github.jalbedex.bloodyparticles.client.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * ModMenu API entry point.
 * Returns the Cloth Config 2 screen builder so the in-game config menu shows up.
 */
public final class FabricModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference fits the factory because build takes only the parent screen.
        return ClothConfigScreen::build;
    }
}
