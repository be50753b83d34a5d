// Replacement for Cloth Config's integer slider builder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;

import net.minecraft.class_2561;

/**
 * Cloth Config's setMin, setMax and setTextGetter are missing here.
 */
public final class IntSliderBuilder extends FieldBuilder<Integer, IntegerSliderEntry, IntSliderBuilder> {
    private final int value;
    private final int min;
    private final int max;

    public IntSliderBuilder(class_2561 fieldName, int value, int min, int max) {
        super(fieldName);
        this.value = value;
        this.min = min;
        this.max = max;
    }

    @Override
    public IntegerSliderEntry build() {
        return new IntegerSliderEntry(fieldName, value, min, max, defaultValue, saveConsumer);
    }
}
