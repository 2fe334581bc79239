// Replacement for Firebase Realtime Database, which no registry here serves: in-memory, one tree
// per process.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the whole tree and every value listener; writes reach the listeners at once, on the
 * calling thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<Query, ValueEventListener>> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    Object get(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /**
     * Replaces what is at the path, creating the parents on the way.
     */
    @SuppressWarnings("unchecked")
    void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String segment : path.subList(0, path.size() - 1)) {
            Object child = node.get(segment);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(segment, child);
            }
            node = (Map<String, Object>) child;
        }
        // A null value is stored under the key, while Firebase deletes the key on a null write.
        node.put(path.get(path.size() - 1), copy(value));
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getValue() != null) {
                copy.put(entry.getKey().toString(), copy(entry.getValue()));
            }
        }
        return copy;
    }

    void addListener(Query query, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(query, listener));
        listener.onDataChange(query.snapshot());
    }

    void removeListener(ValueEventListener listener) {
        listeners.removeIf(entry -> entry.getValue() == listener);
    }

    /**
     * Gives each listener at, above or below a changed path the new value of its query, once.
     */
    void changed(List<List<String>> paths) {
        for (Map.Entry<Query, ValueEventListener> listener : new ArrayList<>(listeners)) {
            List<String> listened = listener.getKey().path;
            for (List<String> path : paths) {
                int common = Math.min(listened.size(), path.size());
                if (listened.subList(0, common).equals(path.subList(0, common))) {
                    listener.getValue().onDataChange(listener.getKey().snapshot());
                    break;
                }
            }
        }
    }
}
