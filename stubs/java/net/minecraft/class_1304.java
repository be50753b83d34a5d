// Stand-in for Minecraft's equipment slots (EquipmentSlot).
package net.minecraft;

public enum class_1304 {
    MAINHAND,
    field_6166 // feet
}
