// Stand-in for the realtime database's snapshot (the Firebase DataSnapshot): the value read at
// one path, or null when nothing is stored there.
package vb;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
