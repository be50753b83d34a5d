// Stand-in for Minecraft's block state (BlockState).
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    /** Is of the block. */
    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public class_3610 method_26227() {
        return block.fluid;
    }

    /** In the tag. */
    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }
}
