// Stand-in for Minecraft's entity (Entity): plain state that whoever drives the game sets, and a
// plain tick (previous position, move by velocity, age).
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private double x, y, z;
    private boolean removed;
    private class_1297 vehicle;

    /** Previous tick x / z. */
    public double field_6038, field_5989;
    /** Fall distance. */
    public float field_6017;
    /** Age in ticks. */
    public int field_6012;

    public class_243 velocity = class_243.field_1353;
    public class_243 look = new class_243(0, 0, 1);
    public boolean onGround, touchingWater, onFire, fireImmune, inLava, insideWall, sprinting;
    public int frozenTicks;
    public int air = 300;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** Eye y. */
    public double method_23320() {
        return y + type.eyeHeight();
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    /** Alive: not removed. */
    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5809() {
        return onFire;
    }

    public boolean method_5753() {
        return fireImmune;
    }

    public boolean method_5771() {
        return inLava;
    }

    public int method_32312() {
        return frozenTicks;
    }

    public int method_5669() {
        return air;
    }

    public boolean method_5757() {
        return insideWall;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public class_238 method_5829() {
        double half = type.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /** Look vector. */
    public class_243 method_5720() {
        return look;
    }

    public float method_17681() {
        return type.width();
    }

    public float method_17682() {
        return type.height();
    }

    /** The block position under the feet. */
    public class_2338 method_23314() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
    }

    /** Handles an entity status byte sent by the server; a plain entity has none to handle. */
    public void method_5711(byte status) {
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void startRiding(class_1297 vehicle) {
        this.vehicle = vehicle;
    }

    /** Removed entities are no longer alive; the world drops them on its next tick. */
    public void remove() {
        removed = true;
    }

    public void tick() {
        field_6038 = x;
        field_5989 = z;
        setPos(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
        field_6012++;
    }
}
