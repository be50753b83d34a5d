// Stand-in for Minecraft's command registry access (CommandRegistryAccess).
package net.minecraft;

public interface class_7157 {
}
