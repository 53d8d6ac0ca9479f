/*
 * Fetches branding data for stored gateways, saves it as local branding rows, and then reports one
 * response to the callback. run picks gateways from the gateway DAO and checks the network once
 * before any request. For each gateway it issues a GET and parses the JSON. It stores the issuer
 * certificate in encrypted form under a per-organization alias, then updates or inserts the row
 * through the visual template DAO. The response is overwritten for each gateway, so the callback
 * gets the last gateway's response, or a fresh ResponseModel when no gateway was found.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import app.helpers.KeyStoreEncryptor;
import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrandingSyncTask implements Runnable {

    /**
     * Supplies the context and the gateway, visual template and configured credential repositories
     * that run reads and writes.
     */
    public final BrandingSyncRepositories controller;
    public final String organizationId;
    public final ApiCallback callback;

    public BrandingSyncTask(BrandingSyncRepositories controller, String organizationId, ApiCallback callback) {
        this.controller = controller;
        this.organizationId = organizationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<GatewayInfo> gateways = new ArrayList<>();
        // The text sync, in any letter case, selects every stored gateway; any other value, null
        // included, is passed to findByOrganization.
        if (organizationId != null && organizationId.equalsIgnoreCase("sync")) {
            gateways = this.controller.gatewayRepo.dao.getAll();
        } else {
            gateways = this.controller.gatewayRepo.dao.findByOrganization(organizationId);
        }
        ResponseModel response = new ResponseModel();
        boolean brandingCleared = false;
        // With no network the callback gets status 93 and the text No Internet before any request
        // is made, and run ends there.
        if (!AppUtils.isNetworkAvailable(controller.context)) {
            response.setData("No Internet");
            response.setStatusCode(93);
            callback.onComplete(response);
            return;
        }
        for (GatewayInfo gateway : gateways) {
            String URL = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(gateway.getHost(), gateway.getPort(),
                            new StringBuilder(), "/api/v1/organizations/"), gateway.getOrganizationName(), "/brandingInfo"
            );

            response = RequestDispatcher.requestGET(URL, gateway, null, this.controller.context, 1);
            // The network is checked again after each request; if it is gone, the request's
            // response is replaced with the same 93 result and this gateway is not parsed. A
            // non-200 status is also not parsed but stays as the response.
            if (!AppUtils.isNetworkAvailable(controller.context)) {
                response.setData("No Internet");
                response.setStatusCode(93);
            } else {
                if (response.getStatusCode() == 200) {
                    try {
                        JSONObject responseJsonObject = new JSONObject(response.getData());
                        BrandingInfo brandingInfo = new BrandingInfo();
                        // optString gives empty text for an absent key, so a missing field is
                        // stored as empty rather than null; the background color is always stored
                        // empty.
                        brandingInfo.setLogo(responseJsonObject.optString("logo"));
                        brandingInfo.setBgImg(responseJsonObject.optString("background"));
                        brandingInfo.setBgColor("");
                        brandingInfo.setPolicyStatement(responseJsonObject.optString("policyStatement"));
                        brandingInfo.setLanguage(responseJsonObject.optString("language"));
                        brandingInfo.setIssuerPublicKey(responseJsonObject.optString("issuerPublicKey"));
                        brandingInfo.setIssuerKeyAlgorithm(responseJsonObject.optString("issuerKeyAlgorithm"));
                        String issuerCertificate = responseJsonObject.optString("issuerCertificate");
                        // The certificate is handled only when present; the literal text null is
                        // excluded as well as empty text.
                        if (issuerCertificate != null && !issuerCertificate.equalsIgnoreCase("") && !issuerCertificate.equalsIgnoreCase("null")) {
                            // For an organization named OrgA the alias is orga_issuer.
                            String alias = gateway.getOrganizationName().toLowerCase() + "_issuer";
                            try {
                                // Any existing key store entry under the alias is removed before
                                // encrypt is called with the same alias; a load or delete failure
                                // is printed and encryption still goes ahead.
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                if (keyStore.containsAlias(alias)) {
                                    keyStore.deleteEntry(alias);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            KeyStoreEncryptor keyStoreEncryptor = new KeyStoreEncryptor();
                            String certificateEnc = "";
                            // If encrypt throws any of the caught exceptions, certificateEnc stays
                            // the empty string, and that empty value is stored.
                            try {
                                certificateEnc = keyStoreEncryptor.encrypt(alias, issuerCertificate, controller.context);
                            } catch (
                                    UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException |
                                    KeyStoreException | IOException | NoSuchPaddingException |
                                    InvalidKeyException e) {
                            } catch (InvalidAlgorithmParameterException | SignatureException |
                                     IllegalBlockSizeException | BadPaddingException e) {
                                e.printStackTrace();
                            }
                            brandingInfo.setIssuerCertificate(certificateEnc);
                        }
                        brandingInfo.setHost(gateway.getHost());
                        brandingInfo.setOrganizationName(gateway.getOrganizationName());
                        // With no templates stored, every branding row is cleared once, before the
                        // first update-or-insert below.
                        if (!brandingCleared && this.controller.configuredCredentialRepo.getAllCredentials().isEmpty()) {
                            this.controller.visualTemplateRepo.dao.deleteAll();
                            // The flag keeps deleteAll from running for later gateways, where it
                            // would remove rows written earlier in this same run.
                            brandingCleared = true;
                        }
                        // Exactly one existing row for the organization is updated in place; zero
                        // rows, or two or more, lead to an insert, so an organization with two
                        // rows ends up with three.
                        if (this.controller.visualTemplateRepo.dao.countByOrganization(gateway.getOrganizationName()) == 1) {
                            // Master id and master flag are never set in this method, so they
                            // carry whatever a new BrandingInfo holds.
                            this.controller.visualTemplateRepo.dao.updateBranding(brandingInfo.getLogo(),
                                    brandingInfo.getBgImg(), brandingInfo.getBgColor(),
                                    brandingInfo.getPolicyStatement(), brandingInfo.getLanguage(),
                                    brandingInfo.getIssuerPublicKey(),
                                    brandingInfo.getIssuerKeyAlgorithm(),
                                    brandingInfo.getIssuerCertificate(),
                                    brandingInfo.getMasterId(),
                                    brandingInfo.getIsMaster(),
                                    brandingInfo.getHost(),
                                    brandingInfo.getOrganizationName());
                        } else {
                            this.controller.visualTemplateRepo.dao.insert(brandingInfo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        callback.onComplete(response);
    }
}
