// Stand-in for Minecraft's fluid state (FluidState): empty or water.
package net.minecraft;

public record class_3610(boolean empty) {
    public static final class_3610 EMPTY = new class_3610(true);
    public static final class_3610 WATER = new class_3610(false);

    public boolean method_15769() {
        return empty;
    }
}
