// Stand-in for Minecraft's hand (Hand).
package net.minecraft;

public enum class_1268 {
    field_5808 // main hand
}
