// Stand-in for Minecraft's entity type (EntityType): spawn group and size; a few vanilla types are
// registered, more come through class_2378.method_10230.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = register("player", class_1311.field_17715, 0.6F, 1.8F, 1.62F);
    public static final class_1299<class_1309> ZOMBIE = register("zombie", class_1311.MONSTER, 0.6F, 1.95F, 1.74F);
    public static final class_1299<class_1309> SKELETON = register("skeleton", class_1311.MONSTER, 0.6F, 1.99F, 1.74F);
    public static final class_1299<class_1309> COW = register("cow", class_1311.CREATURE, 0.9F, 1.4F, 1.3F);
    public static final class_1299<class_1665> ARROW = register("arrow", class_1311.field_17715, 0.5F, 0.5F, 0.13F);
    public static final class_1299<class_1684> ENDER_PEARL = register("ender_pearl", class_1311.field_17715, 0.25F, 0.25F, 0.2F);

    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final float eyeHeight;

    public class_1299(class_1311 spawnGroup, float width, float height, float eyeHeight) {
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1311 group, float w, float h, float eye) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), new class_1299<>(group, w, h, eye));
    }

    /** The spawn group. */
    public class_1311 method_5891() {
        return spawnGroup;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float eyeHeight() {
        return eyeHeight;
    }
}
