// Stand-in for Minecraft's action result (ActionResult): the one the mod returns.
package net.minecraft;

public enum class_1269 {
    field_5811 // pass
}
