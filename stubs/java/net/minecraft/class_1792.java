// Stand-in for Minecraft's item (Item).
package net.minecraft;

public class class_1792 {
}
