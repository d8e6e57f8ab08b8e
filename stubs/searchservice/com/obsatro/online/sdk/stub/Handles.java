// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The native side's objects: each handle (a long above 0) names a map of the values that the Java
 * side set on it. The key "kind" tells what the handle is (a query kind or "service"). Also builds
 * the SDK's data objects the way the native side does, by setting their fields by reflection.
 */
public final class Handles {

    private static final AtomicLong COUNTER = new AtomicLong();
    private static final Map<Long, Map<String, Object>> VALUES = new ConcurrentHashMap<>();

    private Handles() {
    }

    /**
     * Makes a new handle of the given kind (a SearchEngine.Kind, or "service"), holding the given
     * name/value pairs.
     */
    public static long create(Object kind, Object... namesAndValues) {
        long handle = COUNTER.incrementAndGet();
        Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());
        values.put("kind", kind);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        VALUES.put(handle, values);
        return handle;
    }

    /**
     * Keeps one value on a handle. A handle that does not exist (any more) is left alone.
     */
    public static void set(long handle, String name, Object value) {
        Map<String, Object> values = VALUES.get(handle);
        if (values != null) {
            values.put(name, value);
        }
    }

    /**
     * The values of a handle, or null for a handle that does not exist (any more).
     */
    public static Map<String, Object> get(long handle) {
        return VALUES.get(handle);
    }

    public static void remove(long handle) {
        VALUES.remove(handle);
    }

    /**
     * Makes an object through its no-argument constructor and sets the named fields.
     */
    public static <T> T make(Class<T> type, Object... namesAndValues) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                setField(object, (String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + type.getName(), e);
        }
    }

    /**
     * Sets a field, looked up from the object's class up through its superclasses.
     */
    public static void setField(Object object, String name, Object value) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getName());
    }
}
