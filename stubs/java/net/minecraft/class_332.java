// Stand-in for Minecraft's HUD draw context (DrawContext): keeps each draw with the shader colour at
// the time, and fails, as the game shows a missing texture, when a texture is not among the resources.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width;
    private final int height;
    public final List<Draw> draws = new ArrayList<>();

    public class_332(int scaledWidth, int scaledHeight) {
        this.width = scaledWidth;
        this.height = scaledHeight;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    /** Sets the shader colour. */
    public void method_51422(float r, float g, float b, float a) {
        RenderSystem.setShaderColor(r, g, b, a);
    }

    /** Draws a region of a texture into a rectangle. */
    public void method_25293(class_2960 texture, int x, int y, int w, int h, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        if (class_332.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture: " + texture);
        }
        // u, v and the region and texture sizes are ignored; the game draws only that region.
        draws.add(new Draw(texture, x, y, w, h, RenderSystem.getShaderColor(), RenderSystem.isBlendEnabled()));
    }

    /** One textured draw. */
    public record Draw(class_2960 texture, int x, int y, int width, int height, float[] color, boolean blend) {
    }
}
