// Stand-in for Minecraft's particle effect (ParticleEffect): a particle type with its options.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
