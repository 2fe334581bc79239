// Replacement for Firebase Realtime Database, which no registry here serves: in-memory, one tree
// per process.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The value at a location when it was read.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /**
     * Maps a stored record onto a new object through its setters: setmYear fills "mYear".
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            // A stored Long read as Integer throws here, while Firebase converts it.
            return valueType.cast(value);
        }
        Map<?, ?> record = (Map<?, ?>) value;
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1
                        && !method.isAnnotationPresent(Exclude.class)) {
                    String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (record.containsKey(property)) {
                        method.invoke(object, record.get(property));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map the value onto " + valueType.getName(), e);
        }
    }
}
