// Stands in for ML Kit's TextRecognition (not served here).
package ee;

public final class b_2 {
    private b_2() {
    }

    /** getClient */
    public static c_2 a(ge.a_2 options) {
        return new c_2(options);
    }
}
