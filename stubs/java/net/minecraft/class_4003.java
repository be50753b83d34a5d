// Stand-in for Minecraft's sprite billboard particle (SpriteBillboardParticle): a scale and a sprite
// from the type's sprite set.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    /** Scale. */
    protected float field_17867 = 0.1F;
    private class_1058 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    /** Picks a sprite from the set. */
    protected void method_18140(class_4002 sprites) {
        sprite = sprites.method_18138(field_3840);
    }

    /** The sprite for the current age. */
    protected void method_18142(class_4002 sprites) {
        sprite = sprites.method_18139(field_3866, field_3847);
    }

    public float scale() {
        return field_17867;
    }

    public class_1058 sprite() {
        return sprite;
    }
}
