// Stand-in for Minecraft's enchantment (Enchantment).
package net.minecraft;

public class class_1887 {
}
