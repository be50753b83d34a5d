// Replacement for Mojang's DataFixerUpper codecs (com.mojang.serialization.Codec): decodes Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Decodes a value of type A from Gson JSON. Encoding is not supported. */
@FunctionalInterface
public interface Codec<A> {

    /** Decodes one JSON value (never null; a missing value is never passed here). */
    DataResult<A> decode(JsonElement input);

    Codec<Integer> INT = input -> number(input).map(Number::intValue);
    Codec<Double> DOUBLE = input -> number(input).map(Number::doubleValue);
    Codec<Float> FLOAT = input -> number(input).map(Number::floatValue);
    Codec<Boolean> BOOL = input -> input instanceof JsonPrimitive p && p.isBoolean()
            ? DataResult.success(p.getAsBoolean())
            : DataResult.error(() -> "Not a boolean: " + input);
    Codec<String> STRING = input -> input instanceof JsonPrimitive p && p.isString()
            ? DataResult.success(p.getAsString())
            : DataResult.error(() -> "Not a string: " + input);
    /** Accepts any JSON value and wraps it in a Dynamic with JsonOps. */
    Codec<Dynamic<?>> PASSTHROUGH = input -> DataResult.success(new Dynamic<>(JsonOps.INSTANCE, input));

    /**
     * Booleans fail here, though Mojang's JsonOps reads them as the numbers 1 or 0.
     */
    private static DataResult<Number> number(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isNumber()
                ? DataResult.success(p.getAsNumber())
                : DataResult.error(() -> "Not a number: " + input);
    }

    /** Decodes {@code input} in the given format; only JsonOps is supported. */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        if (ops != (Object) JsonOps.INSTANCE) {
            return DataResult.error(() -> "Unsupported ops: " + ops);
        }
        return decode(input == null ? JsonNull.INSTANCE : (JsonElement) input);
    }

    /** A JSON array of values; failures are reported with their index. */
    default Codec<List<A>> listOf() {
        return input -> {
            if (!input.isJsonArray()) {
                return DataResult.error(() -> "Not a JSON array: " + input);
            }
            List<A> values = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            int index = 0;
            for (JsonElement element : input.getAsJsonArray()) {
                int i = index++;
                decode(element).mapError(m -> "[" + i + "]: " + m)
                        .resultOrPartial(errors::add)
                        .ifPresent(values::add);
            }
            // Any failure drops the decoded elements; Mojang's codec returns them as a partial
            // result.
            if (!errors.isEmpty()) {
                return DataResult.error(() -> String.join("; ", errors));
            }
            return DataResult.success(Collections.unmodifiableList(values));
        };
    }

    /** A required field of a JSON object; absent or JSON null is an error. */
    default MapCodec<A> fieldOf(String name) {
        return field(name, input -> DataResult.error(() -> "No key " + name + " in " + input));
    }

    /** An optional field: absent or JSON null gives the default; present but invalid is an error. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, input -> DataResult.success(defaultValue));
    }

    /** A field decoded by this codec, its errors prefixed with its name; absent or JSON null gives whenAbsent. */
    private MapCodec<A> field(String name, Function<JsonObject, DataResult<A>> whenAbsent) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject input) {
                JsonElement value = input.get(name);
                if (value == null || value.isJsonNull()) {
                    return whenAbsent.apply(input);
                }
                return self.decode(value).mapError(m -> name + ": " + m);
            }
        };
    }

    /** A JSON object whose keys are decoded (as JSON strings) with keyCodec and values with elementCodec. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return input -> {
            if (!input.isJsonObject()) {
                return DataResult.error(() -> "Not a JSON object: " + input);
            }
            Map<K, V> values = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : input.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                DataResult<K> k = keyCodec.decode(new JsonPrimitive(key)).mapError(m -> "key " + key + ": " + m);
                DataResult<V> v = elementCodec.decode(entry.getValue()).mapError(m -> key + ": " + m);
                k.errorMessage().ifPresent(errors::add);
                v.errorMessage().ifPresent(errors::add);
                if (k.isSuccess() && v.isSuccess()) {
                    values.put(k.getOrThrow(), v.getOrThrow());
                }
            }
            if (!errors.isEmpty()) {
                return DataResult.error(() -> String.join("; ", errors));
            }
            return DataResult.success(Collections.unmodifiableMap(values));
        };
    }

    /** Converts the decoded value with {@code to}; {@code from} (encoding) is ignored. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return input -> decode(input).map(to);
    }

    /** Converts the decoded value with {@code to}, which may fail; {@code from} is ignored. */
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        return input -> decode(input).flatMap(a -> to.apply(a).map(s -> (S) s));
    }

    /** Converts the decoded value with {@code to}, which may fail; {@code from} is ignored. */
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        return input -> decode(input).flatMap(a -> to.apply(a).map(s -> (S) s));
    }
}
