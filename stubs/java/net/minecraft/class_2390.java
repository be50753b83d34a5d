// Stand-in for Minecraft's dust particle effect (DustParticleEffect): a colour and a scale.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import org.joml.Vector3f;

/**
 * Scale is unbounded here, while the game limits it to 0.01 through 4.
 */
public record class_2390(Vector3f color, float scale) implements class_2394 {
    static final MapCodec<class_2390> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            class_5699.field_40723.fieldOf("color").forGetter(class_2390::color),
            Codec.FLOAT.fieldOf("scale").forGetter(class_2390::scale)
    ).apply(i, class_2390::new));

    @Override
    public class_2396<class_2390> method_10295() {
        return class_2398.field_11212;
    }
}
