// Replacement for Cloth Config's enum selector builder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;

import net.minecraft.class_2561;

/**
 * Unlike Cloth Config's builder, no enum name provider can be set.
 */
public final class EnumSelectorBuilder<E extends Enum<?>> extends FieldBuilder<E, EnumListEntry<E>, EnumSelectorBuilder<E>> {
    private final Class<E> type;
    private final E value;

    public EnumSelectorBuilder(class_2561 fieldName, Class<E> type, E value) {
        super(fieldName);
        this.type = type;
        this.value = value;
    }

    @Override
    public EnumListEntry<E> build() {
        return new EnumListEntry<>(fieldName, type, value, defaultValue, saveConsumer);
    }
}
