package app.passport;

import android.app.Activity;
import android.nfc.tech.IsoDep;

import org.jmrtd.AccessKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;

/** One passport read: the chip, the key that opens it and the files read from it. */
public final class NfcSession {

    /** The face image of the last read, as Base64 text. */
    public static String faceImageBase64;

    public final Activity activity;
    public final IsoDep isoDep;
    public final AccessKeySpec accessKey;
    public DG1File mrzFile;
    public DG2File faceFile;
    public SODFile securityFile;

    public NfcSession(Activity activity, IsoDep isoDep, AccessKeySpec accessKey) {
        this.activity = activity;
        this.isoDep = isoDep;
        this.accessKey = accessKey;
    }

    /** The read needs no data groups beyond DG1, DG2 and the SOD. */
    public static void readRemainingFiles(NfcSession session, PassportService service) {
    }

    /** Nothing is left to do once the files are read. */
    public static void completeRead(NfcSession session) {
    }
}
