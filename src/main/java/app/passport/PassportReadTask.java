/*
 * Reads an electronic passport chip over NFC and reports the outcome through the session's read
 * callback. run opens a card service and tries PACE from the card access file. When PACE was not
 * done and an unauthenticated probe read fails, it uses BAC instead. It then loads DG1, DG2 and
 * SOD files into the shared NfcSession and keeps the first face image as Base64 in a static
 * session field. Finally it fills an OcrResponseModel: on failure it maps the error text or a
 * follow-up SELECT reply to ApduResCode, and on success it copies MRZ fields. The callback gets
 * either JSON data or a status code.
 */
package app.passport;

import android.app.Activity;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import com.telnozo.wallet.android.sdk.services.models.response.OcrResponseModel;

import net.sf.scuba.smartcards.CardService;

import org.jmrtd.PassportService;
import org.jmrtd.lds.AbstractImageInfo;
import org.jmrtd.lds.CardAccessFile;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;

import app.callbacks.TagCallback;
import app.helpers.AppUtils;
import app.wallet.tasks.NfcAuthTask.ReadCallback;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Objects;

public final class PassportReadTask implements Runnable {

    /**
     * Typed as TagCallback, but run casts it to ReadCallback every time, so the constructor's
     * parameter type is what keeps those casts valid.
     */
    public final TagCallback callback;
    /**
     * run writes the parsed DG1, DG2 and SOD files into this session and hands it to NfcSession's
     * static helpers.
     */
    public final NfcSession session;

