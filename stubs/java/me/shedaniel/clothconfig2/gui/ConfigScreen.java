// Replacement for Cloth Config's config screen: holds the categories and entries and saves them; nothing is drawn.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public class_437 getParentScreen() {
        return parent;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** Every entry, category by category, in the order added. */
    public List<AbstractConfigListEntry<?>> getEntries() {
        List<AbstractConfigListEntry<?>> all = new ArrayList<>();
        for (ConfigCategory c : categories) {
            all.addAll(c.getEntries());
        }
        return all;
    }

    /** The first entry whose label text is {@code label}; IllegalArgumentException if there is none. */
    public AbstractConfigListEntry<?> getEntry(String label) {
        for (AbstractConfigListEntry<?> e : getEntries()) {
            if (e.getFieldName().getString().equals(label)) {
                return e;
            }
        }
        throw new IllegalArgumentException("no entry labelled " + label);
    }

    /** As {@link #getEntry(String)}, checking that the entry holds values of {@code valueType}. */
    @SuppressWarnings("unchecked")
    public <T> AbstractConfigListEntry<T> getEntry(String label, Class<T> valueType) {
        AbstractConfigListEntry<?> e = getEntry(label);
        if (e.getValueType() != valueType) {
            throw new IllegalArgumentException(label + " holds " + e.getValueType().getName()
                    + ", not " + valueType.getName());
        }
        return (AbstractConfigListEntry<T>) e;
    }

    public boolean hasErrors() {
        for (AbstractConfigListEntry<?> e : getEntries()) {
            if (e.getError().isPresent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The save button. With an entry in error nothing is saved and false is returned; otherwise each
     * entry's save consumer gets its value, in order, then the saving runnable runs, and true is returned.
     */
    public boolean save() {
        if (hasErrors()) {
            return false;
        }
        for (AbstractConfigListEntry<?> e : getEntries()) {
            e.save();
        }
        if (savingRunnable != null) {
            savingRunnable.run();
        }
        return true;
    }
}
