// Stand-in for Minecraft's chat formatting colours (Formatting): the colours the mod and the
// stand-in use.
package net.minecraft;

public enum class_124 {
    field_1075, // aqua
    field_1061  // red
}
