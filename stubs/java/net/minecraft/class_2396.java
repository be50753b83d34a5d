// Stand-in for Minecraft's particle type (ParticleType): how its options decode.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public boolean alwaysShow() {
        return alwaysShow;
    }

    /** Codec of this type's options, read from the same object as the type id. */
    public abstract MapCodec<T> method_29138();

    /** Network codec of this type's options. */
    public abstract class_9139<? super class_9129, T> method_56179();
}
