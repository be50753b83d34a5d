// Stand-in for Minecraft's items (Items): the ones the mod names.
package net.minecraft;

public final class class_1802 {
    /** Bow. */
    public static final class_1792 field_8102 = new class_1792();
    /** The red item used for low-HP blood. */
    public static final class_1792 field_8793 = new class_1792();

    private class_1802() {
    }
}
