// Stand-in for Minecraft's particle render sheet (ParticleTextureSheet).
package net.minecraft;

public interface class_3999 {
    /** Translucent. */
    class_3999 field_17829 = new class_3999() {
    };
}
