/*
 * Defines a tinted particle and its Provider. The Provider passes the color from
 * FeatherParticleOptions into the constructor, which copies it into the three color channels,
 * scales velocity, and picks a random sway phase and starting angle. Each method_3070 tick runs
 * the superclass step, passes the sprite set to method_18142, adds a small circular nudge to
 * velocity, advances the angle, and fades field_3841 over the last 30 percent of field_3847.
 */
package io.github.jalbedex.bloodyparticles.client.particle;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Vector3f;

/**
 * Falling white/colored feather with a gentle side-to-side drift.
 *
 * <p>The options carry the RGB tint applied to the particle.</p>
 */
public class FeatherParticle extends class_4003 {

    /**
     * These set the size of the per-tick velocity nudge and the phase step; at 0.18 a full sway
     * cycle takes about 35 ticks (2π / 0.18).
     */
    private static final double SWAY_AMPLITUDE = 0.0015D;
    private static final double SWAY_FREQUENCY = 0.18D;

    private final class_4002 sprites;
    private final double swayPhase;

    protected FeatherParticle(class_638 level, double x, double y, double z,
                              double dx, double dy, double dz, Vector3f color,
                              class_4002 sprites) {
        super(level, x, y, z, dx, dy, dz);
        this.sprites = sprites;
        this.method_18140(sprites);

        this.field_3847 = 80 + this.field_3840.method_43048(40);
        this.field_17867 = 0.10f;
        this.field_3844 = 0.015f;
        this.field_28786 = 0.92f;

        this.field_3861 = color.x();
        this.field_3842 = color.y();
        this.field_3859 = color.z();

        this.field_3852 = dx * 0.3;
        // The extra 0.05 on vertical velocity gives an upward start on top of the scaled spawn
        // velocity.
        this.field_3869 = dy * 0.3 + 0.05;
        this.field_3850 = dz * 0.3;

        // A random phase keeps feathers spawned together from swaying in step.
        this.swayPhase = this.field_3840.method_43058() * Math.PI * 2.0;
        this.field_3839 = (float) (this.field_3840.method_43058() * Math.PI * 2.0);
        this.field_3857 = this.field_3839;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(this.sprites);

        // Gentle side-to-side sway
        double drift = Math.sin(this.field_3866 * SWAY_FREQUENCY + this.swayPhase) * SWAY_AMPLITUDE;
        this.field_3852 += drift;
        this.field_3850 += Math.cos(this.field_3866 * SWAY_FREQUENCY + this.swayPhase) * SWAY_AMPLITUDE;

        // field_3857 takes field_3839 before the 0.05 step, so the pair holds the previous and the
        // current angle.
        this.field_3857 = this.field_3839;
        this.field_3839 += 0.05f;

        float fadeStart = this.field_3847 * 0.7f;
        if (this.field_3866 > fadeStart) {
            // Example: field_3847 = 100 gives a fadeStart of 70; at field_3866 = 85 the value is 1
            // - 15/30 = 0.5.
            this.field_3841 = Math.max(0.0f, 1.0f - (this.field_3866 - fadeStart) / (this.field_3847 - fadeStart));
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Provider implements class_707<FeatherParticleOptions> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(FeatherParticleOptions options, class_638 level,
                                           double x, double y, double z,
                                           double dx, double dy, double dz) {
            return new FeatherParticle(level, x, y, z, dx, dy, dz, options.color(), this.sprites);
        }
    }
}
