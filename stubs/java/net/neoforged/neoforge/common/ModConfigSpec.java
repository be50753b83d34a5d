// Replacement for NeoForge's config spec (ModConfigSpec): typed values with defaults, kept in a TOML file via night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

/**
 * File rules, applied by {@link #load}:
 * <ul>
 * <li>file absent: every value takes its default and the file is written, each key preceded by its
 *     comment as {@code #} lines, plus a range line (ranged values) or an allowed-values line (enums);</li>
 * <li>file present: each value is read; a missing key, a value of the wrong type, a value out of range
 *     or an unknown enum name (names match exactly) takes the default, and if any of that happened the
 *     whole file is written back (keys not defined by the spec are dropped then).</li>
 * </ul>
 * Ints accept TOML integers only; doubles accept any TOML number. {@link ConfigValue#set} does not check
 * ranges; an out-of-range value set in memory is saved as is and corrected at the next load.
 */
public final class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** The values in definition order. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    @Override
    public synchronized boolean isLoaded() {
        return file != null;
    }

    @Override
    public synchronized void load(Path file) {
        boolean rewrite = false;
        if (!Files.exists(file)) {
            for (ConfigValue<?> v : values) {
                v.loadFrom(null);
            }
            rewrite = true;
        } else {
            CommentedConfig read;
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                read = TomlFormat.instance().createParser().parse(r);
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read config " + file, e);
            }
            for (ConfigValue<?> v : values) {
                if (!v.loadFrom(read.get(v.keys))) {
                    rewrite = true;
                }
            }
        }
        this.file = file;
        if (rewrite) {
            save();
        }
    }

    /** Writes every value, with its comments, to the loaded file. */
    @Override
    public synchronized void save() {
        if (file == null) {
            throw new IllegalStateException("config not loaded yet");
        }
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            out.set(v.keys, v.toToml());
            String comment = v.fullComment();
            if (comment != null) {
                out.setComment(v.keys, comment);
            }
        }
        try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            TomlFormat.instance().createWriter().write(out, w);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write config " + file, e);
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** Comment for the next define only. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public ConfigValue<Boolean> define(String path, boolean defaultValue) {
            return add(path, defaultValue, null, raw -> raw instanceof Boolean b ? b : null, v -> v);
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, defaultValue, "Range: " + min + " ~ " + max, raw -> {
                long n;
                if (raw instanceof Integer i) {
                    n = i;
                } else if (raw instanceof Long l) {
                    n = l;
                } else {
                    return null;
                }
                return n >= min && n <= max ? (int) n : null;
            }, v -> v);
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, defaultValue, "Range: " + min + " ~ " + max, raw -> {
                if (!(raw instanceof Number n)) {
                    return null;
                }
                double d = n.doubleValue();
                return d >= min && d <= max ? d : null;  // also refuses NaN
            }, v -> v);
        }

        public <V extends Enum<V>> ConfigValue<V> defineEnum(String path, V defaultValue) {
            V[] constants = defaultValue.getDeclaringClass().getEnumConstants();
            List<String> names = new ArrayList<>();
            for (V c : constants) {
                names.add(c.name());
            }
            return add(path, defaultValue, "Allowed Values: " + String.join(", ", names), raw -> {
                for (V c : constants) {
                    // Exact names here; NeoForge's defineEnum ignores case by default.
                    if (c.name().equals(raw)) {
                        return c;
                    }
                }
                return null;
            }, Enum::name);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <T> ConfigValue<T> add(String path, T def, String rangeLine,
                                       Function<Object, T> reader, Function<T, Object> writer) {
            ConfigValue<T> v = new ConfigValue<>(path, def, comment, rangeLine, reader, writer);
            comment = null;
            values.add(v);
            return v;
        }
    }

    /** One value; {@link #get()} and {@link #set} throw IllegalStateException until the spec is loaded. */
    public static final class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final List<String> keys;
        private final T defaultValue;
        private final String comment;
        private final String rangeLine;
        private final Function<Object, T> reader;
        private final Function<T, Object> writer;
        private volatile T value;

        private ConfigValue(String path, T defaultValue, String comment, String rangeLine,
                            Function<Object, T> reader, Function<T, Object> writer) {
            this.path = path;
            this.keys = Arrays.asList(path.split("\\."));
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.rangeLine = rangeLine;
            this.reader = reader;
            this.writer = writer;
        }

        public String getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        @Override
        public T get() {
            T v = value;
            if (v == null) {
                throw new IllegalStateException("config not loaded yet");
            }
            return v;
        }

        /** Changes the value in memory; the file changes on the spec's save(). */
        public void set(T newValue) {
            Objects.requireNonNull(newValue, "value");
            if (value == null) {
                throw new IllegalStateException("config not loaded yet");
            }
            value = newValue;
        }

        /** Takes the read value, or the default if it is absent or invalid; false when the default was used. */
        private boolean loadFrom(Object raw) {
            T read = raw == null ? null : reader.apply(raw);
            value = read == null ? defaultValue : read;
            return read != null;
        }

        private Object toToml() {
            return writer.apply(get());
        }

        private String fullComment() {
            if (comment == null) {
                return rangeLine;
            }
            return rangeLine == null ? comment : comment + "\n" + rangeLine;
        }
    }
}
