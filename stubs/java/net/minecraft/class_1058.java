// Stand-in for Minecraft's texture sprite (Sprite): its texture id.
package net.minecraft;

public record class_1058(class_2960 id) {
}
