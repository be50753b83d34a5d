// Replacement for Mojang's DataFixerUpper record codecs (com.mojang.serialization.codecs.RecordCodecBuilder): decodes JSON objects field by field.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record codec: a MapCodec for the field plus its getter (kept for encoding,
 * which this replacement does not implement).
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    /**
     * Public here; in DataFixerUpper this constructor is private and fields are made with
     * MapCodec.forGetter.
     */
    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public Function<O, F> getter() {
        return getter;
    }

    /** Builds a Codec that requires a JSON object and decodes every field of the record. */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Builds a MapCodec that decodes every field of the record from a JSON object. */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<O>> builder) {
        App<O> app = builder.apply(new Instance<>());
        return app.codec;
    }

    /** The built record: what {@code group(...).apply(instance, constructor)} returns. */
    public static final class App<O> {
        private final MapCodec<O> codec;

        private App(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
            this.codec = new MapCodec<>() {
                // Decodes straight from a Gson JsonObject, whereas DataFixerUpper's MapCodec
                // decodes from any DynamicOps format through a MapLike.
                @Override
                public DataResult<O> decode(JsonObject input) {
                    Object[] values = new Object[fields.size()];
                    List<String> errors = new ArrayList<>();
                    for (int i = 0; i < values.length; i++) {
                        int index = i;
                        fields.get(i).field.decode(input)
                                .resultOrPartial(errors::add)
                                .ifPresent(v -> values[index] = v);
                    }
                    if (!errors.isEmpty()) {
                        return DataResult.error(() -> String.join("; ", errors));
                    }
                    return DataResult.success(constructor.apply(values));
                }
            };
        }
    }

    /** Groups 1 to 7 fields; the product's {@code apply} takes the record constructor. */
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only one to seven fields can be grouped here; DataFixerUpper's Instance groups up to
         * sixteen.
         */
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> b1) {
            return new P1<>(List.of(b1));
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2) {
            return new P2<>(List.of(b1, b2));
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3) {
            return new P3<>(List.of(b1, b2, b3));
        }

        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4) {
            return new P4<>(List.of(b1, b2, b3, b4));
        }

        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5) {
            return new P5<>(List.of(b1, b2, b3, b4, b5));
        }

        public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6) {
            return new P6<>(List.of(b1, b2, b3, b4, b5, b6));
        }

        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6, RecordCodecBuilder<O, T7> b7) {
            return new P7<>(List.of(b1, b2, b3, b4, b5, b6, b7));
        }
    }

    public static final class P1<O, T1> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P1(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        /**
         * The instance argument is ignored in this stub and in P2 to P7, whereas DataFixerUpper
         * combines the fields through it.
         */
        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, Function<T1, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0]));
        }
    }

    public static final class P2<O, T1, T2> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P2(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, BiFunction<T1, T2, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0], (T2) v[1]));
        }
    }

    public static final class P3<O, T1, T2, T3> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P3(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, Function3<T1, T2, T3, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }
    }

    public static final class P4<O, T1, T2, T3, T4> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P4(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]));
        }
    }

    public static final class P5<O, T1, T2, T3, T4, T5> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P5(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
        }
    }

    public static final class P6<O, T1, T2, T3, T4, T5, T6> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P6(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
        }
    }

    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P7(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public App<O> apply(Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, O> fn) {
            return new App<>(fields, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6]));
        }
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    @FunctionalInterface
    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    @FunctionalInterface
    public interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }

    @FunctionalInterface
    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }
}
