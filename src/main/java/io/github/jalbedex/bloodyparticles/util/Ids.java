/*
 * Wraps the two identifier factory calls, one taking a single string and one taking namespace and
 * path.
 */
package io.github.jalbedex.bloodyparticles.util;

import net.minecraft.class_2960;

/** Helpers for creating identifiers */
public final class Ids {
	private Ids() {/* Utility class */ }
	
    public static class_2960 of(String id) {
        return class_2960.method_60654(id);
    }

    public static class_2960 of(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }
}
