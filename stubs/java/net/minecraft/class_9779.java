// Stand-in for Minecraft's render tick counter (RenderTickCounter).
package net.minecraft;

public interface class_9779 {
    float tickDelta();
}
