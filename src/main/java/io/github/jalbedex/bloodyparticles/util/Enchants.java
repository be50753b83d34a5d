/*
 * Gives short names to a set of enchantment registry keys and reads an item stack's level of one
 * of them, resolving the key through the registry access of the given entity's world.
 */
package io.github.jalbedex.bloodyparticles.util;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public final class Enchants {
    private Enchants() {}

    public static final class_5321<class_1887> FIRE_ASPECT = class_1893.field_9124;
    public static final class_5321<class_1887> FLAME = class_1893.field_9126;
    public static final class_5321<class_1887> POWER = class_1893.field_9103;
    public static final class_5321<class_1887> PUNCH = class_1893.field_9116;
    public static final class_5321<class_1887> KNOCKBACK = class_1893.field_9121;
    public static final class_5321<class_1887> FEATHER_FALLING = class_1893.field_9129;
    public static final class_5321<class_1887> FROST_WALKER = class_1893.field_9122;
    public static final class_5321<class_1887> SOUL_SPEED = class_1893.field_23071;
    public static final class_5321<class_1887> DEPTH_STRIDER = class_1893.field_9128;

    public static int level(class_1297 ctx, class_1799 stack, class_5321<class_1887> key) {
        // Any exception thrown while resolving the key or reading the level yields 0, so callers
        // cannot tell a failed lookup from a stack without the enchantment.
        try {
            class_6880<class_1887> holder = ctx.method_37908().method_30349()
                    .method_46762(class_7924.field_41265)
                    .method_46747(key);
            return class_1890.method_8225(holder, stack);
        } catch (Exception e) {
            return 0;
        }
    }
}
