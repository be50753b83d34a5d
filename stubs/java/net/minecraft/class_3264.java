// Stand-in for Minecraft's resource type (ResourceType): client resources live under `assets/`.
package net.minecraft;

public enum class_3264 {
    field_14188 // client resources
}
