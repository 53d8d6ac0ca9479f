package app.callbacks;

/** Marks a listener that a passport read over NFC answers to. */
public interface TagCallback {
}
