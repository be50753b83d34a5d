// Stand-in for Minecraft's text style (Style): immutable colour, underline, click and hover.
package net.minecraft;

public record class_2583(class_124 color, boolean underlined, class_2558 clickEvent, class_2568 hoverEvent) {
    public static final class_2583 EMPTY = new class_2583(null, false, null, null);

    /**
     * The game converts this formatting to a text colour, but here the formatting itself is kept.
     */
    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_30938(boolean underlined) {
        return new class_2583(color, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, underlined, clickEvent, hoverEvent);
    }
}
