// Stand-in for Minecraft's registry access of a world (DynamicRegistryManager): here, the
// enchantment registry with the vanilla enchantments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public static class_5455 vanilla() {
        class_5455 access = new class_5455();
        class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);
        for (class_5321<class_1887> key : class_1893.ALL) class_2378.method_10230(enchantments, key.value(), new class_1887());
        access.registries.put(class_7924.field_41265, enchantments);
        return access;
    }

    /** The registry of a key; a missing one is an error. */
    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.value());
        return (class_2378<T>) registry;
    }
}
