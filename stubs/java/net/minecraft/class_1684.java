// Stand-in for Minecraft's thrown ender pearl (EnderPearlEntity).
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1937 world, class_1297 owner) {
        super(class_1299.ENDER_PEARL, world, owner);
    }
}
