/*
 * Parses pairing and enrollment input (scanned QR strings, typed codes, deep-link URLs and otpauth
 * URIs) and records the resulting gateway (host, port, session id, organization name) and
 * organization rows through the two repositories. Most entry points split the input, take a host
 * either from the input or from a fixed table keyed by an environment character, then look for a
 * stored gateway whose organization name matches case-insensitively. A match is saved again with
 * its stored tokens, otherwise a new row is inserted, and an organization row is added only when
 * none with that name exists. Results come back as a ResponseModel status code plus data, returned
 * directly or passed to an ApiCallback, which the tenant-status and push paths call from a
 * background thread.
 */
package com.telnozo.wallet.android.sdk.promises.serviceImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.OrganizationRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.services.models.response.pki.PrivacyIdeaResponse;
import com.telnozo.wallet.android.sdk.utilities.otp.Base32String;

import com.google.gson.Gson;

import app.helpers.AppUtils;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;

import app.wallet.tasks.OtpCredentialManager;

/**
 * Instances keep only the context and two repositories built from it; all persistent state lives
 * in the gateway and organization tables the repositories' DAOs expose.
 */
public class QRCodeServiceImpl {

    /**
     * Used for the network checks, the "application" shared preferences, OtpCredentialManager and
     * RequestDispatcher requests.
     */
    private final Context mContext;
    private final GatewayRepository gatewayRepo;
    private final OrganizationRepository organizationRepo;

    public QRCodeServiceImpl(Context context) {
        this.mContext = context;
        gatewayRepo = new GatewayRepository(context);
        organizationRepo = new OrganizationRepository(context);
    }



    /**
     * Clears every gateway row through the DAO; organization rows are left as they are.
     */
    public void deleteAll(){
        gatewayRepo.dao.deleteAll();
    }

    /**
     * Expects exactly four '#'-separated fields: organization, user id, a third field that is not
     * read, and identity serial number. For "acme-dev#u42#x#SN1 " this returns status 205 with
     * user "u42", organization "acme-dev" and serial "SN1", and stores a gateway on the dev host
     * if "acme-dev" is new. Because String.split drops trailing empty strings, "a#b#c#" yields
     * three fields and is rejected with 301.
     */
    public ResponseModel getUserIdFromQRCode(String qrCode) {
        String orgName;

        ResponseModel response = new ResponseModel();
        String [] splitData = qrCode.split("#");
        if(splitData.length == 4 ) {

            // Lowercased once so the host choice, the stored names and the organization lookup all
            // use the same form.
            orgName = splitData[0].toLowerCase();
            GatewayInfo info = new GatewayInfo();
            OrganizationInfo organizationInfo = new OrganizationInfo();

            String host = "https://api.service.example";
            // Chosen by substring, with "-dev" tested first, so a name holding both "-dev" and
            // "-ea" gets the dev host; any other name gets the default host. This host is used
            // only when no stored gateway matches the organization.
            if (orgName != null && orgName.contains("-dev")) {
                host = "https://api-dev.service.example";
            }else if (orgName != null && orgName.contains("-ea")) {
                host = "https://api-ea.service.example";
            }

            // The response is filled before any database work, so its content does not depend on
            // whether the gateway was matched or inserted.
            response.setStatusCode(205);
            response.setData("");
            response.setUserID(splitData[1]);
            response.setOrganization(orgName);
            response.setIdentitySerialNumber(splitData[3].trim());


            // Taken only when the DAO returns a non-null, non-empty list; a null or empty table
            // falls to the else branch, which inserts a fresh gateway without searching.
            if(gatewayRepo.dao.getAll() != null && (gatewayRepo.dao.getAll() == null || !gatewayRepo.dao.getAll().isEmpty())) {
                if(gatewayRepo.dao.getAll() !=null && !gatewayRepo.dao.getAll().isEmpty()) {

                    boolean flag = false;
                    List<GatewayInfo> gatewayInfo = gatewayRepo.dao.getAll();
                    for (GatewayInfo recordsFromDB : gatewayInfo) {
                        // Rows with a null organization name are skipped, and the first
                        // case-insensitive match wins, so with duplicate names only the earliest
                        // listed row is reused.
                        if (recordsFromDB.organizationName != null && recordsFromDB.organizationName.equalsIgnoreCase(orgName)) {
                            //Update it in DB
                            info.id = recordsFromDB.id;
                            // For a known organization the stored host and port are kept, so the
                            // host derived from the QR code is discarded; the id and tokens are
                            // copied too, so the object passed to saveGateway carries the existing
                            // record's identity and credentials.
                            info.host = recordsFromDB.host;
                            info.port = recordsFromDB.port;
                            info.organizationName = recordsFromDB.organizationName.toLowerCase();
                            info.accessToken = recordsFromDB.accessToken;
                            info.encAESkey = recordsFromDB.encAESkey;
                            info.refreshToken = recordsFromDB.refreshToken;
                            flag = true;
                            break;
                        }
                    }
                    // A matched record goes through saveGateway; a new one is inserted with only
                    // the derived host and lowercased name, so its id, port and tokens stay at
                    // their defaults.
                    if (flag) {
                        gatewayRepo.saveGateway(info);
                    } else {
                        info.host = host;
                        info.organizationName = orgName.toLowerCase();
                        gatewayRepo.dao.insertAll(info);
                    }
                    // The organization row always gets id "0" on this path; its name follows the
                    // gateway, so a stored name differing only in case is normalized to lowercase.
                    organizationInfo.organizationName = info.organizationName.toLowerCase();
                    organizationInfo.organizationId = "0";

                }
            }
            else {

                info.host = host;
                info.organizationName = orgName.toLowerCase();
                organizationInfo.organizationName = info.organizationName.toLowerCase();
                organizationInfo.organizationId = "0";

                gatewayRepo.dao.insertAll(info);
            }
            String organizationName = info.organizationName;
            // Repeated scans of the same code do not duplicate the organization, because the
            // insert happens only when no row with this name exists.
            if(organizationRepo.dao.getOrganizationsByName(organizationName).isEmpty()) {
                organizationRepo.dao.insertAll(organizationInfo);
            }
        } else{
            // Any field count other than four ends here; no database access happens.
            response.setStatusCode(301);
            response.setData("Invalid  QR code");
        }
        return response;
    }

