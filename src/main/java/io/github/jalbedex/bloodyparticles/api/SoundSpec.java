package io.github.jalbedex.bloodyparticles.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.class_2960;
import net.minecraft.class_3419;

/** One sound to play at a blood event. */
public record SoundSpec(class_2960 id, float volume, float pitch, class_3419 category) {

    /**
     * Names are matched against method_14840 (the same names the encoder writes) after lower-casing
     * with Locale.ROOT, so "players" and "PLAYERS" both decode; an unknown name is a DataResult error.
     */
    private static final Codec<class_3419> SOUND_SOURCE_CODEC = Codec.STRING.comapFlatMap(
            s -> Arrays.stream(class_3419.values()).filter(c -> c.method_14840().equals(s.toLowerCase(Locale.ROOT)))
                    .findFirst().map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown sound category: " + s)),
            class_3419::method_14840
    );

    /**
     * Volume and pitch default to 1.0 when absent.
     */
    public static final Codec<SoundSpec> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.fieldOf("id").forGetter(SoundSpec::id),
            Codec.FLOAT.optionalFieldOf("volume", 1.0f).forGetter(SoundSpec::volume),
            Codec.FLOAT.optionalFieldOf("pitch", 1.0f).forGetter(SoundSpec::pitch),
            SOUND_SOURCE_CODEC.optionalFieldOf("category", class_3419.field_15251).forGetter(SoundSpec::category)
    ).apply(i, SoundSpec::new));
}
