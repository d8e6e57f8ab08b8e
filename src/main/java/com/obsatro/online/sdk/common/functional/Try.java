package com.obsatro.online.sdk.common.functional;

import javax.annotation.Nonnull;

/**
 * The outcome of a computation that may fail: a Success holding its value or a Failure holding
 * its error.
 */
public abstract class Try<T> {

    /**
     * A supplier that may throw.
     */
    public interface CheckedSupplier<T> {
        T get() throws Throwable;
    }

    public interface Predicate<T> {
        boolean test(T value);
    }

    public interface Supplier<T> {
        T get();
    }

    public interface Function<T, R> {
        R apply(T value);
    }

    private Try() {
    }

    /**
     * Runs the supplier now; what it throws becomes a Failure.
     */
    public static <T> Try<T> of(CheckedSupplier<T> supplier) {
        try {
            return success(supplier.get());
        } catch (Throwable throwable) {
            return failure(throwable);
        }
    }

    public static <T> Try<T> success(T value) {
        return new Success<>(value);
    }

    public static <T> Try<T> failure(Throwable error) {
        return new Failure<>(error);
    }

    /**
     * A Success whose value fails the predicate becomes a Failure with the supplied error. A
     * Failure stays as it is.
     */
    public abstract Try<T> filter(Predicate<? super T> predicate,
                                  Supplier<? extends Throwable> errorSupplier);

    /**
     * Applies the mapper to a Success's value. A Failure is passed on unchanged.
     */
    public abstract <U> Try<U> flatMap(Function<? super T, Try<U>> mapper);

    public static final class Success<T> extends Try<T> {
        @Nonnull
        public final T value;

        Success(T value) {
            this.value = value;
        }

        @Override
        public Try<T> filter(Predicate<? super T> predicate,
                             Supplier<? extends Throwable> errorSupplier) {
            return predicate.test(value) ? this : Try.<T>failure(errorSupplier.get());
        }

        @Override
        public <U> Try<U> flatMap(Function<? super T, Try<U>> mapper) {
            return mapper.apply(value);
        }

        @Override
        public String toString() {
            return "Success(" + value + ")";
        }
    }

    public static final class Failure<T> extends Try<T> {
        public final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }

        @Override
        public Try<T> filter(Predicate<? super T> predicate,
                             Supplier<? extends Throwable> errorSupplier) {
            return this;
        }

        @Override
        public <U> Try<U> flatMap(Function<? super T, Try<U>> mapper) {
            return failure(error);
        }

        @Override
        public String toString() {
            return "Failure(" + error + ")";
        }
    }
}
