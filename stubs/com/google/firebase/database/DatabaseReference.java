// Replacement for Firebase Realtime Database, which no registry here serves: in-memory, one tree
// per process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A location in the tree.
 */
public class DatabaseReference extends Query {
    private static long lastPushKey;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /**
     * Segments are split on '/', and empty ones are dropped.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Keys with . # $ [ or ] pass here, while Firebase throws on them.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child under a new unique key; later keys sort after earlier ones.
     */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis() * 1000);
            return child(String.format("-%019d", lastPushKey));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Each key is a path under this location whose value is replaced.
     */
    public void updateChildren(Map<String, Object> update) {
        List<List<String>> changed = new ArrayList<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> target = child(entry.getKey()).path;
            database.set(target, entry.getValue());
            changed.add(target);
        }
        database.changed(changed);
    }
}
