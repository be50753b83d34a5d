// Stand-in for Minecraft's living entity (LivingEntity): health, hurt time, effects, equipment,
// arm swing, and its entity status handler (the mod's mixin target).
package net.minecraft;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_1309 extends class_1297 {
    /** Hurt time. */
    public int field_6235;
    /** Invulnerability ticks. */
    public int field_6008;
    /** Hand swinging. */
    public boolean field_6252;

    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public boolean climbing;
    private int swingTicks;
    private final Set<class_6880<class_1291>> effects = new HashSet<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.contains(effect);
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6032() {
        return health;
    }

    /** Main-hand stack. */
    public class_1799 method_6047() {
        return method_6118(class_1304.MAINHAND);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    public boolean method_6101() {
        return climbing;
    }

    /** Status 2 starts the hurt animation; other statuses are handled by the entity. */
    @Override
    public void method_5711(byte status) {
        if (status == 2) {
            field_6235 = 10;
        } else {
            super.method_5711(status);
        }
    }

    /** Damage as the server reports it: health falls and the hurt time starts at 10. */
    public void damage(float amount) {
        health = Math.max(0.0F, health - amount);
        field_6235 = 10;
    }

    public void addEffect(class_6880<class_1291> effect) {
        effects.add(effect);
    }

    public void equip(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** Starts an arm swing, which lasts 6 ticks. */
    public void swingHand() {
        field_6252 = true;
        swingTicks = 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        if (field_6252 && ++swingTicks >= 6) field_6252 = false;
    }
}
