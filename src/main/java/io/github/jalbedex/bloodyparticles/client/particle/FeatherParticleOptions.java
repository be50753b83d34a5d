/*
 * Record holding the RGB tint for the feather particle, with a map codec and a stream codec for
 * its two encodings and a type lookup through ModParticles.
 */
package io.github.jalbedex.bloodyparticles.client.particle;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;

/** Particle options for {@link FeatherParticle} — carries an RGB tint. */
public record FeatherParticleOptions(Vector3f color) implements class_2394 {

    public static final Vector3f DEFAULT_COLOR = new Vector3f(1f, 1f, 1f);

    /**
     * The color field is optional here: data that omits it decodes with DEFAULT_COLOR, which is
     * white.
     */
    public static final MapCodec<FeatherParticleOptions> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            class_5699.field_40723.optionalFieldOf("color", DEFAULT_COLOR).forGetter(FeatherParticleOptions::color)
    ).apply(i, FeatherParticleOptions::new));

    /**
     * Unlike the map codec, this one has no default, so the color is always written and read.
     */
    public static final class_9139<class_9129, FeatherParticleOptions> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48558, FeatherParticleOptions::color, FeatherParticleOptions::new
    );

    @Override
    public class_2396<FeatherParticleOptions> method_10295() {
        // Resolves to ModParticles.FEATHER_T, the instance whose codecs are the two above.
        return ModParticles.FEATHER.get();
    }
}
