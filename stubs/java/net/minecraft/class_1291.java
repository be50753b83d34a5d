// Stand-in for Minecraft's status effect (StatusEffect).
package net.minecraft;

public class class_1291 {
}
