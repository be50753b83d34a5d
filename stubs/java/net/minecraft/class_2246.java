// Stand-in for Minecraft's blocks (Blocks): the ones the mod names, plus air, soul sand, soul soil
// and the redstone block of the shipped data.
package net.minecraft;

import java.util.Set;

public final class class_2246 {
    public static final class_2248 AIR = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10161 = register("oak_planks");
    public static final class_2248 field_10382 = register("water", class_3610.WATER, Set.of());
    public static final class_2248 field_10295 = register("ice");
    public static final class_2248 field_10225 = register("packed_ice");
    public static final class_2248 field_10384 = register("blue_ice");
    public static final class_2248 field_10110 = register("frosted_ice");
    public static final class_2248 field_10477 = register("snow");
    public static final class_2248 field_10491 = register("snow_block");
    public static final class_2248 field_27879 = register("powder_snow");
    public static final class_2248 SOUL_SAND = register("soul_sand", class_3610.EMPTY, Set.of(class_3481.field_23063));
    public static final class_2248 SOUL_SOIL = register("soul_soil", class_3610.EMPTY, Set.of(class_3481.field_23063));
    public static final class_2248 REDSTONE_BLOCK = register("redstone_block");

    private class_2246() {
    }

    private static class_2248 register(String id) {
        return register(id, class_3610.EMPTY, Set.of());
    }

    /**
     * Tags are fixed here when a block is registered, while the game loads block tags from data
     * packs and can change them on reload.
     */
    private static class_2248 register(String id, class_3610 fluid, Set<class_6862<class_2248>> tags) {
        return class_2378.method_10230(class_7923.BLOCK, class_2960.method_60654(id), new class_2248(fluid, tags));
    }
}
