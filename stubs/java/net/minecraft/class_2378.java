// Stand-in for Minecraft's registry (Registry): ids to values, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registers a value under an id; an id can be registered once. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration for " + id);
        registry.byId.put(id, new class_6880<>(class_5321.method_29179(registry.key, id), value));
        registry.ids.put(value, id);
        return value;
    }

    /** The value of an id, or null. */
    public T method_10223(class_2960 id) {
        class_6880<T> entry = byId.get(id);
        return entry == null ? null : entry.value();
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    /** The id of a value, or null. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** The entry of a key; a missing key is an error. */
    public class_6880<T> method_46747(class_5321<T> entryKey) {
        class_6880<T> entry = byId.get(entryKey.value());
        if (entry == null) throw new IllegalStateException("Missing key in " + key.value() + ": " + entryKey.value());
        return entry;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880::value).iterator();
    }
}
