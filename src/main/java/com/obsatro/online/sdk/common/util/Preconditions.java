package com.obsatro.online.sdk.common.util;

import java.util.Collection;
import java.util.Collections;

/**
 * Static null and emptiness checks. Failures throw IllegalArgumentException, except the
 * one-argument checkNotNull, which throws NullPointerException.
 */
public final class Preconditions {
    public static boolean isEqual(final Object o1, final Object o2) {
        // Two nulls are equal, and null against non-null is not. Otherwise the result comes from
        // o1.equals.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static boolean collectionIsEmpty(final Collection<?> col) {
        // A null collection counts as empty.
        return col == null || col.isEmpty();
    }

    public static int hashCodeOfObject(final Object o) {
        // Null hashes to 0.
        if (o == null)
            return 0;

        return o.hashCode();
    }

    public static boolean isNotEmpty(final CharSequence s) {
        return s != null && s.length() > 0;
    }

    public static boolean isEmpty(final CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The message is the name followed by " == null", for example "clazz == null".
     */
    public static void checkNotNull(final Object obj, final String varName) {
        if (obj == null)
            throw new IllegalArgumentException(varName + " == null");
    }

    public static <T> T requireNonNull(final T object, final String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }

        return object;
    }

    /**
     * Throws IllegalArgumentException if object given as an argument is not null.
     * <p/>
     * Useful when a consumer would like to avoid passing that argument along with another from user.
     *
     * @param object  object to check whether it is null
     * @param message message passed to consumer
     * @throws IllegalArgumentException when param passed not null
     */
    public static <T> void requireNull(final T object, final String message) {
        if (object != null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws IllegalArgumentException if validation checking given as an argument return false
     */
    public static void requireTrue(final boolean returnBooleanValidationCheckFunction, final String message) {
        if (!returnBooleanValidationCheckFunction)
            throw new IllegalArgumentException(message);
    }

    public static <T extends CharSequence> T requireNotEmpty(final T charSequence,
                                                             final String message) {
        if (charSequence == null || charSequence.length() == 0) {
            throw new IllegalArgumentException(message);
        }

        return charSequence;
    }

    /**
     * Unlike the two-argument overload, this throws NullPointerException with no message.
     */
    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkAndGetInstanceOf(final Object object, final Class<T> clazz) {
        checkNotNull(clazz, "clazz");
        if (!clazz.isInstance(object)) {
            throw new IllegalArgumentException(
                    "Expected type: " + clazz.toString() + " Actual: " + ((object != null) ? object.getClass() : "null"));
        }
        return clazz.cast(object);
    }

    /**
     * Returns null instead of throwing when object is null or of another type. clazz must still be
     * non-null.
     */
    public static <T> T checkAndGetInstanceOfWithoutException(final Object object, final Class<T> clazz) {
        checkNotNull(clazz, "clazz");
        if (!clazz.isInstance(object)) {
            return null;
        }
        return clazz.cast(object);
    }

    public static <T> Iterable<T> emptyIfNull(final Iterable<T> iterable) {
        return iterable == null ? Collections.emptyList() : iterable;
    }

    /**
     * Useful when one wants to avoid null checking (e.g. assigning some value to the field)
     * Example: {@code this.foo = nonNullOr(foo, EMPTY_FOO);}
     * In the example, when foo is null, this.foo is set to EMPTY_FOO.
     * When foo is not null, this.foo is set to foo.
     *
     * @param value        value to be assigned
     * @param defaultValue default value that should be assigned (it cannot be null)
     */
    public static <T> T nonNullOr(final T value, final T defaultValue) {
        // The default is checked even when value is non-null, so a null default always throws.
        checkNotNull(defaultValue);
        return value == null ? defaultValue : value;
    }

    private Preconditions() {
        // NO INSTANCE
    }

    public static boolean isNotNull(final Object object) {
        return object != null;
    }
}
