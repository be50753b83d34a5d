// Stand-in for Minecraft's sprite set of a particle type (SpriteProvider).
package net.minecraft;

public interface class_4002 {
    /** A random sprite. */
    class_1058 method_18138(class_5819 random);

    /** The sprite for an age. */
    class_1058 method_18139(int age, int maxAge);
}
