// Stands in for the MRZ parser's format lookup (not served here): every ICAO 9303 zone (TD1, TD2,
// TD3) is read by jh.e_2, which hands on to JMRTD's MRZInfo.
package lh;

public final class c_2 {
    private static final c_2 ICAO_9303 = new c_2();

    /** The record class that reads a zone of this format. */
    public final Class<jh.e_2> c = jh.e_2.class;

    private c_2() {
    }

    /** The format of a zone: lines of 30 (TD1), 36 (TD2) or 44 (TD3) characters. */
    public static c_2 d(String mrz) {
        String[] lines = mrz.trim().split("\n");
        int length = lines[0].trim().length();
        if (lines.length < 2 || (length != 30 && length != 36 && length != 44)) {
            throw new IllegalArgumentException("not a machine-readable zone: " + mrz);
        }
        return ICAO_9303;
    }
}
