/*
 * Extra particles and sounds that one entry of BloodDefinition's damage_modifiers map adds.
 */
package io.github.jalbedex.bloodyparticles.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record DamageModifier(
        List<ParticleSpec> particles,
        List<SoundSpec> sounds
) {
    /**
     * Both keys are optional, so an empty object decodes to a modifier that adds nothing.
     */
    public static final Codec<DamageModifier> CODEC = RecordCodecBuilder.create(i -> i.group(
            ParticleSpec.CODEC.listOf().optionalFieldOf("particles", List.of()).forGetter(DamageModifier::particles),
            SoundSpec.CODEC.listOf().optionalFieldOf("sounds", List.of()).forGetter(DamageModifier::sounds)
    ).apply(i, DamageModifier::new));
}
