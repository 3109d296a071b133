// Stand-in for a Firebase Realtime Database snapshot (not served here). The stand-in database
// refuses every read, so no snapshot is ever made: it has no constructor that others can call
// and nothing fills it.
package com.google.firebase.database;

public class DataSnapshot {
    private DataSnapshot() {
    }

    public boolean exists() {
        return false;
    }

    public DataSnapshot child(String path) {
        return this;
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