    /**
     * Validates a typed code for a caller-supplied organization name. Without network it returns
     * 93 at once. A code starting with '#' uses "#" as prefix and status 220; otherwise a code of
     * at least 10 characters uses its first 8 as prefix and status 200. The last character picks
     * the environment host, and the prefix is stored as the gateway's session id. For
     * "ABCDEFGH12d" the prefix is "ABCDEFGH", env "d" selects the dev host, and the result is 200
     * with the organization name as data.
     */
    public ResponseModel validateManualEntry(final String code, String organizationName) {

       final ResponseModel responseModel =  new ResponseModel();
        if (!AppUtils.isNetworkAvailable(mContext)) {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
            return responseModel;
        }
        // Default outcome, kept when validation stops early, for example on a host mismatch.
        responseModel.setStatusCode(302);
        responseModel.setData("Invalid URL or Secret key");
        String codePrefix = "";
        String tenantUrl = "";
        String env = "";


        if (code.startsWith("#")) {

            codePrefix = code.substring(0, 1);
            code.substring(1, code.length() - 1);
            responseModel.setStatusCode(220);


        } else if (code.length() >= 10) {
            responseModel.setStatusCode(200);
            codePrefix = code.substring(0, 8);
            code.substring(8, code.length() - 1);
        }
        // Math.max keeps the index at 0 for an empty code, so env becomes "" and the code is
        // rejected below instead of throwing.
        env = code.substring(Math.max(code.length() - 1, 0));


        // A code shorter than 10 characters without a leading '#' leaves the prefix empty and
        // lands here, overwriting any status set above.
        if (codePrefix.equals("") || env.equals("")){
            responseModel.setStatusCode(302);
            responseModel.setData("Invalid Code");

        }else {

            // Only four final characters are accepted: '#' selects the default host, 'd', 'e' and
            // 'q' select their environment hosts, and anything else empties tenantUrl so the next
            // check rejects it.
            switch (env) {
                case "#":
                    tenantUrl = "https://api.service.example";
                    break;
                case "d":
                    tenantUrl = "https://api-dev.service.example";
                    break;
                case "e":
                    tenantUrl = "https://api-ea.service.example";
                    break;
                case "q":
                    tenantUrl = "https://api-qa.service.example";
                    break;
                default:
                    tenantUrl = "";
            }
            if (tenantUrl.equals("")) {
                responseModel.setStatusCode(302);
                responseModel.setData("Invalid Code");
            } else {
                GatewayInfo info = new GatewayInfo();
                // The gateway is named after the caller's organization name, not after anything in
                // the code.
                info.organizationName = organizationName.toLowerCase();
                info.host = tenantUrl;
                OrganizationInfo organizationInfo = new OrganizationInfo();
                // Same shape as in the QR path: a non-empty table is searched, a null or empty one
                // goes to the else branch and inserts directly.
                if(gatewayRepo.dao.getAll() != null && (gatewayRepo.dao.getAll() == null || !gatewayRepo.dao.getAll().isEmpty())) {
                    if(gatewayRepo.dao.getAll().size() > 0) {
                        String host = tenantUrl.toLowerCase();
                        String orgName = organizationName.toLowerCase();
                        boolean flag = false;

                        List<GatewayInfo> gatewayInfo = gatewayRepo.dao.getAll();
                        for (GatewayInfo recordsFromDB : gatewayInfo) {
                            if (recordsFromDB.organizationName.toLowerCase().equalsIgnoreCase(orgName)) {
                                if (!host.startsWith("https://")) {
                                    host = "https://" + host;
                                }

                                if (!recordsFromDB.host.startsWith("https://")) {
                                    // Only the loaded copy of the record is changed here; that
                                    // copy is not written back.
                                    recordsFromDB.host = "https://" + recordsFromDB.host;
                                }
                                // An organization already bound to a different host is refused
                                // with 302 and the method returns before writing anything.
                                if (!recordsFromDB.host.equalsIgnoreCase(host)) {
                                    responseModel.setStatusCode(302);
                                    responseModel.setData("Invalid URL or Secret key");
                                    return responseModel;
                                }


                                //Update it in DB
                                info.port = "";
                                // On this path no id or tokens are copied from the stored record,
                                // so saveGateway receives only name, host, empty port and the code
                                // prefix as session id.
                                info.host = host;
                                info.sessionId = codePrefix;

                                flag = true;
                                break;
                            }
                        }


                        if (flag) {
                            gatewayRepo.saveGateway(info);
                        } else {
                            gatewayRepo.dao.insertAll(info);
                        }

                        // Organization fields are set only after the gateway write, and the row is
                        // inserted only when the name is not yet present.
                        organizationInfo.organizationName = info.organizationName.toLowerCase();
                        organizationInfo.organizationId = "0";
                        organizationInfo.currentOrganization = 0;
                        organizationInfo.organizationValue = "";

                        String orgName1 = info.organizationName;
                        if (organizationRepo.dao.getOrganizationsByName(orgName1).isEmpty()) {
                            organizationRepo.dao.insertAll(organizationInfo);
                        }
                    }
                }
                else {
                    info.host = tenantUrl.toLowerCase();
                    info.port = "";
                    info.sessionId = codePrefix;
                    info.organizationName = organizationName.toLowerCase();
                    organizationInfo.organizationName = organizationName.toLowerCase();
                    organizationInfo.organizationId = "0";
                    gatewayRepo.dao.insertAll(info);
                    organizationInfo.organizationName = info.organizationName;
                    organizationInfo.organizationId = "0";
                    organizationInfo.currentOrganization = 0;
                    organizationInfo.organizationValue = "";

                    String orgName1 = organizationInfo.organizationName;
                    if(organizationRepo.dao.getOrganizationsByName(orgName1).isEmpty()) {
                        organizationRepo.dao.insertAll(organizationInfo);
                    }
                }

                // On success the status stays at the 200 or 220 chosen from the code's shape, and
                // the data is the caller's organization name.
                responseModel.setData(organizationName);
            }
        }

        return responseModel;
    }

