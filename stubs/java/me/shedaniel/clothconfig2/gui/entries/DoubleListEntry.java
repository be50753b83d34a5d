// Replacement for Cloth Config's double field entry: a value outside min/max (or NaN) is shown as an error.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public final class DoubleListEntry extends AbstractConfigListEntry<Double> {
    private final double min;
    private final double max;
    private double value;

    public DoubleListEntry(class_2561 fieldName, double value, double min, double max, Double defaultValue,
                           Consumer<Double> saveConsumer) {
        super(fieldName, Double.class, defaultValue, saveConsumer);
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    @Override
    public Double getValue() {
        return value;
    }

    /** Takes any number; one outside min/max stays in the field but puts the entry in error. */
    @Override
    public void setValue(Double value) {
        this.value = Objects.requireNonNull(value, "value");
    }

    @Override
    public Optional<class_2561> getError() {
        if (Double.isNaN(value)) {
            return Optional.of(class_2561.method_43470("Not a number"));
        }
        if (value < min) {
            return Optional.of(class_2561.method_43470("Value too small, minimum is " + min));
        }
        if (value > max) {
            return Optional.of(class_2561.method_43470("Value too large, maximum is " + max));
        }
        return Optional.empty();
    }
}
