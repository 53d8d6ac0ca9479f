// Stands in for the MRZ parser's sex field (not served here): JMRTD's gender as its MRZ letter.
package lh;

import net.sf.scuba.data.Gender;

public enum d_2 {
    MALE('M'), FEMALE('F'), UNSPECIFIED('X');

    private final char mrz;

    d_2(char mrz) {
        this.mrz = mrz;
    }

    public static d_2 of(Gender gender) {
        if (gender == Gender.MALE) {
            return MALE;
        }
        return gender == Gender.FEMALE ? FEMALE : UNSPECIFIED;
    }

    /** The letter the zone uses: M, F or X. */
    public static char a(d_2 sex) {
        return sex.mrz;
    }
}
