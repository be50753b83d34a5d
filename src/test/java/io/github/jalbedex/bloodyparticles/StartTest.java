/*
 * Checks that starting the game through the mod's entrypoint declarations registers what the mod
 * needs: seven particle types with their factories, the blood_definitions reload listener and the
 * Mod Menu entrypoint. It then runs the tick, HUD and command callbacks once in a fresh world.
 * Each callback is checked through what it leaves behind: particles, HUD draw calls and chat
 * lines.
 */
package io.github.jalbedex.bloodyparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.jalbedex.bloodyparticles.client.gui.FabricModMenuIntegration;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startingThroughFabricModJsonRegistersEverything() {
        class_310 client = TestGame.client();
        for (String name : List.of("feather", "green_skull", "black_skull", "snowflake", "dot_enderpearl", "wave_enderpearl", "wave_knockback")) {
            // Each type is looked up in class_7923.field_41180 by its bloodyparticles id; pending
            // then confirms that a factory was registered for it.
            class_2396<?> type = class_7923.field_41180.method_10223(class_2960.method_60655("bloodyparticles", name));
            assertNotNull(type, name);
            assertNotNull(ParticleFactoryRegistry.getInstance().pending(type), name);
        }
        // The listeners registered for class_3264.field_14188 are searched for the mod's
        // blood_definitions id.
        List<IdentifiableResourceReloadListener> listeners = ResourceManagerHelper.get(class_3264.field_14188).listeners();
        assertTrue(listeners.stream().anyMatch(l -> l.getFabricId().toString().equals("bloodyparticles:blood_definitions")));
        assertInstanceOf(FabricModMenuIntegration.class, FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0));

        // Tick, HUD and command callbacks.
        TestGame.freshWorld();
        var zombie = TestGame.spawn(class_1299.ZOMBIE, 3, 0, 0);
        client.tick();
        zombie.damage(1);
        client.tick();
        // Damage 1 at distance 3 still gives the default 10 block particles.
        assertEquals(10, TestGame.count("minecraft:block"));
        client.field_1724.health = 2;
        // With health set to 2, rendering the HUD records exactly one draw call.
        assertEquals(1, client.renderHud(320, 240).draws.size());
        int lines = client.field_1705.method_1743().messages().size();
        client.sendCommand("bloodyparticles dump all");
        // The dump command adds exactly one chat message.
        assertEquals(lines + 1, client.field_1705.method_1743().messages().size());
    }
}
