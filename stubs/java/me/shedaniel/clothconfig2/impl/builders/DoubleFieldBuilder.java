// Replacement for Cloth Config's double field builder; min and max default to unbounded.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;

import net.minecraft.class_2561;

public final class DoubleFieldBuilder extends FieldBuilder<Double, DoubleListEntry, DoubleFieldBuilder> {
    private final double value;
    /**
     * Setters only replace these bounds; Cloth Config's removeMin and removeMax are missing here.
     */
    private double min = Double.NEGATIVE_INFINITY;
    private double max = Double.POSITIVE_INFINITY;

    public DoubleFieldBuilder(class_2561 fieldName, double value) {
        super(fieldName);
        this.value = value;
    }

    public DoubleFieldBuilder setMin(double min) {
        this.min = min;
        return this;
    }

    public DoubleFieldBuilder setMax(double max) {
        this.max = max;
        return this;
    }

    @Override
    public DoubleListEntry build() {
        return new DoubleListEntry(fieldName, value, min, max, defaultValue, saveConsumer);
    }
}
