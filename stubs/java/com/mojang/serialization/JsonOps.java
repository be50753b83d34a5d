// Replacement for Mojang's DataFixerUpper JSON ops (com.mojang.serialization.JsonOps): marks Gson JsonElement input.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** The Gson JSON format; codecs decode {@link JsonElement} values. */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
