// Stand-in for Minecraft's client particle (Particle): position, velocity, colour and a plain tick.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double x, y, z, prevX, prevY, prevZ;
    /** Velocity x / y / z. */
    protected double field_3852, field_3869, field_3850;
    /** Age and max age. */
    protected int field_3866, field_3847 = 20;
    /** Gravity and velocity multiplier. */
    protected float field_3844, field_28786 = 0.98F;
    /** Alpha and colour. */
    protected float field_3841 = 1.0F, field_3861 = 1.0F, field_3842 = 1.0F, field_3859 = 1.0F;
    /** Angle and previous angle. */
    protected float field_3839, field_3857;
    /** Collides with the world. */
    protected boolean field_3862 = true;
    protected final class_5819 field_3840;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3840 = class_5819.method_43049(world.field_9229.nextLong());
        this.x = prevX = x;
        this.y = prevY = y;
        this.z = prevZ = z;
    }

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        // Kept as given; the game's constructor adds random spread to the velocity.
        field_3852 = vx;
        field_3869 = vy;
        field_3850 = vz;
    }

    /** Tick: previous position, age, gravity, move, drag; dead past its max age. */
    public void method_3070() {
        prevX = x;
        prevY = y;
        prevZ = z;
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        field_3869 -= 0.04 * field_3844;
        // Ignores field_3862; the game's move collides with blocks.
        x += field_3852;
        y += field_3869;
        z += field_3850;
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    /** Render sheet. */
    public abstract class_3999 method_18122();

    public boolean isAlive() {
        return !dead;
    }

    public int age() {
        return field_3866;
    }

    public int maxAge() {
        return field_3847;
    }

    public float alpha() {
        return field_3841;
    }

    public float[] color() {
        return new float[] {field_3861, field_3842, field_3859};
    }

    public class_243 position() {
        return new class_243(x, y, z);
    }
}
