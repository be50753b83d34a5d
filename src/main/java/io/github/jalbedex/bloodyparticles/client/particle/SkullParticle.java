/*
 * Defines a white, non-rotating particle and its Provider. The constructor sets a randomized
 * lifetime field_3847, a negative field_3844, scaled velocity with an upward add, and a random
 * drift phase. Each method_3070 tick runs the superclass step, passes the sprite set to
 * method_18142, nudges x and z velocity along a small circle, and fades field_3841 over the last
 * 40 percent of field_3847.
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
 * Small skull-shaped particle that rises slowly with a gentle sideways drift.
 */
public class SkullParticle extends class_4003 {

    /**
     * This drift is smaller and slower than the feather and snowflake sway: the nudge is 0.001 per
     * tick, and a cycle takes about 52 ticks (2π / 0.12).
     */
    private static final double DRIFT_AMPLITUDE = 0.001D;
    private static final double DRIFT_FREQUENCY = 0.12D;

    private final class_4002 sprites;
    private final double driftPhase;

    protected SkullParticle(class_638 level, double x, double y, double z,
                            double dx, double dy, double dz, class_4002 sprites) {
        super(level, x, y, z, dx, dy, dz);
        this.sprites = sprites;
        this.method_18140(sprites);

        this.field_3847 = 50 + this.field_3840.method_43048(20);
        this.field_17867 = 0.10f;
        // This is negative, where the feather and the snowflake use the positive values 0.015 and
        // 0.01.
        this.field_3844 = -0.02f;          // slight rise
        this.field_28786 = 0.94f;

        this.field_3861 = 1.0f;
        this.field_3842 = 1.0f;
        this.field_3859 = 1.0f;

        this.field_3852 = dx * 0.3;
        // 0.04 is added to the scaled vertical speed for an upward start.
        this.field_3869 = dy * 0.3 + 0.04;
        this.field_3850 = dz * 0.3;

        this.driftPhase = this.field_3840.method_43058() * Math.PI * 2.0;

        // Static rotation (skulls don't spin).
        this.field_3839 = 0f;
        this.field_3857 = 0f;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(this.sprites);

        double drift = Math.sin(this.field_3866 * DRIFT_FREQUENCY + this.driftPhase) * DRIFT_AMPLITUDE;
        this.field_3852 += drift;
        this.field_3850 += Math.cos(this.field_3866 * DRIFT_FREQUENCY + this.driftPhase) * DRIFT_AMPLITUDE;

        // field_3839 is never changed in this class, so this copy keeps both values at 0 on every
        // tick.
        this.field_3857 = this.field_3839;

        float fadeStart = this.field_3847 * 0.6f;
        if (this.field_3866 > fadeStart) {
            // Example: field_3847 = 60 gives a fadeStart of 36; at field_3866 = 48 the value is 1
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
            return new SkullParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
