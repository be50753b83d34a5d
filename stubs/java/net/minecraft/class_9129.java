// Stand-in for Minecraft's registry-aware network buffer (RegistryByteBuf).
package net.minecraft;

public class class_9129 {
}
