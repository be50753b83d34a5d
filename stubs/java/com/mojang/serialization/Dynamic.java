// Replacement for Mojang's DataFixerUpper Dynamic (com.mojang.serialization.Dynamic): a value paired with its ops.
package com.mojang.serialization;

/** A value together with the format it is in. */
public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    /** Only same-format conversion is supported (JsonOps to JsonOps returns this). */
    @SuppressWarnings("unchecked")
    public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
        if (outOps == (Object) ops) {
            return (Dynamic<R>) this;
        }
        throw new UnsupportedOperationException("Cannot convert from " + ops + " to " + outOps);
    }

    @Override
    public String toString() {
        return "Dynamic[" + value + "]";
    }
}
