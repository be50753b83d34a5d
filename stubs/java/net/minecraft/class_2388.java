// Stand-in for Minecraft's block-state particle effect (BlockStateParticleEffect); its options
// name the block as `block_state`: a block id.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

public record class_2388(class_2396<class_2388> type, class_2680 state) implements class_2394 {
    @Override
    public class_2396<class_2388> method_10295() {
        return type;
    }

    @Override
    public String toString() {
        return "block_state=" + class_7923.BLOCK.method_10221(state.method_26204());
    }

    static MapCodec<class_2388> codec(class_2396<class_2388> type) {
        return new MapCodec<>() {
            @Override
            public DataResult<class_2388> decode(JsonObject input) {
                JsonElement blockState = input.get("block_state");
                if (blockState == null) return DataResult.error(() -> "No key block_state in " + input);
                // Reads a bare block id as its default state; Minecraft reads a state object with
                // Name and Properties.
                return class_2960.field_25139.decode(blockState).flatMap(id -> {
                    class_2248 block = class_7923.BLOCK.method_10223(id);
                    return block == null
                            ? DataResult.<class_2388>error(() -> "block_state: Unknown block " + id)
                            : DataResult.success(new class_2388(type, block.method_9564()));
                });
            }
        };
    }
}
