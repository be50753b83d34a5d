// Replacement for Mojang's DataFixerUpper ops interface (com.mojang.serialization.DynamicOps): a marker for a data format.
package com.mojang.serialization;

/** A data format that codecs can read. Only {@link JsonOps} exists in this replacement. */
public interface DynamicOps<T> {
}
