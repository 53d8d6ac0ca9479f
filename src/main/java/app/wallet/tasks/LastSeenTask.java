/*
 * Reports a last-seen heartbeat to every gateway of one organization, for each mobile identity in
 * a JSON list. run() parses the list and builds one LastSeenRequest per identity from the device's
 * Android ID, a fixed app name, the holder's version strings and the current time. It then posts
 * that request to each gateway. Any exception stops the remaining work and is only printed, yet
 * the callback is still called once with the last response obtained.
 */
package app.wallet.tasks;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.models.identities.MobileIDModel;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.LastSeenRequest;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.helpers.AppUtils;
import com.google.gson.Gson;

public final class LastSeenTask implements Runnable {
    public final IdentityManager holder;
    public final String mobileIdsJson;
    public final String organizationName;
    public final ApiCallback callback;

    public LastSeenTask(IdentityManager holder, String mobileIdsJson, String organizationName, RequestController.LastSeenCallback callback) {
        this.holder = holder;
        this.mobileIdsJson = mobileIdsJson;
        this.organizationName = organizationName;
        this.callback = callback;
    }

    /**
     * Captures the generic type ArrayList<MobileIDModel> so Gson builds MobileIDModel elements
     * instead of generic maps.
     */
    public final class MobileIdListToken extends TypeToken<ArrayList<MobileIDModel>> {}

    @Override
    public final void run() {
        ResponseModel responseModel = new ResponseModel();
        try {
            // Gson returns null for null or empty input, which makes the iterator call below throw
            // and lands in the catch with nothing sent.
            ArrayList<MobileIDModel> mobileIDModels = new Gson().fromJson(mobileIdsJson,(new MobileIdListToken()).getType());

            Iterator mobileIdIterator = mobileIDModels.iterator();

            while (mobileIdIterator.hasNext()) {
                MobileIDModel mobileIDModel = (MobileIDModel) mobileIdIterator.next();

                String userId = mobileIDModel.userId;
                // A non-numeric or null userId throws NumberFormatException here, ending the loop
                // for this identity and all later ones.
                Long userIdLong = Long.valueOf(userId);

                LastSeenRequest lastSeenRequest = new LastSeenRequest();
                lastSeenRequest.uniqueIdentifier = AppUtils.getAndroidId(this.holder.context);
                lastSeenRequest.appName = "Mobile-ID";
                // The location kept at pairing, "latitude,longitude", for example "12.5,77.6".
                lastSeenRequest.location = this.holder.appVersion + "," + this.holder.sdkVersion;
                // Formatted as day/month/year with 24-hour time in the device's default time zone,
                // taken anew for each identity.
                String ts = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
                lastSeenRequest.date = ts;
                lastSeenRequest.userID = userIdLong;

                // The gateway list is read again for every identity, so each identity is posted to
                // all gateways of the organization.
                List<GatewayInfo> gateways = this.holder.gatewayRepo.gatewayDao.getGatewaysByOrganization(organizationName);
                Iterator iterator = gateways.iterator();
                while (iterator.hasNext()) {
                    GatewayInfo gateway = (GatewayInfo) iterator.next();

                    responseModel = RequestDispatcher.requestPOST(AppUtils.buildUrl(gateway.host, gateway.port) + "/api/v1/organizations/" + this.organizationName + "/device/lastSeen", new Gson().toJson(lastSeenRequest), gateway, userId, this.holder.context, 1);

                    int statusCode = responseModel.getStatusCode();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.onComplete(responseModel);
    }
}
