// Stand-in for Minecraft's block (Block): its default state, fluid and tags.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    private final class_2680 defaultState;
    final class_3610 fluid;
    final Set<class_6862<class_2248>> tags;

    public class_2248(class_3610 fluid, Set<class_6862<class_2248>> tags) {
        this.fluid = fluid;
        this.tags = tags;
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
