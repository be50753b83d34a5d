// Stand-in for Minecraft's enchantment keys (Enchantments): the ones the mod names.
package net.minecraft;

import java.util.List;

public final class class_1893 {
    public static final class_5321<class_1887> field_9124 = key("fire_aspect");
    public static final class_5321<class_1887> field_9126 = key("flame");
    public static final class_5321<class_1887> field_9103 = key("power");
    public static final class_5321<class_1887> field_9116 = key("punch");
    public static final class_5321<class_1887> field_9121 = key("knockback");
    public static final class_5321<class_1887> field_9129 = key("feather_falling");
    public static final class_5321<class_1887> field_9122 = key("frost_walker");
    public static final class_5321<class_1887> field_23071 = key("soul_speed");
    public static final class_5321<class_1887> field_9128 = key("depth_strider");

    /**
     * The game's class has no such list, and it defines many more enchantments than these nine.
     */
    static final List<class_5321<class_1887>> ALL = List.of(field_9124, field_9126, field_9103, field_9116,
            field_9121, field_9129, field_9122, field_23071, field_9128);

    private class_1893() {
    }

    private static class_5321<class_1887> key(String id) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(id));
    }
}
