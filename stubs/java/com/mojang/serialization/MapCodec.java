// Replacement for Mojang's DataFixerUpper map codecs (com.mojang.serialization.MapCodec): decodes fields of a Gson JsonObject.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Decodes a value from the fields of a JSON object. */
public abstract class MapCodec<A> {

    public abstract DataResult<A> decode(JsonObject input);

    /** A record field backed by this codec; the getter is kept but only used for encoding. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** Decodes any object to {@code value}. */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject input) {
                return DataResult.success(value);
            }
        };
    }

    /** A Codec that requires a JSON object and decodes it with this MapCodec. */
    public Codec<A> codec() {
        return input -> input.isJsonObject()
                ? decode(input.getAsJsonObject())
                : DataResult.error(() -> "Not a JSON object: " + input);
    }
}
