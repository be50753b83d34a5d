// Replacement for Cloth Config's boolean toggle builder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.class_2561;

/**
 * Unlike Cloth Config's builder, this one sets no tooltips.
 */
public final class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanListEntry, BooleanToggleBuilder> {
    private final boolean value;

    public BooleanToggleBuilder(class_2561 fieldName, boolean value) {
        super(fieldName);
        this.value = value;
    }

    @Override
    public BooleanListEntry build() {
        return new BooleanListEntry(fieldName, value, defaultValue, saveConsumer);
    }
}
