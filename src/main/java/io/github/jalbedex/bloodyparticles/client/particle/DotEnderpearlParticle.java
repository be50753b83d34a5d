/*
 * Defines a sprite-based particle and the Provider that creates it. The constructor sets a
 * randomized lifetime field_3847, a randomized size, scaled velocity and white color channels.
 * Each method_3070 tick runs the superclass step, passes the sprite set to method_18142, and then
 * lowers field_3841 once field_3866 passes half of field_3847.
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
 * Tiny dot particle with a slow, soft drift that fades out over the second
 * half of its lifetime.
 */
public class DotEnderpearlParticle extends class_4003 {

    private final class_4002 sprites;

    protected DotEnderpearlParticle(class_638 level, double x, double y, double z,
                                    double dx, double dy, double dz,
                                    class_4002 sprites) {
        super(level, x, y, z, dx, dy, dz);
        this.sprites = sprites;
        this.method_18140(sprites);

        // A random offset on the base of 25 staggers when particles spawned together finish
        // fading.
        this.field_3847 = 25 + this.field_3840.method_43048(15);
        this.field_17867 = 0.08f + this.field_3840.method_43057() * 0.04f;
        this.field_3844 = 0.0f;            // no gravity
        this.field_28786 = 0.95f;          // very little drag

        // Incoming velocity is cut to 40 percent, which gives the slow drift.
        this.field_3852 = dx * 0.4;
        this.field_3869 = dy * 0.4;
        this.field_3850 = dz * 0.4;

        this.field_3861 = 1.0f;
        this.field_3842 = 1.0f;
        this.field_3859 = 1.0f;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(this.sprites);
        float fadeStart = this.field_3847 * 0.5f;
        // Example: field_3847 = 30 gives a fadeStart of 15. At field_3866 = 20 the value is 1 -
        // 5/15 ≈ 0.67, and it reaches 0 at 30. Math.max stops it from going negative after that.
        if (this.field_3866 > fadeStart) {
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
            // options carries no data for this type and is ignored; every particle shares the
            // Provider's sprite set.
            return new DotEnderpearlParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
