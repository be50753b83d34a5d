// Stand-in for Minecraft's network codecs (PacketCodecs): the Vector3f one.
package net.minecraft;

import org.joml.Vector3f;

public final class class_9135 {
    public static final class_9139<class_9129, Vector3f> field_48558 = new class_9139<>() {
    };

    private class_9135() {
    }
}
