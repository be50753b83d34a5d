// Stand-in for Minecraft's particle types (ParticleTypes): the vanilla types the mod and its data
// use, and the codec of any effect: `type` (a registered id) then that type's options.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class class_2398 {
    public static final class_2400 field_11240 = simple("flame");
    public static final class_2400 field_27783 = simple("small_flame");
    public static final class_2400 field_11251 = simple("smoke");
    public static final class_2400 field_11237 = simple("large_smoke");
    public static final class_2400 field_11239 = simple("lava");
    public static final class_2400 field_11227 = simple("sweep_attack");
    public static final class_2400 field_11208 = simple("enchanted_hit");
    public static final class_2400 field_11249 = simple("witch");
    public static final class_2400 field_11216 = simple("dragon_breath");
    public static final class_2400 field_11214 = simple("portal");
    public static final class_2400 field_11248 = simple("firework");
    public static final class_2400 field_11247 = simple("bubble");
    public static final class_2400 field_11244 = simple("fishing");
    public static final class_2400 field_11222 = simple("dolphin");
    public static final class_2400 field_11207 = simple("end_rod");
    public static final class_2400 field_11205 = simple("crit");
    public static final class_2400 field_11202 = simple("splash");
    public static final class_2400 field_17430 = simple("campfire_cosy_smoke");
    public static final class_2400 field_23114 = simple("soul");
    public static final class_2400 field_46763 = simple("dust_plume");
    public static final class_2400 field_46911 = simple("white_smoke");
    public static final class_2400 BUBBLE_POP = simple("bubble_pop");
    /**
     * Item options never decode here, while the game reads an item stack from the options.
     */
    public static final class_2396<class_2392> field_11218 = register("item", t -> class_2392.CODEC);
    public static final class_2396<class_2388> field_11217 = register("block", class_2388::codec);
    public static final class_2396<class_2388> field_11206 = register("falling_dust", class_2388::codec);
    public static final class_2396<class_2390> field_11212 = register("dust", t -> class_2390.CODEC);

    /** Any effect: its type's id under `type`, and that type's options in the same object. */
    public static final Codec<class_2394> field_25125 = json -> {
        if (!(json instanceof JsonObject obj)) return DataResult.error(() -> "Not a JSON object: " + json);
        JsonElement type = obj.get("type");
        if (type == null) return DataResult.error(() -> "No key type in " + json);
        return class_2960.field_25139.decode(type).flatMap(id -> {
            class_2396<?> particleType = class_7923.field_41180.method_10223(id);
            if (particleType == null) return DataResult.error(() -> "Unknown particle type: " + id);
            return particleType.method_29138().decode(obj).map(effect -> (class_2394) effect);
        });
    };

    private class_2398() {
    }

    private static class_2400 simple(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(id), new class_2400(false));
    }

    private static <T extends class_2394> class_2396<T> register(String id, Function<class_2396<T>, MapCodec<T>> codec) {
        class_2396<T> type = new class_2396<>(false) {
            private final MapCodec<T> mapCodec = codec.apply(this);

            @Override
            public MapCodec<T> method_29138() {
                return mapCodec;
            }

            @Override
            public class_9139<? super class_9129, T> method_56179() {
                // This packet codec carries nothing, unlike the game's, which encodes the type's
                // options for the network.
                return new class_9139<>() {
                };
            }
        };
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(id), type);
    }
}
