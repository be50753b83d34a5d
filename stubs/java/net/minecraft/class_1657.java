// Stand-in for Minecraft's player entity (PlayerEntity): spectator flag and attack charge.
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean spectator;
    public float attackCharge = 1.0F;

    public class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public boolean method_7325() {
        return spectator;
    }

    /** Attack charge, 0..1. */
    public float method_7261(float partialTick) {
        return attackCharge;
    }
}