    /**
     * Parses a code like validateManualEntry but writes nothing: it pulls the organization name
     * from between the prefix and the final environment character and reports it. "#acme#" gives
     * prefix "#", organization "acme", env '#', so the result is 200 with "acme"; "ABCDEFGHacmeq"
     * gives 200 with "acme" as well. The selected host is only checked for validity and is not
     * returned.
     */
    public ResponseModel validateCodeGetOrgID(String code) {

        ResponseModel responseModel =  new ResponseModel();

        if (!AppUtils.isNetworkAvailable(mContext)) {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
            return responseModel;
        }
        responseModel.setStatusCode(302);
        responseModel.setData("Invalid URL or Secret key");
        String tenantUrl = "";
        String tenantOrgName = "";
        String env = "";

        if (code.startsWith("#")) {

            // tenantUrl first holds the prefix, only to test that one was found; it is replaced by
            // the host in the switch below.
            tenantUrl = code.substring(0, 1);
            tenantOrgName = code.substring(1, code.length() - 1);


        } else if (code.length() >= 10) {

            tenantUrl = code.substring(0, 8);
            tenantOrgName = code.substring(8, code.length() - 1);
        }
        env = code.substring(Math.max(code.length() - 1, 0));


        // Codes shorter than 10 characters without a leading '#' keep an empty prefix and are
        // rejected here with 302.
        if (tenantUrl.equals("") || env.equals("")){
            responseModel.setStatusCode(302);
            responseModel.setData("Invalid Code");

        }else {

            switch (env) {
                case "#":
                    tenantUrl = "https://api.service.example";
                    break;
                case "d":
                    tenantUrl = "https://api-dev.service.example";
                    break;
                case "e":
                    tenantUrl = "https://api-ea.service.example";
                    break;
                case "q":
                    tenantUrl = "https://api-qa.service.example";
                    break;
                default:
                    tenantUrl = "";
            }
            if (tenantUrl.equals("")) {
                responseModel.setStatusCode(302);
                responseModel.setData("Invalid Code");
            } else {
                // This is the only path that returns 200; every other exit keeps 302 or 93.
                responseModel.setStatusCode(200);
                responseModel.setData(tenantOrgName);

            }
        }

        return responseModel;

    }



