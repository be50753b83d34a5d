// Stand-in for Minecraft's extra codecs (Codecs): a Vector3f as 3 floats.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import org.joml.Vector3f;

public final class class_5699 {
    public static final Codec<Vector3f> field_40723 = Codec.FLOAT.listOf().comapFlatMap(
            list -> list.size() == 3
                    ? DataResult.success(new Vector3f(list.get(0), list.get(1), list.get(2)))
                    : DataResult.error(() -> "Vector3f needs 3 floats, got " + list),
            v -> List.of(v.x(), v.y(), v.z()));

    private class_5699() {
    }
}
