// Fabric Loader stand-in: Java agent that applies the mods' mixin configs with the Mixin library before game classes load.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String GAME_PACKAGE = "net/minecraft/";

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) {
        try {
            start(inst);
        } catch (Throwable t) {
            // Thrown out of premain, this would abort the JVM with a native crash report; a plain exit reads better.
            System.err.println("[Mixin] Could not set up the mods' mixins; stopping:");
            t.printStackTrace();
            System.exit(1);
        }
    }

    private static void start(Instrumentation inst) throws IOException {
        Set<String> configs = findMixinConfigs();

        // Boots Mixin: it finds StandInMixinService and StandInGlobalPropertyService through
        // META-INF/services, offers the service its transformer factory and starts the PREINIT phase.
        MixinBootstrap.init();
        IMixinService found = MixinService.getService();
        if (!(found instanceof StandInMixinService service)) {
            throw new IllegalStateException("Mixin picked the service " + found.getName() + " instead of the stand-in's");
        }
        // The mod is client-side, so is this runtime.
        MixinEnvironment.getEnvironment(MixinEnvironment.Phase.PREINIT).setSide(MixinEnvironment.Side.CLIENT);
        MixinEnvironment.getEnvironment(MixinEnvironment.Phase.DEFAULT).setSide(MixinEnvironment.Side.CLIENT);

        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        service.enterPhase(MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = service.createTransformer();
        inst.addTransformer(new GameClassTransformer(transformer));
    }

    /** The "mixins" entries of every fabric.mod.json on the class path: names, or objects with a "config" key. */
    private static Set<String> findMixinConfigs() throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            if (!mod.has("mixins")) {
                continue;
            }
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                if (entry.isJsonPrimitive()) {
                    configs.add(entry.getAsString());
                } else {
                    configs.add(entry.getAsJsonObject().get("config").getAsString());
                }
            }
        }
        return configs;
    }

    /** Hands game classes to Mixin as they load. */
    private static final class GameClassTransformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        GameClassTransformer(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain protectionDomain, byte[] classfileBuffer) {
            if (loader == null || className == null || classBeingRedefined != null
                    || !className.startsWith(GAME_PACKAGE)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                return transformer.transformClassBytes(name, name, classfileBuffer);
            } catch (Throwable t) {
                // The JVM drops whatever a transformer throws and loads the untransformed class, so the
                // error is printed here.
                System.err.println("[Mixin] Could not transform " + name + ":");
                t.printStackTrace();
                return null;
            }
        }
    }
}
