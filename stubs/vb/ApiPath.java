// Stand-in for the realtime database's error type (the Firebase DatabaseError), handed to
// ValueListener.onCancelled when a read fails.
package vb;

public final class ApiPath {

    private final String message;

    ApiPath(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
