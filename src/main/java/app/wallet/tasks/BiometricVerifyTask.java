/*
 * Sends a face image to the organization's first stored gateway for biometric verification and
 * reports the outcome through the callback. run reads the organization's gateways and builds a
 * UserBioInfo with the scaled face and one blank fingerprint entry. It POSTs that as JSON and then
 * checks a 200 reply body. A reply counts as success only when its statusMessage is matched and it
 * carries a non-empty session id; any other 200 reply is recast as status 199. With no stored
 * gateway no request is sent, and the callback gets a fresh ResponseModel.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import com.google.gson.Gson;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.models.bio.FaceModality;
import com.telnozo.wallet.android.sdk.models.bio.FingerprintModality;
import com.telnozo.wallet.android.sdk.models.bio.UserBioInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BiometricVerifyTask implements Runnable {
    public final RepositoryHolder controller;
    public final String organization;
    public final String userId;
    public final ApiCallback callback;
    public final String faceImage;

    public BiometricVerifyTask(RepositoryHolder controller, String organization,
                               String userId, String faceImage, RequestController.BiometricVerifyCallback callback) {
        this.controller = controller;
        this.organization = organization;
        this.userId = userId;
        this.faceImage = faceImage;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only the first row is used even when several gateways match; a null or empty result
        // skips the request entirely.
        List<GatewayInfo> matchedGateway = this.controller.gatewayRepo.gatewayDao.getByOrganization(this.organization);
        ResponseModel response = new ResponseModel();

        if (matchedGateway != null && matchedGateway.size() > 0) {
            GatewayInfo tempGateway = matchedGateway.get(0);
            UserBioInfo userBioInfo = new UserBioInfo();
            // A non-empty userId must be a decimal number, since Long.valueOf parses it; a null or
            // empty id leaves the user id out of the request.
            if (this.userId != null && !this.userId.equalsIgnoreCase("")) {
                userBioInfo.setUserID(Long.valueOf(this.userId));
            }
            FaceModality faceModality = new FaceModality();
            faceModality.setFaceImg(AppUtils.scaleBase64Image(this.faceImage));
            faceModality.setFaceInputData("");
            userBioInfo.setFaceModality(faceModality);
            // The fingerprint list always holds exactly one entry with empty input data and
            // position, so the payload carries real data only for the face.
            ArrayList<FingerprintModality> fingerprintModalities = new ArrayList<>();
            FingerprintModality fingerprintModality = new FingerprintModality();
            fingerprintModality.setFingerInputData("");
            fingerprintModality.setFingerPosition("");
            fingerprintModalities.add(fingerprintModality);
            userBioInfo.setFingerprintModalities(fingerprintModalities);
            userBioInfo.setDeDuplicationCheck(true);
            String url = AppendHelper.appendPair(BaseUrlBuilder.appendBaseUrl(tempGateway.host, tempGateway.port, new StringBuilder(), "/api/v1/organizations/"), this.organization, "/biometricIdentity/verify");
            // This task has no anonymous mode: the stored gateway and the user id are always
            // handed to the dispatcher.
            response = RequestDispatcher.requestPOST(url, new Gson().toJson(userBioInfo), true, tempGateway, this.userId, this.controller.context,1);
            if (response.getStatusCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    String strStatusMessage = jsonObject.optString("statusMessage");
                    String strSessionId = jsonObject.optString("sessionId");
                    // The checks ignore case. Example: statusMessage Matched with sessionId s1
                    // keeps the body and status 200. The same message with an empty sessionId, or
                    // a message of not matched, becomes 199.
                    if (!strStatusMessage.equalsIgnoreCase("null") && strStatusMessage.equalsIgnoreCase("matched") && !strSessionId.equalsIgnoreCase("null") && !strSessionId.equalsIgnoreCase("")) {
                        response.setData(response.getData());
                    } else {
                        response.setStatusCode(199);
                    }
                } catch (JSONException e) {
                    // A 200 body that is not valid JSON is also reported as 199, after its stack
                    // trace is printed.
                    e.printStackTrace();
                    response.setStatusCode(199);
                }
            }
        }
        // The callback runs on the thread that ran the task. It gets the fresh model when no
        // gateway was found, otherwise the dispatcher's reply, possibly recast to 199.
        this.callback.onComplete(response);
    }
}
