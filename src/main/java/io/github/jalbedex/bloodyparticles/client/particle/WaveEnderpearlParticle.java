/*
 * Spawns a particle that stays in place, grows linearly from START_SIZE to END_SIZE over its life,
 * and has field_3841 fall linearly from 1 to 0 over the same span. Each tick, method_3070
 * reselects the sprite from the stored sprite set and recomputes both values from the age
 * fraction. Provider keeps the sprite set and builds one particle per request.
 */
package io.github.jalbedex.bloodyparticles.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class WaveEnderpearlParticle extends class_4003 {

    private static final float START_SIZE = 0.05F;
    private static final float END_SIZE = 0.80F;

    private final class_4002 sprites;

    protected WaveEnderpearlParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.method_18140(sprites);

        // field_3847 is the denominator of the age fraction in method_3070, so it sets how many
        // ticks the growth and fade take; the random term varies it from particle to particle.
        this.field_3847 = 12 + this.field_3840.method_43048(6);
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

        // The clamp keeps the size at END_SIZE and field_3841 at 0 once the age passes the
        // lifetime. For example, at age 6 of 12 the fraction is 0.5, so the size is 0.05 + 0.75 ×
        // 0.5 = 0.425 and field_3841 is 0.5.
        float age01 = (float) this.field_3866 / (float) this.field_3847;
        if (age01 > 1.0F) age01 = 1.0F;

        this.field_17867 = START_SIZE + (END_SIZE - START_SIZE) * age01;
        this.field_3841 = Math.max(0.0F, 1.0F - age01);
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
            // The requested velocity xd, yd and zd is ignored, because the constructor always
            // passes zero motion to super.
            return new WaveEnderpearlParticle(level, x, y, z, sprites);
        }
    }
}
