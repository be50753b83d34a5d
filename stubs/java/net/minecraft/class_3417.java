// Stand-in for Minecraft's sound events (SoundEvents): the one the mod names.
package net.minecraft;

public final class class_3417 {
    /** A dolphin splash. */
    public static final class_3414 field_14887 = register("entity.dolphin.splash");

    private class_3417() {
    }

    private static class_3414 register(String id) {
        class_2960 key = class_2960.method_60654(id);
        return class_2378.method_10230(class_7923.field_41172, key, new class_3414(key));
    }
}
