// Stand-in for Minecraft's network codec (PacketCodec). No network runs here, so it only carries
// its type.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    /** A codec of one field. */
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> from, Function<T1, C> to) {
        return new class_9139<>() {
        };
    }
}
