// Replacement for Cloth Config's AbstractConfigListEntry: one labelled value on a config screen.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private final Class<T> valueType;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;

    protected AbstractConfigListEntry(class_2561 fieldName, Class<T> valueType, T defaultValue,
                                      Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    /** The label. */
    public class_2561 getFieldName() {
        return fieldName;
    }

    public Class<T> getValueType() {
        return valueType;
    }

    /** The value given to setDefaultValue, or null. */
    public T getDefaultValue() {
        return defaultValue;
    }

    public abstract T getValue();

    /** Sets the shown value, as a person editing the entry would (null is refused). */
    public abstract void setValue(T value);

    /** The error shown under the entry, if its value cannot be saved. */
    public Optional<class_2561> getError() {
        return Optional.empty();
    }

    /** Passes the value to the save consumer; throws IllegalStateException while the entry has an error. */
    public void save() {
        if (getError().isPresent()) {
            throw new IllegalStateException(fieldName.getString() + ": " + getError().get().getString());
        }
        if (saveConsumer != null) {
            saveConsumer.accept(getValue());
        }
    }
}
