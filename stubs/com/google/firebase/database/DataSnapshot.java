// Stand-in for Firebase's DataSnapshot (firebase-database is not served here): the value read at
// one path, or null when nothing is stored there.
package com.google.firebase.database;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
