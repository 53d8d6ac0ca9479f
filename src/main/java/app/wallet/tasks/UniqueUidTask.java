/*
 * Fetches a unique id for a user from an organization's API and records it as the session id on
 * that organization's gateway row. run first picks a host and port from the stored gateway, from
 * the caller's arguments, or from the organization name. It then sends a GET. On a 200 reply it
 * copies tokens from any stored gateway with the same name into a new row, and then saves or
 * inserts that row. On success the callback receives the response with organization and session id
 * set.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class UniqueUidTask implements Runnable {
    /**
     * Supplies the context and the gateway and organization repositories used here.
     */
    public final OtpCredentialManager owner;
    public final String organization;
    public final String host;
    public final String port;
    public final String userId;
    public final ApiCallback callback;

    public UniqueUidTask(OtpCredentialManager owner, String organization, String host, String port, String userId, ApiCallback callback) {
        this.owner = owner;
        this.organization = organization;
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResponseModel response = new ResponseModel();
        try {
            List<GatewayInfo> matchedGateway = this.owner.gatewayRepo.gatewayDao.getByOrganization(this.organization);
            String extractedHost = "";
            String extractedPort = "";
            // A stored gateway wins. The caller's host and port are used only when both are
            // non-empty. Otherwise the host is derived from the name and the port stays empty.
            if (matchedGateway.isEmpty()) {
                if (this.host == null || this.host.equals("") || this.port == null || this.port.equals(""))

                {
                    // no host given: the API host follows the organization name's suffix
                    if (this.organization == null || !this.organization.contains("-dev")) {
                        // Example: acme-dev picks the dev host, acme-ea the ea host, and acme the
                        // default; acme-dev-ea picks dev because the dev test is made first.
                        if (this.organization == null || !this.organization.contains("-ea")) {
                            extractedHost = "https://api.wallet.example";
                        } else {
                            extractedHost = "https://api-ea.wallet.example";
                        }
                    } else {
                        extractedHost = "https://api-dev.wallet.example";
                    }
                } else {
                    extractedHost = this.host;
                    extractedPort = this.port;
                }
            } else {
                extractedHost = matchedGateway.get(0).host;
                extractedPort = matchedGateway.get(0).port;
            }
            // Null when nothing is stored, so a request built from a caller-given or derived host
            // carries no gateway.
            GatewayInfo storedGateway = matchedGateway.isEmpty() ? null : matchedGateway.get(0);
            // The tracking id is always null here; userId appears only in the path.
            response = RequestDispatcher.requestGET(AppUtils.buildUrl(extractedHost, extractedPort) + "/api/v1/organizations/" + this.organization + "/users/" + this.userId + "/uniqueuid", storedGateway, null, this.owner.context, 1);
            if (response.getStatusCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    GatewayInfo newGateway = new GatewayInfo();
                    boolean isExistingGateway = false;
                    // Scans all gateways for one whose name matches the organization, ignoring
                    // case, and copies its access token, encAESkey and refresh token into the new
                    // row.
                    Iterator<GatewayInfo> it = this.owner.gatewayRepo.gatewayDao.getAll().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            GatewayInfo next = it.next();
                            String existingOrgName = next.organizationName;
                            if (existingOrgName != null && existingOrgName.equalsIgnoreCase(this.organization)) {
                                newGateway.accessToken = next.accessToken;
                                newGateway.encAESkey = next.encAESkey;
                                newGateway.refreshToken = next.refreshToken;
                                isExistingGateway = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    newGateway.host = extractedHost;
                    newGateway.port = extractedPort;
                    // The uuid field becomes the session id; a reply without it yields an empty
                    // string through optString.
                    newGateway.sessionId = jsonObject.optString("uuid");
                    // Stored lower-cased, so Acme is kept as acme; the scan above matches names
                    // regardless of case.
                    newGateway.organizationName = this.organization.toLowerCase();
                    // A matched gateway is passed to saveGateway with the new host, port and
                    // session id. Otherwise an organization row with id 0 is inserted first, then
                    // the gateway row.
                    if (isExistingGateway) {
                        this.owner.gatewayRepo.saveGateway(newGateway);
                    } else {
                        OrganizationInfo orgInfo = new OrganizationInfo();
                        orgInfo.organizationName = newGateway.organizationName;
                        orgInfo.organizationId = "0";

                        this.owner.organizationRepo.organizationDao.insert(new OrganizationInfo[]{orgInfo});
                        this.owner.gatewayRepo.gatewayDao.insert(new GatewayInfo[]{newGateway});
                    }
                    response.setOrganization(this.organization);
                    response.setSessionId(newGateway.sessionId);
                } catch (JSONException e) {
                    // A 200 body that is not JSON is printed and the response goes out as
                    // received, without organization or session id.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any other exception is printed and the callback still runs, with the fresh model if
            // the request had not yet returned.
            e.printStackTrace();
        }
        this.callback.onComplete(response);
    }
}
