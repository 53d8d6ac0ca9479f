// Stands in for ML Kit's Face (not served here): a face found in an image.
package be;

import android.graphics.Rect;

public final class a_2 {
    private final Rect box;

    a_2(Rect box) {
        this.box = box;
    }

    /** getBoundingBox */
    public Rect a() {
        return box;
    }
}
