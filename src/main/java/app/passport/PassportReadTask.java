package app.passport;

import android.app.Activity;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.util.Base64;
import android.util.Log;

import bn.o_2;

import com.telnozo.wallet.android.sdk.services.models.response.OcrResponseModel;

import en.h_2;
import en.n_2;
import en.p_2;

import fn.c_2;

import app.callbacks.TagCallback;
import app.helpers.AppUtils;
import app.wallet.tasks.PassportReader.ReadCallback;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Objects;

import vi.e_2;

public final class PassportReadTask implements Runnable {

    public final TagCallback callback;
    public final NfcSession session;

    public PassportReadTask(NfcSession session, ReadCallback passportReadCallback) {
        this.session = session;
        this.callback = passportReadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception error;
        // Any exception from the steps below is kept as the error and turns into a failure result,
        // so the callback is still reached.
        try {
            e_2 cardService = e_2.b(this.session.isoDep);
            cardService.d();
            o_2 service = new o_2(cardService, 256, 224, false, false);
            service.d();
            boolean authenticated = false;
            // Failures here are only logged and reading goes on to the fallback below.
            // authenticated stays true if an earlier entry already succeeded before a later one
            // threw.
            try {
                h_2 accessFile = new h_2(service.i((short) 284));
                authenticated = false;
                for (p_2 securityInfo : accessFile.a()) {
                    if (securityInfo instanceof n_2) {
                        n_2 accessInfo = (n_2) securityInfo;
                        service.h(this.session.accessKey, accessInfo.e(), n_2.m(accessInfo.f()), null);
                        authenticated = true;
                    }
                }
            } catch (Exception ex) {
                Log.w("TAG", ex);
            }
            service.k(authenticated);
            if (!authenticated) {
                // Probe read; on failure authenticate with the access key instead
                try {
                    service.i((short) 286).read();
                } catch (Exception unused) {
                    service.f(this.session.accessKey);
                }
            }
            this.session.mrzFile = new fn.b_2(service.i((short) 257));
            this.session.faceFile = new c_2(service.i((short) 258));
            this.session.securityFile = new en.o_2(service.i((short) 285));
            NfcSession nfcSession = this.session;
            NfcSession.readRemainingFiles(nfcSession, service);
            NfcSession.completeRead(nfcSession);
            ArrayList images = new ArrayList();
            for (gn.b_2 faceInfo : this.session.faceFile.i()) {
                images.addAll(faceInfo.d());
            }
            // Only the first image across all face entries is used. With no image, the static
            // faceImageBase64 keeps whatever an earlier read stored, and the success result still
            // sends it.
            if (!images.isEmpty()) {
                en.a_2 image = (gn.a_2) images.iterator().next();
                int length = image.d();
                DataInputStream dataInputStream = new DataInputStream(image.c());
                byte[] imageBytes = new byte[length];
                // readFully throws EOFException if the stream ends before length bytes, which
                // fails the whole read.
                dataInputStream.readFully(imageBytes, 0, length);
                ByteArrayInputStream imageStream = new ByteArrayInputStream(imageBytes, 0, length);
                Activity activity = this.session.activity;
                AppUtils.decodeImage(image.e(), imageStream);
                // Flag 0 is Base64.DEFAULT, so the text contains line breaks.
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
                // A null message makes requireNonNull throw, and the catch below then maps it to
                // 301.
                if(Objects.requireNonNull(error.getLocalizedMessage()).contains("6A81")){
                    res.ApduResCode = 681;
                } else if(error.getLocalizedMessage().contains("6985")){
                    res.ApduResCode = 6985;
                } else {
                    // Sends a SELECT by AID and maps the hex reply to a result code
                    IsoDep tech = this.session.isoDep;
                    String aid = "00A4040007A0000002471001";
                    // Two hex digits per byte: 24 characters give 12 bytes, and a pair such as
                    // "A0" gives (10 << 4) + 0 = 160.
                    byte[] response = new byte[aid.length() / 2];
                    for (int i = 0; i < aid.length(); i += 2) {
                        response[i / 2] = (byte) ((Character.digit(aid.charAt(i), 16) << 4)
                                + Character.digit(aid.charAt(i+1), 16));
                    }
                    byte[] result = tech.transceive(response);
                    StringBuilder hex = new StringBuilder(result.length * 2);
                    for (byte b : result){
                        // %02x writes lowercase digits, hence the case-insensitive compare. It
                        // matches only a reply of exactly two bytes; anything else gives 301.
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
                // A lost tag during the SELECT maps to the same code as the 6A82 reply.
                if(ex instanceof TagLostException){
                    res.ApduResCode = 682;
                } else {
                    res.ApduResCode = 301;
                }
            }
        } else {
            fn.b_2 mrzFile = this.session.mrzFile;
            fn.d_2 info = mrzFile.g();
            // Each '<' filler character becomes a space.
            res.SurnameName = info.l().replace("<", " ");
            res.givenName = info.k().replace("<", " ");
            res.IssueAuthority = info.h();
            res.Nationality = info.i();
            res.CardNumber = info.p0();
            res.PersonalCode = info.j();
            String str = info.toString();
            lh.c_2 mrz = lh.c_2.d(str);
            jh.e_2 record;
            try {
                // This branch is outside the outer try, so exceptions here escape run() and
                // onComplete is never called.
                record = mrz.c.newInstance();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            record.a(str);
            res.DateofBirth = AppUtils.formatDate(record.X);
            res.ExpireDate = AppUtils.formatDate(record.Z);
            res.Gender = "" + lh.d_2.a(record.Y);
            res.ApduFailed = 0;
        }
        // ApduFailed is set to 1 only on the error path.
        if (res.ApduFailed != 1) {
            ReadCallback readCallback = (ReadCallback) this.callback;
            readCallback.result.setData(new gd.e_2().r(res));
            readCallback.result.setUserID(NfcSession.faceImageBase64);
        } else {
            ReadCallback readCallback = (ReadCallback) this.callback;
            readCallback.result.setStatusCode(res.ApduResCode);
            readCallback.result.setUserID("");
        }
        ((ReadCallback) this.callback).outer.listener.onComplete(((ReadCallback) this.callback).result);
    }
}
