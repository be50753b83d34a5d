// Replacement for Cloth Config's ConfigEntryBuilder: starts the builders for each kind of entry.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;

import net.minecraft.class_2561;

/**
 * Only four kinds of entry can be started here; Cloth Config's entry builder offers many more.
 */
public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {}

    public BooleanToggleBuilder startBooleanToggle(class_2561 fieldName, boolean value) {
        return new BooleanToggleBuilder(fieldName, value);
    }

    public DoubleFieldBuilder startDoubleField(class_2561 fieldName, double value) {
        return new DoubleFieldBuilder(fieldName, value);
    }

    public IntSliderBuilder startIntSlider(class_2561 fieldName, int value, int min, int max) {
        return new IntSliderBuilder(fieldName, value, min, max);
    }

    public <E extends Enum<?>> EnumSelectorBuilder<E> startEnumSelector(class_2561 fieldName, Class<E> type, E value) {
        return new EnumSelectorBuilder<>(fieldName, type, value);
    }
}
