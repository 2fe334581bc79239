// Replacement for Firebase Realtime Database, which no registry here serves: in-memory, one tree
// per process.
package com.google.firebase.database;

/**
 * Handed to onCancelled; the in-memory tree never cancels a listener.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
