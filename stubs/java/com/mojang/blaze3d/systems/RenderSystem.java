// Stand-in for Minecraft's render state (RenderSystem): nothing is drawn here; it keeps the blend
// state and the shader colour.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;
    private static float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Empty here; Minecraft sets standard alpha blending.
     */
    public static void defaultBlendFunc() {
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor = new float[] {r, g, b, a};
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }
}
