/*
 * Starts an NFC passport read for a scanned tag. run() first builds a BACKey from the three
 * credential strings. If that construction throws, the callback gets status 6985 at once and no
 * read starts. Otherwise the tag's IsoDep is wrapped in an NfcSession with that key, and a
 * PassportReadTask is handed to a one-thread executor. A ReadCallback linked back to this task
 * goes with it.
 */
package app.wallet.tasks;

import android.app.Activity;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import app.callbacks.TagCallback;
import app.passport.NfcSession;
import app.passport.PassportReadTask;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jmrtd.BACKey;

public final class NfcAuthTask implements Runnable {

    public final String clientId;
    public final String clientSecret;
    public final String pin;
    public final ApiCallback callback;
    public final Tag tag;
    public final Activity activity;

    public NfcAuthTask(String clientId, String clientSecret, String pin, ApiCallback callback, Tag tag, Activity activity) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.pin = pin;
        this.callback = callback;
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public void run() {
        ResponseModel responseModel = new ResponseModel();
        // Starts as null so that a BACKey constructor that throws leaves it null. The check below
        // then catches that case; the exception itself is dropped.
        BACKey credentialSet = null;
        try {
            credentialSet = new BACKey(clientId, clientSecret, pin);
        } catch (Exception ignored) {

        }

        if (credentialSet == null) {
            responseModel.setStatusCode(6985);
            callback.onComplete(responseModel);
        } else {
            // IsoDep is the Android view of the tag for ISO 14443-4 commands, and the session uses
            // it together with the access key.
            IsoDep isoDep = IsoDep.get(tag);
            NfcSession nfcSession = new NfcSession(activity, isoDep, credentialSet);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // the read runs on its own thread and answers through this task's callback
            PassportReadTask passportReadTask = new PassportReadTask(nfcSession, new ReadCallback(this));
            executor.execute(passportReadTask);
            // shutdown lets the one queued read finish and then ends the worker thread. run()
            // returns at once without waiting for the read.
            executor.shutdown();
        }
    }

    /** Carries a passport read's answer to the task's callback. */
    public static final class ReadCallback implements TagCallback {
        public final ResponseModel result = new ResponseModel();
        public final NfcAuthTask outer;

        public ReadCallback(NfcAuthTask outer) {
            this.outer = outer;
        }
    }
}
