// Stand-in for Minecraft's click event of a text style (ClickEvent).
package net.minecraft;

public record class_2558(class_2559 action, String value) {
    public enum class_2559 {
        field_11746 // open file
    }
}
