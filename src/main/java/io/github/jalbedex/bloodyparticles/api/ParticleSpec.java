/*
 * Decodes one particle entry: only id is required, and every other field falls back to a default.
 * Three private codecs handle the fields that are not primitives. Offset is an object with
 * optional x, y and z keys, spread must be an array of exactly three numbers, and options may be
 * any value that converts to a JSON object. The decoded values go to the record constructor in
 * declaration order.
 */
package io.github.jalbedex.bloodyparticles.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * One particle to spawn at a blood event, identified by its particle type {@code id}.
 *
 * <p>{@code options} is the raw JSON object for the particle type's options; it must be
 * a JSON object.
 *
 * <p>{@code spread} is a three-number array giving the per-axis spread of a
 * multi-particle burst. {@code count} defaults to 1.
 */
public record ParticleSpec(
        class_2960 id,
        JsonObject options,
        class_243 offset,
        class_243 spread,
        float speed,
        int count,
        boolean force
) {
    /**
     * Each missing axis defaults to 0.0, so {"y": 1} decodes to class_243(0.0, 1.0, 0.0). Encoding
     * writes field_1352, field_1351 and field_1350 back in that same order.
     */
    private static final Codec<class_243> OFFSET_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.DOUBLE.optionalFieldOf("x", 0.0).forGetter(v -> v.field_1352),
            Codec.DOUBLE.optionalFieldOf("y", 0.0).forGetter(v -> v.field_1351),
            Codec.DOUBLE.optionalFieldOf("z", 0.0).forGetter(v -> v.field_1350)
    ).apply(i, class_243::new));

    /**
     * Only a size of exactly three is accepted, so [0.5, 0, 0.5] becomes class_243(0.5, 0.0, 0.5).
     * Two or four numbers give a DataResult error; nothing is padded or cut off.
     */
    private static final Codec<class_243> SPREAD_CODEC = Codec.DOUBLE.listOf().comapFlatMap(
            list -> list.size() == 3
                    ? DataResult.success(new class_243(list.get(0), list.get(1), list.get(2)))
                    : DataResult.error(() -> "spread must be an array of 3 numbers"),
            v -> List.of(v.field_1352, v.field_1351, v.field_1350)
    );

    /**
     * PASSTHROUGH keeps the input in whatever ops it arrived in, and converting it to JsonOps lets
     * the object check work on a Gson tree. Encoding wraps the object back in a JsonOps Dynamic.
     */
    private static final Codec<JsonObject> JSON_OBJECT_CODEC = Codec.PASSTHROUGH.flatXmap(
            dyn -> {
                JsonElement element = dyn.convert(JsonOps.INSTANCE).getValue();
                // Any element that is not an object, such as an array or a number, is rejected,
                // and the element is shown in the message.
                return element instanceof JsonObject obj
                        ? DataResult.success(obj)
                        : DataResult.error(() -> "options must be a JSON object, got: " + element);
            },
            obj -> DataResult.success(new Dynamic<>(JsonOps.INSTANCE, obj))
    );

    /**
     * An absent options key gives an empty JsonObject, and absent offset and spread give
     * class_243.field_1353. Speed defaults to 0, count to 1 and force to false.
     */
    public static final Codec<ParticleSpec> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.fieldOf("id").forGetter(ParticleSpec::id),
            JSON_OBJECT_CODEC.optionalFieldOf("options", new JsonObject()).forGetter(ParticleSpec::options),
            OFFSET_CODEC.optionalFieldOf("offset", class_243.field_1353).forGetter(ParticleSpec::offset),
            SPREAD_CODEC.optionalFieldOf("spread", class_243.field_1353).forGetter(ParticleSpec::spread),
            Codec.FLOAT.optionalFieldOf("speed", 0.0f).forGetter(ParticleSpec::speed),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ParticleSpec::count),
            Codec.BOOL.optionalFieldOf("force", false).forGetter(ParticleSpec::force)
    ).apply(i, ParticleSpec::new));
}
