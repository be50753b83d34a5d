// Stand-in for Minecraft's enchantment helper (EnchantmentHelper).
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    /** The level of an enchantment on a stack, 0 if none. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantmentLevel(enchantment.key());
    }
}
