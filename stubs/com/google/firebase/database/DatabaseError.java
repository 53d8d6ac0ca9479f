// Stand-in for Firebase's DatabaseError (firebase-database is not served here), handed to
// ValueEventListener.onCancelled when a read fails.
package com.google.firebase.database;

public final class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
