/*
 * Holds the mod ID string and the shared logger used across the mod.
 */
package io.github.jalbedex.bloodyparticles;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public final class BloodyParticles {
    public static final String MODID = "bloodyparticles";
    public static final Logger LOGGER = LogUtils.getLogger();

}
