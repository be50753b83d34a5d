// Replacement for Cloth Config's integer slider entry: values are clamped to the slider's ends.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Objects;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public final class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final int min;
    private final int max;
    private int value;

    public IntegerSliderEntry(class_2561 fieldName, int value, int min, int max, Integer defaultValue,
                              Consumer<Integer> saveConsumer) {
        super(fieldName, Integer.class, defaultValue, saveConsumer);
        if (min > max) {
            throw new IllegalArgumentException("min " + min + " > max " + max);
        }
        this.min = min;
        this.max = max;
        this.value = Math.max(min, Math.min(max, value));
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    /** Moves the slider; a value past either end stops at that end. */
    @Override
    public void setValue(Integer value) {
        Objects.requireNonNull(value, "value");
        this.value = Math.max(min, Math.min(max, value));
    }
}