    /**
     * Passes just the new name to the DAO, which decides which rows to change; the caller's
     * response object is given the name as data and returned as the same instance.
     */
    public ResponseModel updateOrganizationName(String organizationName, ResponseModel responseModel) {

        gatewayRepo.dao.updateOrganizationName(organizationName);

        responseModel.setData(organizationName);


        return responseModel;
    }



    /**
     * Removes the gateway row or rows the DAO matches on both host and organization name.
     */
    public void deleteInvalidGateway(String host, String organizationName){
        gatewayRepo.dao.deleteGateway(host, organizationName);
    }

    /**
     * Expects "host#organization". The request runs on a new single-thread executor, so
     * callback.onComplete runs on that worker thread, not the caller's.
     */
    public void getTenantStatus(final String tenant, final ApiCallback callback){

        // Split on the calling thread; the array is final so the Runnable can capture it.
        final String[] orgDetail = tenant.split("#");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseModel responseModel = new ResponseModel();
                try {
                    // With fewer than two fields no request is made and the callback receives an
                    // empty ResponseModel.
                    if(orgDetail.length > 1) {
                        String url = "https://" + orgDetail[0].toLowerCase() + "/" + "api/v1/organizations" + "/" + orgDetail[1].toLowerCase() +"/find-status";
                        responseModel = RequestDispatcher.requestGET(url, null,null,mContext,1);
                        responseModel.getStatusCode();
                    }
                    callback.onComplete(responseModel);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Validates a deep-link style tenant URL plus identity serial number, then stores the gateway
     * and organization. The tenant string takes one of three shapes: a URL with a scheme, whose
     * path supplies the organization; "host#port#organization"; or a dotted name whose first label
     * is the organization. The serial number becomes the session id, and success returns 200 with
     * the organization name.
     */
    public ResponseModel validateDeepEntry(String tenantUrl, String identitySerialNumber) {

        ResponseModel responseModel =  new ResponseModel();
        // Default outcome for the empty-input and malformed-URL exits below.
        responseModel.setStatusCode(302);
        responseModel.setData("Invalid URL or Secret key");

        Log.d("tenanturl", tenantUrl);
        String[] orgDetail = {""};
        String port = "";


        Pattern r = Pattern.compile("((?:Https|https):\\/\\/)(?:api)(?:-|.)?(?:[a-zz-])(?:.)(?:[a-zA-Z0-9])(?:.)[a-zA-Z0-9]");
        Matcher m = r.matcher(tenantUrl);
        if(!m.find()){
            Log.d("tenanturl", String.valueOf(m));
            responseModel.setStatusCode(206);
            responseModel.setData("Invalid URL entered");

        } else{


            // An empty tenant URL or serial number returns the 302 default without touching the
            // database.
            if (tenantUrl != null && (!tenantUrl.equals("") && (identitySerialNumber != null && !identitySerialNumber.equals("")))) {

                if (tenantUrl.contains("://")) {

                    String[] domain = tenantUrl.split("://");
                    if(domain.length > 1) {
                        String hostName = domain[1];
                        String[] tenantData = hostName.split("/");

                        if(tenantData.length > 2) {
                            orgDetail = new String[]{tenantData[2].trim()};
                            tenantUrl =  tenantData[0];
                        }else if(tenantData.length > 1){
                            orgDetail = new String[]{tenantData[1].trim()};
                            tenantUrl =  tenantData[0];
                        }else {
                            return responseModel;
                        }

                    }else {
                        return  responseModel;
                    }
                } else if (tenantUrl.contains("#")) {


                    // Only an exact three-field split sets host, port and organization.
                    String[] domain = tenantUrl.split("#");
                    if (domain.length == 3) {
                        tenantUrl = domain[0].trim();
                        port = domain[1].trim();
                        orgDetail = new String[]{domain[2].trim()};
                    }

                } else {
                    // Dotted form: "acme.host" gives organization "acme", and the whole string
                    // stays as the host.
                    orgDetail = tenantUrl.split("\\.");
                }
                GatewayInfo info = new GatewayInfo();
                OrganizationInfo organizationInfo = new OrganizationInfo();
                info.sessionId = identitySerialNumber.trim();
                boolean flag = false;

                info.port = port;
                // The organization name may contain only letters, digits, '-' and '/'; anything
                // else returns 302 before any write.
                if (orgDetail[0] == null || !orgDetail[0].matches("^[a-zA-Z0-9-/]*$")){
                    responseModel.setStatusCode(302);
                    responseModel.setData("Invalid URL or Secret key");
                    return responseModel;
                }
                // The port stays empty unless the '#' form supplied one.
                info.host = tenantUrl.toLowerCase().trim();
                info.organizationName = orgDetail[0].toLowerCase().trim();
                organizationInfo.organizationName = info.organizationName.toLowerCase();
                organizationInfo.organizationId = "0";

                if (gatewayRepo.dao.getAll() != null && !gatewayRepo.dao.getAll().isEmpty()) {

                    List<GatewayInfo> gatewayInfo = gatewayRepo.dao.getAll();

                    for (GatewayInfo recordsFromDB : gatewayInfo) {
                        if (recordsFromDB.organizationName != null && recordsFromDB.organizationName.equalsIgnoreCase(orgDetail[0].trim())) {
                            // the stored host is compared with the entered one, prefixed with https:// when the stored one has it
                            String host = info.host;
                            String comparedHost = !host.startsWith("https://") && recordsFromDB.host.startsWith("https://")
                                    ? "https://".concat(host) : host;
                            // A stored organization bound to another host is refused with 302
                            // before anything is written.
                            if (!recordsFromDB.host.equalsIgnoreCase(comparedHost)) {
                                responseModel.setStatusCode(302);
                                responseModel.setData("Invalid URL or Secret key");
                                return responseModel;
                            }

                            // Only tokens are carried over from the stored row; host, port and
                            // session id come from this entry.
                            info.accessToken = recordsFromDB.accessToken;
                            info.encAESkey = recordsFromDB.encAESkey;
                            info.refreshToken = recordsFromDB.refreshToken;
                            flag = true;
                            break;
                        }
                    }
                }

                // A matched organization is saved, a new one inserted; either way the organization
                // row is then added only if its name is absent.
                if (flag) {
                    gatewayRepo.saveGateway(info);
                } else {
                    gatewayRepo.dao.insertAll(info);
                }

                String orgName = info.organizationName;
                if(organizationRepo.dao.getOrganizationsByName(orgName).isEmpty()) {
                    organizationRepo.dao.insertAll(organizationInfo);
                }
                // Success data is the trimmed organization segment in its original case, while the
                // stored names are lowercased.
                responseModel.setStatusCode(200);
                responseModel.setData(orgDetail[0].trim());

            }
        }

        return responseModel;
    }

    /**
     * Handles a scanned QR string and always reports through the callback. The string is split on
     * '?': two parts mean either an otpauth URI or an "org[/workflow]://...?host#port#session"
     * pairing code, one part falls back to the '#' format of getUserIdFromQRCode, and more parts
     * are rejected. Most paths end in one onComplete call on this thread; the pipush path and the
     * saveOtp call hand the callback on instead.
     */
    public void validateAndStoreQRCode(String qrCode, ApiCallback callback) {
        String[] splitData = qrCode.split("\\?");
        ResponseModel responseModel = new ResponseModel();


        // The workflow name is reset before any validation, so a failed or non-workflow scan
        // leaves it empty rather than keeping a previous value.
        SharedPreferences preferences =  mContext.getSharedPreferences("application",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("WORK_FLOW_NAME", "");
        editor.apply();

        if (!AppUtils.isNetworkAvailable(mContext)) {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
            callback.onComplete(responseModel);
            return;
        }

        if (splitData.length == 2) {

            String orgName = splitData[0].split(":")[0];
            if (orgName.contains("/")) {
                String[] orgSplit = orgName.split("/");
                orgName = orgSplit[0].toLowerCase();

                // "acme/" splits to a single element because trailing empty strings are dropped,
                // so a slash with nothing after it is rejected with 301.
                if (orgSplit.length >= 2) {
                    editor.putString("WORK_FLOW_NAME", orgSplit[1]);
                    editor.apply();
                }else {
                    responseModel.setStatusCode(301);
                    responseModel.setData("Invalid QR code");
                    callback.onComplete(responseModel);
                    return;
                }
            }
            if ("otpauth".equalsIgnoreCase(orgName)) {
                if (qrCode.contains("otpauth://pipush/")) {
                    validateAndCallUrl(qrCode, callback);
                    return;
                }
                String otpAuthUrl = qrCode;
                OtpCredentialManager otpCredentialManager = new OtpCredentialManager(mContext);
                // Preset failure result, reported by every early exit of the OTP parsing below.
                responseModel = new ResponseModel();
                responseModel.setStatusCode(301);
                responseModel.setData("Invalid QR code");

                Uri link = Uri.parse(otpAuthUrl);

                if (link != null) {
                    final String otpAuthKey = "otpauth";
                    final String otpAuthTotpKey = "totp";
                    final String otpAuthHotpKey = "hotp";
                    final String optAuthImageKey = "image";
                    String otpType;
                    int digits,period, index;
                    long counter = 0;
                    String issuer = "", label, secret, algorithm, image;
                    // The scheme must be exactly "otpauth" and the authority "totp" or "hotp";
                    // other authorities end with 301.
                    if (link.getScheme() != null && link.getScheme().equals(otpAuthKey) &&  link.getAuthority() != null) {

                        if (link.getAuthority().equals(otpAuthTotpKey)) {
                            otpType = "TOTP";
                        } else if (link.getAuthority().equals(otpAuthHotpKey)) {
                            otpType = "HOTP";
                        } else{
                            callback.onComplete(responseModel);
                            return;
                        }

                        String path = link.getPath();

                        if (path != null) {
                            // Removing the leading slash turns "/Issuer:alice" into
                            // "Issuer:alice", giving issuer "Issuer" and label "alice"; without a
                            // colon the whole path is the label and the issuer stays empty.
                            path = path.replaceFirst("/", "");

                            if (path.length() != 0) {

                                index = path.indexOf(":");
                                if (index >= 0) {
                                    issuer = path.substring(0, index);
                                }
                                String issuerParam = link.getQueryParameter("issuer");
                                label = path.substring(index >= 0 ? index + 1 : 0);
                                algorithm = link.getQueryParameter("algorithm");
                                // A missing algorithm defaults to SHA1, and the name is
                                // uppercased, so "sha256" becomes "SHA256" and "HmacSHA256" is
                                // looked up.
                                algorithm = algorithm == null ? "sha1" : algorithm;
                                algorithm = algorithm.toUpperCase(Locale.US);
                                String digitsStr;

                                try {
                                    // only checks that the HMAC algorithm is available
                                    Mac mac = Mac.getInstance("Hmac" + algorithm);

                                    digitsStr = link.getQueryParameter("digits");
                                    digitsStr = digitsStr == null ? "6" : digitsStr;
                                    digits = Integer.parseInt(digitsStr);
                                    // Only 6 or 8 digits are accepted; a non-numeric value throws
                                    // NumberFormatException and is reported as 301 by the catch
                                    // below.
                                    if (digits != 6 && digits != 8) {
                                        callback.onComplete(responseModel);
                                        return;
                                    }

                                    String periodStr = link.getQueryParameter("period");
                                    periodStr = periodStr == null ? "30" : periodStr;
                                    period = Integer.parseInt(periodStr);
                                    // A period of zero or below falls back to 30 seconds, while a
                                    // non-numeric one is rejected.
                                    period = period > 0 ? period : 30;
                                    if (otpType.equalsIgnoreCase("HOTP")) {
                                        String counterStr = link.getQueryParameter("counter");
                                        counterStr = counterStr == null ? "0" : counterStr;
                                        // The counter is read only for HOTP, default 0; TOTP
                                        // entries keep 0.
                                        counter = Long.parseLong(counterStr);

                                    }
                                }catch ( NoSuchAlgorithmException e){
                                    callback.onComplete(responseModel);
                                    return;
                                }catch (NumberFormatException e){
                                    callback.onComplete(responseModel);
                                    return;
                                }

                                try {

                                    secret = link.getQueryParameter("secret");

                                    // The secret counts as valid only when Base32 decoding
                                    // succeeds; any exception it throws ends with 301.
                                    Base32String.decode(secret);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onComplete(responseModel);
                                    return;
                                }

                                image = link.getQueryParameter(optAuthImageKey);

                                // The issuer query parameter, when present, overrides the prefix
                                // taken from the path.
                                issuer = issuerParam  != null? issuerParam : issuer;

                                // Without an issuer from either source nothing is saved and
                                // control falls through to the final callback, which reports the
                                // preset 301.
                                if(issuer != null && !issuer.isEmpty()){
                                    // The preset 301 response and the callback go to saveOtp,
                                    // which takes over reporting; the image and issuer values are
                                    // not passed.
                                    otpCredentialManager.saveOtp(responseModel, label , otpType, secret, algorithm, digits, counter, period, callback);
                                    return;
                                }
                            }

                        }
                    }
                }
            } else if (orgName != null && orgName.matches("^[a-zA-Z0-9-/]*$")) {

                // The part after '?' is "host#port#session".
                String [] splitSecondData = splitData[1].split("#");

                String[] splitUrl = splitData[0].split("://");

                boolean isPairWithEnroll = false;
                if(splitUrl.length > 1){
                    isPairWithEnroll = splitUrl[1].equalsIgnoreCase("pairwithenroll");
                }

                if(isPairWithEnroll){
                    splitSecondData = new String[]{splitSecondData[0], "", ""};
                }

                if (splitSecondData.length == 3) {
                    GatewayInfo info = new GatewayInfo();
                    OrganizationInfo organizationInfo = new OrganizationInfo();
                    // The session id is taken from the code even when an existing organization is
                    // matched.
                    info.sessionId = splitSecondData[2];
                    boolean flag = false;

                    if (gatewayRepo.dao.getAll() != null && (gatewayRepo.dao.getAll() == null || !gatewayRepo.dao.getAll().isEmpty())) {
                        if (gatewayRepo.dao.getAll() != null && !gatewayRepo.dao.getAll().isEmpty()) {
                            List<GatewayInfo> gatewayInfo = gatewayRepo.dao.getAll();
                            for (GatewayInfo recordsFromDB : gatewayInfo) {
                                if (recordsFromDB.organizationName != null && recordsFromDB.organizationName.equalsIgnoreCase(orgName)) {

                                    //Update it in DB
                                    info.id = recordsFromDB.id;
                                    // For a known organization the stored host and port win; of
                                    // the code's fields only the session id is used.
                                    info.host = recordsFromDB.host;
                                    info.port = recordsFromDB.port;
                                    info.organizationName = recordsFromDB.organizationName.toLowerCase();
                                    info.accessToken = recordsFromDB.accessToken;
                                    info.encAESkey = recordsFromDB.encAESkey;
                                    info.refreshToken = recordsFromDB.refreshToken;
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag) {
                                gatewayRepo.saveGateway(info);
                            } else {
                                // A new organization takes host (lowercased) and port straight
                                // from the code.
                                info.host = splitSecondData[0].toLowerCase();
                                info.organizationName = orgName.toLowerCase();
                                info.port = splitSecondData[1];
                                gatewayRepo.dao.insertAll(info);
                            }
                            organizationInfo.organizationName = info.organizationName.toLowerCase();
                            organizationInfo.organizationId = "0";
                        }
                    }
                    else {
                        info.host = splitSecondData[0].toLowerCase();
                        info.port = splitSecondData[1];
                        info.organizationName = orgName.toLowerCase();
                        organizationInfo.organizationName = info.organizationName.toLowerCase();
                        organizationInfo.organizationId = "0";

                        gatewayRepo.dao.insertAll(info);
                    }
                    String organizationName = info.organizationName;
                    // Inserted only when no organization with this name exists, so re-scanning
                    // does not duplicate it.
                    if(organizationRepo.dao.getOrganizationsByName(organizationName).isEmpty()) {
                        organizationRepo.dao.insertAll(organizationInfo);

                    }

                    // Pair-with-enroll reports 220, ordinary pairing 200.
                    int responseCode = isPairWithEnroll? 220: 200;

                    // Network is checked again for pair-with-enroll after the rows are written, so
                    // a lost connection returns 93 with the data already stored.
                    if(isPairWithEnroll && !AppUtils.isNetworkAvailable(mContext)){
                        responseModel.setData("No Internet");
                        responseModel.setStatusCode(93);
                        callback.onComplete(responseModel);
                        return;
                    }

                    responseModel.setStatusCode(responseCode);
                    responseModel.setData(orgName.toLowerCase());
                } else {
                    // A second part without exactly three '#' fields is rejected with 301 and
                    // nothing is stored.
                    responseModel.setStatusCode(301);
                    responseModel.setData("Invalid QR code");
                }
            } else {
                responseModel.setStatusCode(301);
                responseModel.setData("Invalid QR code");
            }
        } else if (splitData.length == 1) {


            // Reached when the string has no '?', or only a trailing one, since "a?" splits to a
            // single element.
            callback.onComplete(getUserIdFromQRCode(qrCode));
            return;
        } else {
            // Two or more '?' separators give more than two parts and are rejected.
            responseModel.setStatusCode(301);
            responseModel.setData("Invalid QR code");
        }

        callback.onComplete(responseModel);

    }
    /**
     * Handles an otpauth pipush URI by requesting the URL carried in its query. The request runs
     * on a new single-thread executor and the callback is invoked from that thread with the
     * response, status rewritten to 203 when the server answers 200 with a body. A URI with
     * another scheme or no authority is reported at once on the caller's thread with status 0.
     */
    private void validateAndCallUrl(String pushToken, ApiCallback callback) {
        ResponseModel responseModel = new ResponseModel();
        // Status 0 with "Invalid QR code" is the result for a URI that fails the scheme or
        // authority test.
        responseModel.setStatusCode(0);
        responseModel.setData("Invalid QR code");

        Uri link = Uri.parse(pushToken);

        if (link == null) {
            callback.onComplete(responseModel);
            return;
        }

        if ((link.getScheme() != null && link.getScheme().equals("otpauth")) && link.getAuthority() != null) {
            String query = link.getQuery();
            // the URL to request follows the first four characters of the query
            final String url = query != null ? query.substring(4) : null;

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // If the request throws, this empty model is what the callback receives,
                    // because the exception is only printed.
                    ResponseModel responseModel = new ResponseModel();
                    try {
                        responseModel = RequestDispatcher.requestGET(url, null, null, mContext, 1);
                        // A 200 with a non-null body is rewritten to 203; any other status passes
                        // through unchanged.
                        if (responseModel.getStatusCode() == 200 && responseModel.getData() != null) {
                            responseModel.setStatusCode(203);
                            Gson mapper = new Gson();
                            String data = responseModel.getData();
                            try {
                                PrivacyIdeaResponse privacyIdeaResponse = mapper.fromJson(data, PrivacyIdeaResponse.class);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    callback.onComplete(responseModel);
                }
            });
            // shutdown stops the executor taking new tasks but lets the task already submitted run
            // to completion, so the callback still fires.
            executor.shutdown();
        } else {
            // Reached when the scheme is not "otpauth" or the authority is missing; no request is
            // made.
            callback.onComplete(responseModel);
        }
    }
}
