// Replacement for Cloth Config's common entry builder: default value and save consumer.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public abstract class FieldBuilder<T, A extends AbstractConfigListEntry<T>, SELF extends FieldBuilder<T, A, SELF>> {
    protected final class_2561 fieldName;
    protected T defaultValue;
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(class_2561 fieldName) {
        this.fieldName = fieldName;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return self();
    }

    /** Called with the entry's value when the screen is saved. */
    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    @SuppressWarnings("unchecked")
    private SELF self() {
        return (SELF) this;
    }

    public abstract A build();
}
