/*
 * Defines a white, slowly rotating particle and its Provider. The constructor sets a randomized
 * lifetime field_3847, scaled velocity, a random sway phase, a random starting angle and a
 * per-particle roll speed. Each method_3070 tick runs the superclass step, passes the sprite set
 * to method_18142, adds a circular sway to x and z velocity, advances the angle by rollSpeed, and
 * fades field_3841 over the last 30 percent of field_3847.
 */
package io.github.jalbedex.bloodyparticles.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Slow wintery drift with soft rotation.
 */
public class SnowflakeParticle extends class_4003 {

    /**
     * The nudge is 0.002 per tick, and a sway cycle takes about 42 ticks (2π / 0.15).
     */
    private static final double SWAY_AMPLITUDE = 0.002D;
    private static final double SWAY_FREQUENCY = 0.15D;

    private final class_4002 sprites;
    private final double swayPhase;
    private final float rollSpeed;

    protected SnowflakeParticle(class_638 level, double x, double y, double z,
                                double dx, double dy, double dz, class_4002 sprites) {
        super(level, x, y, z, dx, dy, dz);
        this.sprites = sprites;
        this.method_18140(sprites);

        this.field_3847 = 60 + this.field_3840.method_43048(30);
        this.field_17867 = 0.08f;
        this.field_3844 = 0.01f;           // very slow fall
        this.field_28786 = 0.95f;

        this.field_3861 = 1.0f;
        this.field_3842 = 1.0f;
        this.field_3859 = 1.0f;

        this.field_3852 = dx * 0.3;
        this.field_3869 = dy * 0.3;
        this.field_3850 = dz * 0.3;

        this.swayPhase = this.field_3840.method_43058() * Math.PI * 2.0;

        this.field_3839 = (float) (this.field_3840.method_43058() * Math.PI * 2.0);
        this.field_3857 = this.field_3839;
        // A coin flip picks the direction, and the size is 0.015 plus 0.025 times a random float.
        // A draw of 0.4 gives 0.025 per tick, or -0.025 on the other branch.
        this.rollSpeed = (this.field_3840.method_43056() ? 1f : -1f) * (0.015f + this.field_3840.method_43057() * 0.025f);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(this.sprites);

        // This is the same circular nudge as in the feather and the skull: sine on x and cosine on
        // z of one angle, with radius SWAY_AMPLITUDE.
        double dx = Math.sin(this.field_3866 * SWAY_FREQUENCY + this.swayPhase) * SWAY_AMPLITUDE;
        double dz = Math.cos(this.field_3866 * SWAY_FREQUENCY + this.swayPhase) * SWAY_AMPLITUDE;
        this.field_3852 += dx;
        this.field_3850 += dz;

        // The previous angle is saved before rollSpeed is added, so field_3857 trails field_3839
        // by exactly one step.
        this.field_3857 = this.field_3839;
        this.field_3839 += this.rollSpeed;

        float fadeStart = this.field_3847 * 0.7f;
        if (this.field_3866 > fadeStart) {
            // Example: field_3847 = 80 gives a fadeStart of 56; at field_3866 = 68 the value is 1
            // - 12/24 = 0.5.
            this.field_3841 = Math.max(0.0f, 1.0f - (this.field_3866 - fadeStart) / (this.field_3847 - fadeStart));
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 options, class_638 level,
                                           double x, double y, double z,
                                           double dx, double dy, double dz) {
            return new SnowflakeParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