    public PassportReadTask(NfcSession session, ReadCallback passportReadCallback) {
        this.session = session;
        this.callback = passportReadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception error;
        try {
            CardService cardService = CardService.getInstance(this.session.isoDep);
            cardService.open();
            PassportService service = new PassportService(cardService, 256, 224, false, false);
            service.open();
            // Becomes true only after doPACE returns for a PACEInfo entry; it then picks the
            // applet selection mode and whether the BAC fallback is considered.
            boolean authenticated = false;
            try {
                CardAccessFile accessFile = new CardAccessFile(service.getInputStream((short) 284));
                authenticated = false;
                for (SecurityInfo securityInfo : accessFile.getSecurityInfos()) {
                    if (securityInfo instanceof PACEInfo) {
                        PACEInfo accessInfo = (PACEInfo) securityInfo;
                        service.doPACE(this.session.accessKey, accessInfo.getObjectIdentifier(), PACEInfo.toParameterSpec(accessInfo.getParameterId()), null);
                        authenticated = true;
                    }
                }
            } catch (Exception ex) {
                // A failure reading the access file or running PACE is only logged and treated as
                // unauthenticated, so the probe and BAC can still be tried.
                Log.w("TAG", ex);
            }
            service.sendSelectApplet(authenticated);
            if (!authenticated) {
                // Probe read; on failure authenticate with the access key instead
                try {
                    service.getInputStream((short) 286).read();
                } catch (Exception unused) {
                    service.doBAC(this.session.accessKey);
                }
            }
            // These reads come after authentication; any exception from here on jumps to the outer
            // catch and takes the error path.
            this.session.mrzFile = new DG1File(service.getInputStream((short) 257));
            this.session.faceFile = new DG2File(service.getInputStream((short) 258));
            this.session.securityFile = new SODFile(service.getInputStream((short) 285));
            NfcSession nfcSession = this.session;
            // Both helpers take the session explicitly and run after the three files above are
            // stored in it.
            NfcSession.readRemainingFiles(nfcSession, service);
            NfcSession.completeRead(nfcSession);
            ArrayList images = new ArrayList();
            for (FaceInfo faceInfo : this.session.faceFile.getFaceInfos()) {
                images.addAll(faceInfo.getFaceImageInfos());
            }
            // Only the first image across all FaceInfo entries is used; with no image, the static
            // faceImageBase64 keeps whatever value it held before.
            if (!images.isEmpty()) {
                AbstractImageInfo image = (FaceImageInfo) images.iterator().next();
                int length = image.getImageLength();
                DataInputStream dataInputStream = new DataInputStream(image.getImageInputStream());
                byte[] imageBytes = new byte[length];
                // readFully fills exactly getImageLength bytes or throws EOFException, which leads
                // to the error path.
                dataInputStream.readFully(imageBytes, 0, length);
                ByteArrayInputStream imageStream = new ByteArrayInputStream(imageBytes, 0, length);
                Activity activity = this.session.activity;
                AppUtils.decodeImage(image.getMimeType(), imageStream);
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
                NfcSession.faceImageBase64 = Base64.encodeToString(imageBytes, 0);
            }
            error = null;
        } catch (Exception ex) {
            error = ex;
        }
        OcrResponseModel res = new OcrResponseModel();
        if (error != null) {
            res.ApduFailed = 1;
            try {
                // When the message is null, requireNonNull throws and the inner catch sets 301; a
                // message containing 6A81 yields 681 and one containing 6985 yields 6985.
                if(Objects.requireNonNull(error.getLocalizedMessage()).contains("6A81")){
                    res.ApduResCode = 681;
                } else if(error.getLocalizedMessage().contains("6985")){
                    res.ApduResCode = 6985;
                } else {
                    // Sends a SELECT by AID and maps the hex reply to a result code
                    IsoDep tech = this.session.isoDep;
                    String aid = "00A4040007A0000002471001";
                    // Each pair of hex digits becomes one byte, so the 24 characters give 12
                    // bytes; a pair such as F and F gives (15 << 4) + 15 = 255, stored as byte -1.
                    byte[] response = new byte[aid.length() / 2];
                    for (int i = 0; i < aid.length(); i += 2) {
                        response[i / 2] = (byte) ((Character.digit(aid.charAt(i), 16) << 4)
                                + Character.digit(aid.charAt(i+1), 16));
                    }
                    byte[] result = tech.transceive(response);
                    // The reply is rendered as lowercase hex, two characters per byte, which is
                    // why equalsIgnoreCase is needed to match the uppercase constant; any other
                    // reply gives 301.
                    StringBuilder hex = new StringBuilder(result.length * 2);
                    for (byte b : result){
                        hex.append(String.format("%02x", b));
                    }
                    if (hex.toString().equalsIgnoreCase("6A82")) {
                        res.ApduResCode = 682;
                    } else {
                        res.ApduResCode = 301;
                    }
                }
            } catch (Exception ex){
                ex.printStackTrace();
                // A tag lost during this exchange maps to 682, the same code as the matching reply
                // above; any other failure gives 301.
                if(ex instanceof TagLostException){
                    res.ApduResCode = 682;
                } else {
                    res.ApduResCode = 301;
                }
            }
        } else {
            DG1File mrzFile = this.session.mrzFile;
            MRZInfo info = mrzFile.getMRZInfo();
            // MRZ filler characters in the name fields become spaces.
            res.SurnameName = info.getPrimaryIdentifier().replace("<", " ");
            res.givenName = info.getSecondaryIdentifier().replace("<", " ");
            res.IssueAuthority = info.getIssuingState();
            res.Nationality = info.getNationality();
            res.CardNumber = info.getDocumentNumber();
            res.PersonalCode = info.getPersonalNumber();
            try {
                // Birth date, expiry date and gender come from the record built from the MRZ
                // string rather than from MRZInfo; formatDate gets false for the birth date and
                // true for the expiry date.
                String str = info.toString();
                lh.c_2 mrz = lh.c_2.d(str);
                jh.e_2 record = mrz.c.newInstance();
                record.a(str);
                res.DateofBirth = AppUtils.formatDate(record.X, false);
                res.ExpireDate = AppUtils.formatDate(record.Z, true);
                res.Gender = "" + lh.d_2.a(record.Y);
                res.ApduFailed = 0;
            } catch (Exception ex) {
                // A zone the parser can't read fails the read as the error path does.
                ex.printStackTrace();
                res.ApduFailed = 1;
                res.ApduResCode = 301;
            }
        }
        // ApduFailed is set to 1 only on the error paths.
        if (res.ApduFailed != 1) {
            ReadCallback readCallback = (ReadCallback) this.callback;
            readCallback.result.setData(new Gson().toJson(res));
            readCallback.result.setUserID(NfcSession.faceImageBase64);
        } else {
            ReadCallback readCallback = (ReadCallback) this.callback;
            readCallback.result.setStatusCode(res.ApduResCode);
            readCallback.result.setUserID("");
        }
        ((ReadCallback) this.callback).outer.callback.onComplete(((ReadCallback) this.callback).result);
    }
}
