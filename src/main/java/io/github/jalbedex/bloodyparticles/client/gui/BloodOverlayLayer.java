/*
 * Draws a full-screen blood texture on the HUD whose opacity grows as the local player's health
 * ratio drops below a configured percentage. init registers the callback once. Each HUD render
 * builds a throwaway BloodOverlayLayer, which holds no state, and calls renderOverlay.
 * renderOverlay reads Config on every frame, so setting changes apply immediately.
 */
package io.github.jalbedex.bloodyparticles.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import io.github.jalbedex.bloodyparticles.BloodyParticles;
import io.github.jalbedex.bloodyparticles.Config;
import io.github.jalbedex.bloodyparticles.util.Ids;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

/**
 * Fullscreen blood overlay drawn via Fabric's {@link HudRenderCallback}.
 *
 * <p>Opacity scales linearly with the missing-health ratio, from 0 at the
 * configured threshold up to 1 at zero HP. The version is selectable via
 * {@link Config#BLOOD_OVERLAY_VARIANT}.</p>
 */
public class BloodOverlayLayer {

    private static final class_2960 TEXTURE_V1 = Ids.of(BloodyParticles.MODID, "textures/gui/blood_overlay.png");
    private static final class_2960 TEXTURE_V2 = Ids.of(BloodyParticles.MODID, "textures/gui/blood_overlay_v2.png");

    public static void init() {
        HudRenderCallback.EVENT.register((graphics, tickCounter) -> new BloodOverlayLayer().renderOverlay(graphics));
    }

    private void renderOverlay(class_332 graphics) {
        if (!Config.BLOOD_OVERLAY.get()) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || player.method_7325() || !player.method_5805()) return;

        float maxHp = player.method_6063();
        // Guards the division on the next lines against a zero or negative maximum.
        if (maxHp <= 0) return;
        float hp = player.method_6032();
        float ratio = hp / maxHp;
        float threshold = Config.BLOOD_OVERLAY_THRESHOLD.get() / 100.0F;
        if (ratio >= threshold) return;

        // Map [0..threshold] -> [1..0]
        float alpha = (threshold - ratio) / threshold;
        // Example: a threshold setting of 50 gives 0.5, and 5 of 20 HP gives a ratio of 0.25, so
        // alpha is (0.5 - 0.25) / 0.5 = 0.5. At 0 HP alpha reaches 1. The clamp bounds any ratio
        // outside 0..threshold.
        alpha = Math.max(0.0F, Math.min(1.0F, alpha));
        if (alpha <= 0.001F) return;

        // A switch expression over the enum must be exhaustive, so a new OverlayVariant constant
        // will not compile until it gets a texture here.
        class_2960 texture = switch (Config.BLOOD_OVERLAY_VARIANT.get()) {
            case V2 -> TEXTURE_V2;
            case V1 -> TEXTURE_V1;
        };

        int w = graphics.method_51421();
        int h = graphics.method_51443();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The alpha tint and blending are on only around the draw, and the color goes back to
        // opaque white right after, so later HUD drawing is not faded.
        graphics.method_51422(1.0F, 1.0F, 1.0F, alpha);
        // The source region and the texture size are both 512, so the whole image is stretched
        // over w by h from the top-left corner.
        graphics.method_25293(texture, 0, 0, w, h, 0.0F, 0.0F, 512, 512, 512, 512);
        graphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
