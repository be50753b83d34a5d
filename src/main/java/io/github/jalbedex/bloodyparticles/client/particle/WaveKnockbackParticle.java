/*
 * Follows the same grow-from-the-spawn-point pattern as the ender pearl wave, but with a larger
 * size range and a fade that starts only at mid-life. Each tick, method_3070 reselects the sprite,
 * derives an age fraction clamped to 1 and interpolates the size from it. Provider builds one
 * particle per request from the sprite set it holds.
 */
package io.github.jalbedex.bloodyparticles.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class WaveKnockbackParticle extends class_4003 {

    private static final float START_SIZE = 0.1F;
    private static final float END_SIZE = 1.6F;

    private final class_4002 sprites;

    protected WaveKnockbackParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.method_18140(sprites);

        this.field_3847 = 14 + this.field_3840.method_43048(4); // 14-17 ticks
        this.field_17867 = START_SIZE;
        this.field_3844 = 0;
        this.field_28786 = 1.0F;

        this.field_3852 = 0;
        this.field_3869 = 0;
        this.field_3850 = 0;
        this.field_3861 = 1.0F;
        this.field_3842 = 1.0F;
        this.field_3859 = 1.0F;
        this.field_3862 = false;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(sprites);
        // For example, with a lifetime of 16 ticks and an age of 12, the fraction is 0.75. The
        // size is then 0.1 + 1.5 × 0.75 = 1.225, and the fade below gives 1 − 0.25 × 2 = 0.5.
        float age01 = (float) this.field_3866 / (float) this.field_3847;
        if (age01 > 1.0F) age01 = 1.0F;
        this.field_17867 = START_SIZE + (END_SIZE - START_SIZE) * age01;
        // Up to the halfway point, field_3841 is not touched here. After it, the value drops
        // linearly and reaches 0 exactly when the age fraction hits 1.
        if (age01 > 0.5F) {            // empieza a desvanecer a mitad de vida
            this.field_3841 = Math.max(0.0F, 1.0F - (age01 - 0.5F) * 2.0F);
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
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double xd, double yd, double zd) {
            // Velocity arguments are ignored, so every knockback wave starts with zero motion.
            return new WaveKnockbackParticle(level, x, y, z, sprites);
        }
    }
}
