// Stands in for the MRZ parser's record (not served here): the fields of a machine-readable zone,
// read by JMRTD's MRZInfo.
package jh;

import org.jmrtd.lds.icao.MRZInfo;

import model.DateValue;

public class e_2 {
    /** Issuing state. */
    public String e;
    /** Document number. */
    public String l;
    /** Surname. */
    public String o;
    /** Given names. */
    public String s;
    /** Nationality. */
    public String f1;
    /** Date of birth. */
    public DateValue X;
    /** Sex. */
    public lh.d_2 Y;
    /** Date of expiry. */
    public DateValue Z;

    /** Reads the zone's fields; '<' fillers in names become spaces. */
    public void a(String mrz) {
        MRZInfo info = new MRZInfo(mrz.trim());
        e = info.getIssuingState();
        l = info.getDocumentNumber();
        o = info.getPrimaryIdentifier().replace('<', ' ').trim();
        s = info.getSecondaryIdentifier().replace('<', ' ').trim();
        f1 = info.getNationality();
        X = new DateValue(info.getDateOfBirth());
        Y = lh.d_2.of(info.getGender());
        Z = new DateValue(info.getDateOfExpiry());
    }
}
