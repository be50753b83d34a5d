// Stand-in for Minecraft's built-in registries (Registries), filled with the vanilla entries that
// the mod's code names and its shipped data refers to; more come through class_2378.method_10230.
package net.minecraft;

import java.lang.invoke.MethodHandles;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(key("entity_type"));
    public static final class_2378<class_3414> field_41172 = new class_2378<>(key("sound_event"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(key("particle_type"));
    public static final class_2378<class_2248> BLOCK = new class_2378<>(key("block"));

    static {
        // The vanilla entries register themselves as their holder classes initialise.
        for (Class<?> holder : new Class<?>[] {class_1299.class, class_3417.class, class_2398.class, class_2246.class}) {
            try {
                MethodHandles.lookup().ensureInitialized(holder);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private class_7923() {
    }

    private static <T> class_5321<class_2378<T>> key(String id) {
        return class_5321.method_29180(class_2960.method_60654(id));
    }
}
