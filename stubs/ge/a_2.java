// Stands in for ML Kit's TextRecognizerOptions (not served here): the Latin script, read with
// Tesseract's English data.
package ge;

public final class a_2 {
    /** DEFAULT_OPTIONS */
    public static final a_2 c = new a_2("eng");

    public final String language;

    private a_2(String language) {
        this.language = language;
    }
}
