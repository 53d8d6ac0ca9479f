/*
 * Asks the organization's first stored gateway whether two face images match, and reports a
 * matched or not matched result through the callback. run scales both images and places them in a
 * UserBioInfo with the optional user id. It then POSTs that as JSON and reduces a 200 reply to a
 * plain verdict string. The anonymous flag only withholds the gateway from the dispatcher. Without
 * a stored gateway nothing is sent, and the callback receives a fresh ResponseModel.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import com.google.gson.Gson;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.models.bio.UserBioInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaceCompareTask implements Runnable {
    public final RepositoryHolder controller;
    public final String organization;
    public final String userId;
    public final ApiCallback callback;
    public final String sourceFace;
    public final String targetFace;
    /**
     * When true, the dispatcher gets a null gateway, while the URL is still built from the stored
     * gateway's host and port.
     */
    public final boolean anonymous;

    public FaceCompareTask(RepositoryHolder controller, String organization,
                           String userId, String sourceFace, String targetFace,
                           boolean anonymous, RequestController.FaceCompareCallback callback) {
        this.controller = controller;
        this.organization = organization;
        this.userId = userId;
        this.sourceFace = sourceFace;
        this.targetFace = targetFace;
        this.anonymous = anonymous;
        this.callback = callback;
    }


    @Override
    public final void run() {
        List<GatewayInfo> matchedGateway = this.controller.gatewayRepo.gatewayDao.getByOrganization(this.organization);
        ResponseModel response = new ResponseModel();

        if (matchedGateway != null && matchedGateway.size() > 0) {
            GatewayInfo tempGateway = matchedGateway.get(0);
            UserBioInfo userBioInfo = new UserBioInfo();
            // A non-empty userId is parsed with Long.valueOf, so it must be a decimal number; a
            // null or empty id leaves the id out of the payload.
            if (this.userId != null && !this.userId.equalsIgnoreCase("")) {
                userBioInfo.setUserID(Long.valueOf(this.userId));
            }
            // Both images pass through AppUtils.scaleBase64Image before serialization, so what is
            // sent is the scaled form, not the caller's strings.
            userBioInfo.setSrcFaceImage(AppUtils.scaleBase64Image(this.sourceFace));
            userBioInfo.setTargetFaceImage(AppUtils.scaleBase64Image(this.targetFace));
            GatewayInfo gateway = tempGateway;

            if (this.anonymous) {
                gateway = null;
            }
            String url = AppendHelper.appendPair(BaseUrlBuilder.appendBaseUrl(tempGateway.host, tempGateway.port, new StringBuilder(), "/api/v1/organizations/"), this.organization, "/biometricIdentity/compareFace");
            // Unlike the gateway, the user id is passed even in anonymous mode.
            response = RequestDispatcher.requestPOST(url, new Gson().toJson(userBioInfo), true, gateway, this.userId, this.controller.context,1);
            if (response.getStatusCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    String strStatusMessage = jsonObject.optString("statusMessage");
                    // On 200 the body is replaced by "matched" or "not matched". Any other
                    // statusMessage, including a missing one, becomes status 199, and so does a
                    // body that is not valid JSON.
                    if (!strStatusMessage.equalsIgnoreCase("null") && strStatusMessage.equalsIgnoreCase("matched")) {
                        // Example: statusMessage MATCHED still counts, since the check ignores
                        // case; the status stays 200 and the original JSON body is discarded.
                        response.setData("matched");
                    } else {
                        response.setData("not matched");
                        response.setStatusCode(199);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    response.setStatusCode(199);
                }
            }
        }
        this.callback.onComplete(response);
    }
}
