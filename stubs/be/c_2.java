// Stands in for ML Kit's FaceDetection (not served here).
package be;

public final class c_2 {
    private c_2() {
    }

    /** getClient */
    public static d_2 a(e_2 options) {
        return new d_2(options);
    }
}
