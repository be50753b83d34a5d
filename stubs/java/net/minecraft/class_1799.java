// Stand-in for Minecraft's item stack (ItemStack): an item with enchantment levels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;
    private final Map<class_5321<class_1887>, Integer> enchantments = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** Empty. */
    public boolean method_7960() {
        // Unlike the game's stack, air or a zero count does not make this one empty.
        return item == null;
    }

    /** Is of the item. */
    public boolean method_31574(class_1792 item) {
        return this.item != null && this.item == item;
    }

    public class_1799 enchant(class_5321<class_1887> enchantment, int level) {
        enchantments.put(enchantment, level);
        return this;
    }

    int enchantmentLevel(class_5321<class_1887> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }
}
