// Stand-in for Minecraft's status effects (StatusEffects): the ones the mod reads.
package net.minecraft;

public final class class_1294 {
    private static final class_5321<class_2378<class_1291>> REGISTRY = class_5321.method_29180(class_2960.method_60654("mob_effect"));

    public static final class_6880<class_1291> field_5899 = effect("poison");
    public static final class_6880<class_1291> field_5920 = effect("wither");
    public static final class_6880<class_1291> field_5902 = effect("levitation");
    public static final class_6880<class_1291> field_5919 = effect("blindness");

    private class_1294() {
    }

    private static class_6880<class_1291> effect(String id) {
        return new class_6880<>(class_5321.method_29179(REGISTRY, class_2960.method_60654(id)), new class_1291());
    }
}
