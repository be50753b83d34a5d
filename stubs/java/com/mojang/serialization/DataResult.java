// Replacement for Mojang's DataFixerUpper DataResult (com.mojang.serialization.DataResult): a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** Either a successful value or an error message (never both). */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    /** The value, or empty on error. */
    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    /** The error message, or empty on success. */
    public Optional<String> errorMessage() {
        return isError() ? Optional.of(message.get()) : Optional.empty();
    }

    /** On error, passes the message to {@code onError} and returns empty. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        // No partial result is kept, so an error always gives empty; Mojang's returns a partial
        // value when present.
        if (isError()) {
            onError.accept(message.get());
            return Optional.empty();
        }
        return Optional.ofNullable(value);
    }

    /** The value; throws IllegalStateException with the message on error. */
    public R getOrThrow() {
        if (isError()) {
            throw new IllegalStateException(message.get());
        }
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> fn) {
        return isSuccess() ? success(fn.apply(value)) : error(message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> fn) {
        return isSuccess() ? fn.apply(value) : error(message);
    }

    /** Rewrites the error message; a success is returned unchanged. */
    public DataResult<R> mapError(UnaryOperator<String> fn) {
        if (isSuccess()) {
            return this;
        }
        Supplier<String> old = message;
        return error(() -> fn.apply(old.get()));
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.success[" + value + "]" : "DataResult.error[" + message.get() + "]";
    }
}
