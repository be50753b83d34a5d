/*
 * Renders the test client's HUD at 320 by 240 for a chosen player health and checks the blood
 * overlay draw: its texture, full-screen size and alpha. It also checks that blending and shader
 * colour are restored afterwards. The overlay appears only below a health threshold and is hidden
 * for spectators or when the setting is off.
 */
package io.github.jalbedex.bloodyparticles.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.TestGame;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BloodOverlayTest {
    private class_310 client;

    @BeforeEach
    void world() {
        TestGame.freshWorld();
        client = TestGame.client();
    }

    /**
     * Sets health and renders one HUD frame; the overlay, when drawn, is the first of that frame's
     * draws.
     */
    private List<class_332.Draw> drawsAt(float health) {
        client.field_1724.health = health;
        return client.renderHud(320, 240).draws;
    }

    @Test
    void lowHealthDrawsTheOverlayOverTheScreen() {
        class_332.Draw draw = drawsAt(5).get(0);
        assertEquals("bloodyparticles:textures/gui/blood_overlay.png", draw.texture().toString());
        assertArrayEquals(new int[] {0, 0, 320, 240}, new int[] {draw.x(), draw.y(), draw.width(), draw.height()});
        assertEquals(0.5f, draw.color()[3], 1e-6);
        assertTrue(draw.blend());
        // After the frame, the shader colour must be back to white and blending off.
        assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.getShaderColor());
        assertFalse(RenderSystem.isBlendEnabled());

        Config.set(Config.BLOOD_OVERLAY_VARIANT, Config.OverlayVariant.V2);
        assertEquals("bloodyparticles:textures/gui/blood_overlay_v2.png", drawsAt(5).get(0).texture().toString());

        // Health 15 is above the threshold, so nothing is drawn.
        assertEquals(0, drawsAt(15).size());
        client.field_1724.spectator = true;
        assertEquals(0, drawsAt(5).size());
        client.field_1724.spectator = false;
        Config.set(Config.BLOOD_OVERLAY, false);
        assertEquals(0, drawsAt(5).size());
    }

    @Test
    void alphaRisesLinearlyBelowTheThreshold() {
        // With the default threshold, alpha is (10 - health) / 10: health 10 draws nothing, 9
        // gives 0.1, 5 gives 0.5 and 0 gives 1.0.
        assertEquals(0, drawsAt(10).size());
        assertEquals(0.1f, drawsAt(9).get(0).color()[3], 1e-5);
        assertEquals(1.0f, drawsAt(0).get(0).color()[3], 1e-6);
        // Threshold 75 raises the cutoff to 15 health, so health 10 gives (15 - 10) / 15 = 1/3.
        Config.set(Config.BLOOD_OVERLAY_THRESHOLD, 75);
        assertEquals(1f / 3, drawsAt(10).get(0).color()[3], 1e-5);
    }
}
