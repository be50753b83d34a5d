// Stand-in for Minecraft's item-stack particle effect (ItemStackParticleEffect): carries its stack.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

public record class_2392(class_2396<class_2392> type, class_1799 stack) implements class_2394 {
    /** No item registry is kept here, so item particles come from code only, never from data. */
    static final MapCodec<class_2392> CODEC = new MapCodec<>() {
        @Override
        public DataResult<class_2392> decode(JsonObject input) {
            return DataResult.error(() -> "Item particles cannot be read from data here");
        }
    };

    @Override
    public class_2396<class_2392> method_10295() {
        return type;
    }
}
