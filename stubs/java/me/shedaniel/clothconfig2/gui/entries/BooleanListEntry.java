// Replacement for Cloth Config's boolean toggle entry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Objects;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

/**
 * Holds the value only; Cloth Config's entry also draws the toggle and a reset button.
 */
public final class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    private boolean value;

    public BooleanListEntry(class_2561 fieldName, boolean value, Boolean defaultValue, Consumer<Boolean> saveConsumer) {
        super(fieldName, Boolean.class, defaultValue, saveConsumer);
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean value) {
        this.value = Objects.requireNonNull(value, "value");
    }

    /** A click on the toggle. */
    public void toggle() {
        value = !value;
    }
}
