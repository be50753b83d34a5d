/*
 * Decodes one blood definition from data into this record. It needs a schema_version integer and
 * an entity identifier, plus particle and sound lists and a string-keyed map of DamageModifier
 * values, with nested entries decoded by the ParticleSpec, SoundSpec and DamageModifier codecs.
 */
package io.github.jalbedex.bloodyparticles.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * One entity-keyed blood definition, with optional damage_modifiers that may add
 * particles + sounds based on the damage source.
 */
public record BloodDefinition(
        int schemaVersion,
        class_2960 entity,
        List<ParticleSpec> particles,
        List<SoundSpec> sounds,
        Map<String, DamageModifier> damageModifiers
) {
    /**
     * The fields in group() must follow the record's component order, because apply passes the
     * decoded values to the constructor by position. Missing schema_version or entity makes
     * decoding fail, while the other three keys default to empty immutable collections.
     */
    public static final Codec<BloodDefinition> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("schema_version").forGetter(BloodDefinition::schemaVersion),
            class_2960.field_25139.fieldOf("entity").forGetter(BloodDefinition::entity),
            ParticleSpec.CODEC.listOf().optionalFieldOf("particles", List.of()).forGetter(BloodDefinition::particles),
            SoundSpec.CODEC.listOf().optionalFieldOf("sounds", List.of()).forGetter(BloodDefinition::sounds),
            Codec.unboundedMap(Codec.STRING, DamageModifier.CODEC)
                    .optionalFieldOf("damage_modifiers", Map.of())
                    .forGetter(BloodDefinition::damageModifiers)
    ).apply(i, BloodDefinition::new));
}
