// Stand-in for Minecraft's block tags (BlockTags): the one the mod reads.
package net.minecraft;

public final class class_3481 {
    /** Soul speed blocks: soul sand and soul soil. */
    public static final class_6862<class_2248> field_23063 = new class_6862<>(class_2960.method_60654("soul_speed_blocks"));

    private class_3481() {
    }
}
