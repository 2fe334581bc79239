// Replacement for Firebase Realtime Database, which no registry here serves: in-memory, one tree
// per process.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A path with an order (by key, or by one child's value) and an optional equalTo filter.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByKey() {
        return new Query(database, path, null, equalTo);
    }

    public Query orderByChild(String name) {
        return new Query(database, path, name, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, value);
    }

    /**
     * Unlike Firebase, which delivers values later on the main thread, this stub calls
     * onDataChange at once on the calling thread, before returning.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    /**
     * The children at the path that pass the filter, in the query's order.
     */
    DataSnapshot snapshot() {
        Object value = database.get(path);
        if (!(value instanceof Map)) {
            return new DataSnapshot(value);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            Map.Entry<String, Object> entry = new AbstractMap.SimpleEntry<>(child.getKey().toString(), child.getValue());
            if (equalTo == null || equalTo.equals(orderValue(entry))) {
                children.add(entry);
            }
        }
        // Child values sort by their text here, so 10 comes before 9, whereas Firebase orders
        // numbers by value.
        children.sort(Comparator.comparing(this::orderValue, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
                .thenComparing(Map.Entry::getKey));
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            result.put(child.getKey(), child.getValue());
        }
        return new DataSnapshot(result);
    }

    private String orderValue(Map.Entry<String, Object> child) {
        if (orderByChild == null) {
            return child.getKey();
        }
        Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderByChild) : null;
        return value == null ? null : value.toString();
    }
}
