// Replacement for Cloth Config's enum selector entry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public final class EnumListEntry<E extends Enum<?>> extends AbstractConfigListEntry<E> {
    private final List<E> values;
    private E value;

    public EnumListEntry(class_2561 fieldName, Class<E> type, E value, E defaultValue, Consumer<E> saveConsumer) {
        super(fieldName, type, defaultValue, saveConsumer);
        this.values = List.of(type.getEnumConstants());
        this.value = Objects.requireNonNull(value, "value");
    }

    /** The constants offered, in declaration order. */
    public List<E> getValues() {
        return values;
    }

    @Override
    public E getValue() {
        return value;
    }

    @Override
    public void setValue(E value) {
        this.value = Objects.requireNonNull(value, "value");
    }

    /** A click on the selector: the next constant, wrapping around. */
    public void cycle() {
        value = values.get((values.indexOf(value) + 1) % values.size());
    }
}
