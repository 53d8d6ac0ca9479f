package com.telnozo.wallet.android.sdk.services.dispatcher;

import android.content.Context;
import android.util.Log;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import app.helpers.AppUtils;
import app.helpers.KeyStoreHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.wallet.tasks.IdentityManager;

/**
 * Has only static methods and no instance state. Every request opens its own connection and
 * disconnects it in a finally block, so no connection is shared between calls.
 */
public class RequestDispatcher {
    /**
     * 1000 * 60 * 5 is 300000 ms, five minutes. This is the same figure the POST methods pass
     * inline as their connect and read timeouts.
     */
    private static final int session_timed_out = 1000 * 60 * 5;

    /**
     * Reads a whole response body into a ResponseModel and closes the stream it is given. The
     * status is set to 200 whatever the HTTP status was, so callers use it only on their success
     * paths. The reader decodes with the platform default charset. An IOException while reading or
     * closing replaces the data with the exception's message and sets the status to 0.
     */
    private static ResponseModel convertStreamToString(InputStream is) {
        ResponseModel responseModel = new ResponseModel();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // readLine drops each line terminator and "\n" is appended after every line, so
            // "a\r\nb" becomes "a\nb\n". A non-empty body therefore always ends in a newline, and
            // an empty body gives "".
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            responseModel.setData(sb.toString());
            // This 200 is set by the helper, not copied from the connection. A DELETE that
            // answered 204 is also reported as 200.
            responseModel.setStatusCode(HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            responseModel.setData(e.getLocalizedMessage());
            responseModel.setStatusCode(0);
        } finally {
            try {
                // Closing happens in finally, so the stream is closed even when reading failed. A
                // failed close overwrites a body that had been read successfully with the close
                // error and status 0.
                is.close();
            } catch (IOException e) {
                responseModel.setData(e.getLocalizedMessage());
                responseModel.setStatusCode(0);
            }
        }
        return responseModel;
    }


    /**
     * Requests a fresh access token through IdentityManager and turns the outcome into a signal
     * for the caller. Status 404, 410 and 200 are passed back unchanged, and on 200 the caller
     * repeats its request. Any other status is replaced by the caller's original responseCode with
     * empty data. The responseModel argument is replaced by the fetch result on the first step.
     * Unlike getRetryToken1, it does not check the network.
     */
    public static ResponseModel getRetryToken(String endpoint, String reuestMethod, String organization, String organizationId, int responseCode, String resource, boolean removeNewLine, int countRetry, Context context, ResponseModel responseModel) {
        IdentityManager identityManager = new IdentityManager(context);
        // countRetry is passed through as given; the callers have already incremented it before
        // calling.
        responseModel = identityManager.fetchAccessToken(organization, countRetry, organizationId);
        if (responseModel.getStatusCode() == 404) {
            return responseModel;
        } else if (responseModel.getStatusCode() == 410) {
            return responseModel;
        } else if (responseModel.getStatusCode() == HttpsURLConnection.HTTP_OK) {
            // the caller sends the request again with the new token
            return responseModel;
        } else {
            // Example: the original request got 401 and the token fetch returned 500. The caller
            // then receives status 401 with data "", just as if no refresh had been tried.
            responseModel.setStatusCode(responseCode);
            responseModel.setData("");
        }
        return responseModel;
    }

    /**
     * Does the same token refresh as getRetryToken but checks the network afterwards. If the
     * device is offline when the fetch returns, the result is "No Internet" with status 93,
     * whatever the fetch produced.
     */
    private static ResponseModel getRetryToken1(String endpoint, String reuestMethod,
            String organization, String organizationId, int countRetry, Context context,
            ResponseModel responseModel, int responseCode) {
        IdentityManager identityManager = new IdentityManager(context);
        // The fetch runs before the network check below, so it is attempted even when the device
        // is already offline.
        responseModel = identityManager.fetchAccessToken(organization, countRetry, organizationId);
        if ((AppUtils.isNetworkAvailable(context))) {
            if (responseModel.getStatusCode() == 404) {
                return responseModel;
            }
            else if(responseModel.getStatusCode() == 410){
                return responseModel;
            }
            else if (responseModel.getStatusCode() == HttpURLConnection.HTTP_OK) {
                // the caller sends the request again with the new token
                return responseModel;

            } else {
                // Example: the original GET got 403 and the fetch returned 500, so this model
                // leaves with status 403 and empty data.
                responseModel.setStatusCode(responseCode);
                responseModel.setData("");
            }
        }

        else{
            // Status 93 paired with "No Internet" is the offline result used by every method in
            // the class.
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
        }

        return responseModel;
    }

    /**
     * Maps an IOException to a status code in the given model and leaves its data untouched. It
     * first tries to parse a code from a "Server returned HTTP response code: N" message.
     * Otherwise it checks the exception type, then substrings of the message. Anything not matched
     * gives 0.
     */
    private static ResponseModel handleIOException(IOException e, ResponseModel responseModel) {
        // String.valueOf turns a null message into the text "null", so the regex and contains
        // checks below never get null.
        String message = String.valueOf(e.getMessage());
        // The pattern is anchored with ^, so find only matches when the message starts with this
        // prefix. Example: "Server returned HTTP response code: 503 for URL: x" yields 503.
        Matcher regex = Pattern.compile("^Server returned HTTP response code: (\\d+)").matcher(message);
        int errorCode = 0;
        if (regex.find()) {
            errorCode = Integer.parseInt(regex.group(1));
        } else {
            String exceptionName = e.getClass().getSimpleName();
            // The check compares the simple class name. Any FileNotFoundException, whatever
            // response caused it, is reported as 404.
            if (exceptionName.equals("FileNotFoundException")) {
                errorCode = 404;
            } else if (message.contains("No address associated with hostname")) {
                // Only reached when no code was parsed and the exception is not a
                // FileNotFoundException. The hostname text is checked before "refused", so a
                // message containing both gives 1003.
                errorCode = 1003;
            } else if (message.contains("refused")) {
                errorCode = 1004;
            }
        }
        // errorCode is still 0 here when none of the checks matched.
        responseModel.setStatusCode(errorCode);
        return responseModel;
    }


    /**
     * Sends a DELETE request with JSON Content-Type and Accept headers and no authorization
     * header. There is no retry on 401 or 403. A 200 or 204 reply returns its body, a 404 returns
     * an empty model with status 404, and any other status tries to read the body.
     */
    public static ResponseModel requestDelete(String url, Context context) {
        if (url.startsWith("http://")){

            return requestDelete1(url, context);
        }
        else {
            HttpsURLConnection conn = null;
            ResponseModel responseModel = new ResponseModel();
            if ((AppUtils.isNetworkAvailable(context))) {
                try {
                    // Only spaces are percent-encoded here; every other character is passed to URL
                    // as it is.
                    String newUrl = url.replaceAll(" ", "%20");
                    conn = (HttpsURLConnection) new URL(newUrl).openConnection();
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setRequestMethod("DELETE");
                    // 30000 * 10 is 300000 ms, five minutes, for both connecting and reading.
                    conn.setConnectTimeout(30000 * 10);
                    conn.setReadTimeout(30000 * 10);
                    conn.setDoInput(true);
                    // getResponseCode sends the request and waits for the status line. Everything
                    // set on the connection must be set before this call.
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                        // When this check fails, data is set to "Server Response empty" and
                        // control falls through to the common status assignment below.
                        if (conn.getInputStream() != null) {
                            InputStream is = new BufferedInputStream(conn.getInputStream());
                            responseModel = convertStreamToString(is);
                            is.close();
                            return responseModel;
                        } else {
                            responseModel.setData("Server Response empty");
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // The 404 reply returns early with no body text in the model.
                        responseModel.setStatusCode(HttpURLConnection.HTTP_NOT_FOUND);
                        return responseModel;
                    } else {
                        // For error statuses getInputStream usually throws an IOException. The
                        // local catch then stores that exception's message as data instead of a
                        // server error body.
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                            responseModel.setData(sb.toString());
                        } catch (IOException e) {
                            responseModel.setData(e.getLocalizedMessage());
                        }
                    }
                    // Shared by the "Server Response empty" branch and the generic error branch,
                    // which leave the status unset.
                    responseModel.setStatusCode(responseCode);
                } catch (SocketTimeoutException e) {
                    responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                    e.printStackTrace();
                } catch (IOException e) {
                    responseModel = handleIOException(e, responseModel);
                } catch (Exception e) {
                    responseModel.setData(e.getLocalizedMessage());
                    String exceptionMessage = e.getMessage();
                    String exceptionStatus = "No address associated with hostname";
                    String exceptionStatuss = "refused";
                    if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                        responseModel.setStatusCode(1003);
                    } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                        responseModel.setStatusCode(1004);
                    } else {
                        responseModel.setStatusCode(0);
                    }
                } finally {
                    // The finally block also runs after the early returns inside the try, so the
                    // connection is disconnected on every path that opened one.
                    if (conn != null)
                        conn.disconnect();
                }
            } else {
                responseModel.setData("No Internet");
                responseModel.setStatusCode(93);
            }
            return responseModel;
        }
    }

    /**
     * The plain-HTTP form of requestDelete. It has no separate 404 branch, so a 404 goes through
     * the generic error branch and ends with status 404 and whatever data that branch stored.
     */
    public static ResponseModel requestDelete1(String url, Context context) {
        ResponseModel responseModel = new ResponseModel();
        if ((AppUtils.isNetworkAvailable(context))) {
            HttpURLConnection conn = null;
            try {
                // Same encoding rule as the HTTPS form: only spaces become %20.
                String newUrl = url.replaceAll(" ", "%20");
                conn = (HttpURLConnection) new URL(newUrl).openConnection();
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestMethod("DELETE");
                conn.setConnectTimeout(30000 * 10);
                conn.setReadTimeout(30000 * 10);
                conn.setDoInput(true);
                int responseCode = conn.getResponseCode();
                // As in requestDelete, a 204 reply comes back through convertStreamToString with
                // status 200.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (conn.getInputStream() != null) {
                        InputStream is = new BufferedInputStream(conn.getInputStream());
                        responseModel = convertStreamToString(is);
                        is.close();
                        return responseModel;
                    } else {
                        responseModel.setData("Server Response empty");
                    }
                } else {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        responseModel.setData(sb.toString());
                    } catch (IOException e) {
                        responseModel.setData(e.getLocalizedMessage());
                    }
                }
                // Every branch that did not return early reaches this line, so the final status is
                // the server's code.
                responseModel.setStatusCode(responseCode);
            } catch (SocketTimeoutException e) {
                responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                e.printStackTrace();
            } catch (IOException e) {
                responseModel = handleIOException(e, responseModel);
            } catch (Exception e) {
                responseModel.setData(e.getLocalizedMessage());
                String exceptionMessage = e.getMessage();
                String exceptionStatus = "No address associated with hostname";
                String exceptionStatuss = "refused";
                if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                    responseModel.setStatusCode(1003);
                } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                    responseModel.setStatusCode(1004);
                } else {
                    responseModel.setStatusCode(0);
                }
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        }
        else{
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
        }
        return responseModel;
    }

    public static ResponseModel requestGET(String url, GatewayInfo organization, String userId, Context context, int countRetry) {
        Log.e("request Get count", String.valueOf(countRetry));
        if (url.startsWith("http://")){
            return requestGET1(url, organization, userId, context, countRetry);
        } else {
            ResponseModel responseModel = new ResponseModel();
            if ((AppUtils.isNetworkAvailable(context))) {
                HttpsURLConnection conn = null;
                try {
                    String newUrl = url.replaceAll(" ", "%20");
                    Log.e("request URL", newUrl);
                    URL requestUrl = new URL(newUrl);
                    conn = (HttpsURLConnection) requestUrl.openConnection();
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    if (organization != null) {
                        // A null organizationName throws NullPointerException here, and the
                        // generic catch reports it. So a non-null organization with a null name
                        // never reaches the retry logic below.
                        conn.setRequestProperty("x-tenant-name", organization.organizationName.toLowerCase());
                        // Two repositories are built with the same arguments, one for the token
                        // lookup and one for the key lookup. When userId is null, both values
                        // become "" and no database lookup is made.
                        UserRepository userRepository = new UserRepository(organization.organizationName, userId, context);
                        String key = "";
                        String token = userId != null ? userRepository.userDao.findTokenById(userId, organization.organizationName) : "";
                        UserRepository userRepository1 = new UserRepository(organization.organizationName, userId, context);
                        String accessKey = userId != null ? userRepository1.userDao.findKeyById(userId, organization.organizationName) : "";
                        // The token and the key must both be present and non-empty. The decrypted
                        // result of the pair is what goes after "Bearer ". If either one is
                        // missing or empty, the x-api-key header is sent instead.
                        if (token != null && !token.equals("") && accessKey != null && !accessKey.equals("")) {
                            key = KeyStoreHelper.decryptPayload(token, accessKey, organization.organizationName, userId);
                            conn.setRequestProperty("Authorization", "Bearer ".concat(key));
                        } else {
                            conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                        }
                    } else {
                        // Without an organization, no tenant header is sent and only the x-api-key
                        // header is used.
                        conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                    }
                    // Method and timeouts are set after the headers but before getResponseCode,
                    // which is the call that actually sends the request.
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(30000 * 10);
                    conn.setReadTimeout(30000 * 10);
                    conn.setDoInput(true);
                    // Logged at error level, like the other diagnostic logs in this class.
                    int responseCode = conn.getResponseCode();
                    Log.e("response code from get ", responseCode + "");
                    if (organization != null) {
                        if (organization.organizationName != null) {
                            // Reached only when the organization and its name are present. Both
                            // 401 and 403 trigger a token refresh.
                            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                // Example starting from 0: a 401 leads to a recursive call with 1,
                                // then 2, then 3. The call with 3 fails this test and returns 401.
                                // In total that is up to three token refreshes and four GET
                                // attempts.
                                if (countRetry <= 2) {
                                    int retryCount = countRetry + 1;
                                    ResponseModel responseModel1 = new ResponseModel();
                                    String requestMethod = conn.getRequestMethod();
                                    String organizationName = organization.organizationName;
                                    // userId is passed in the organizationId slot. getRetryToken1
                                    // returns 93 when offline, and otherwise 404, 410, 200, or the
                                    // original code with empty data.
                                    responseModel1 = getRetryToken1(newUrl, requestMethod, organizationName, userId, retryCount, context, responseModel1, responseCode);
                                    // The network is checked again here after the refresh. Offline
                                    // results therefore come back as 93 even if the fetch itself
                                    // answered.
                                    if ((AppUtils.isNetworkAvailable(context))) {
                                        if (responseModel1.getStatusCode() == 404) {
                                            return responseModel1;
                                        }
                                        else if(responseModel1.getStatusCode() == 410){
                                            return responseModel1;
                                        }
                                        else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_OK) {
                                            // The GatewayInfo is reloaded from the database so
                                            // that the retried request reads the organization as
                                            // currently stored. get(0) takes the first match. An
                                            // empty result throws IndexOutOfBoundsException, which
                                            // the generic catch reports.
                                            GatewayRepository gRepo = new GatewayRepository(context);
                                            String organizationName1 = organization.organizationName;
                                            // The recursive call opens its own connection. This
                                            // connection stays open until the finally block here
                                            // runs after the recursion returns.
                                            return requestGET(newUrl, gRepo.gatewayDao.findByOrganization(organizationName1).get(0), userId, context, retryCount);
                                        }
                                        else {
                                            // Any other token result is reported as 401, even when
                                            // the original reply was 403. Example: a 403 reply
                                            // followed by a fetch returning 500 makes
                                            // getRetryToken1 set 403, and this line turns it into
                                            // 401.
                                            responseModel1.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                                            return responseModel1;
                                        }
                                    } else {
                                        responseModel1.setData("No Internet");
                                        responseModel1.setStatusCode(93);
                                        return responseModel1;
                                    }
                                } else {
                                    // Once the retries are used up, the result is 401 even when
                                    // the last reply was 403.
                                    responseModel.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                                    return responseModel;
                                }
                            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                                // The network is checked again just before reading the body.
                                // Losing the connection at this point gives 93 instead of a read
                                // error.
                                if ((AppUtils.isNetworkAvailable(context))) {
                                    if (conn.getInputStream() != null) {
                                        InputStream is = new BufferedInputStream(conn.getInputStream());
                                        responseModel = convertStreamToString(is);
                                        is.close();
                                        Log.e("returned ", "returned");
                                        return responseModel;
                                    } else {
                                        // The model then falls through to the shared status
                                        // assignment after the branches.
                                        responseModel.setData("Server Response empty");
                                    }
                                } else {
                                    responseModel.setData("No Internet");
                                    responseModel.setStatusCode(93);
                                    return  responseModel;

                                }
                            } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                // 404 and 410 return with no body data, so callers should rely on
                                // the status alone.
                                responseModel.setStatusCode(HttpURLConnection.HTTP_NOT_FOUND);
                                return responseModel;
                            } else if (responseCode == HttpURLConnection.HTTP_GONE) {
                                responseModel.setStatusCode(HttpURLConnection.HTTP_GONE);
                                return responseModel;
                            } else {
                                try {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                    StringBuilder sb = new StringBuilder();
                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        sb.append(line).append("\n");
                                    }
                                    responseModel.setData(sb.toString());
                                } catch (IOException e) {
                                    responseModel.setData(e.getLocalizedMessage());
                                }
                            }
                            // Both the empty-body branch and the generic error branch finish here
                            // with the server's code.
                            responseModel.setStatusCode(responseCode);
                            return responseModel;
                        }
                    }
                    // Reached only when organization is null. A non-null organization with a null
                    // name already threw at toLowerCase, and one with a name returned above. In
                    // this case a 401 or 403 is not retried; it goes through the generic branch.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        if ((AppUtils.isNetworkAvailable(context))) {
                            if (conn.getInputStream() != null) {
                                InputStream is = new BufferedInputStream(conn.getInputStream());
                                responseModel = convertStreamToString(is);
                                is.close();
                                Log.e("returned ", "returned");
                                return responseModel;
                            } else {
                                responseModel.setData("Server Response empty");
                            }
                        } else {
                            responseModel.setData("No Internet");
                            responseModel.setStatusCode(93);
                            return responseModel;

                        }
                    } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // Unlike the organization path, 404 and 410 do not return at once. They
                        // fall through, and the status is set to the same code again below.
                        responseModel.setStatusCode(HttpURLConnection.HTTP_NOT_FOUND);
                    }else if (responseCode == HttpURLConnection.HTTP_GONE) {
                        responseModel.setStatusCode(HttpURLConnection.HTTP_GONE);
                    } else {
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                            responseModel.setData(sb.toString());
                        } catch (IOException e) {
                            responseModel.setData(e.getLocalizedMessage());
                        }
                    }
                    // Every remaining branch ends with the server's own status.
                    responseModel.setStatusCode(responseCode);
                } catch (SocketTimeoutException e) {
                    responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                    e.printStackTrace();
                } catch (IOException e) {
                    // handleIOException keeps any data already set here; only the status changes.
                    responseModel = handleIOException(e, responseModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    responseModel.setData(e.getLocalizedMessage());
                    String exceptionMessage = e.getMessage();
                    String exceptionStatus = "No address associated with hostname";
                    String exceptionStatuss = "refused";
                    if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                        responseModel.setStatusCode(1003);
                    } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                        responseModel.setStatusCode(1004);
                    } else {
                        responseModel.setStatusCode(0);
                    }
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            } else {
                responseModel.setData("No Internet");
                responseModel.setStatusCode(93);
            }
            return responseModel;
        }
    }

    /**
     * The plain-HTTP form of requestGET. On 401 or 403 it calls IdentityManager directly rather
     * than through getRetryToken1, so there is no network check after the refresh. Only a 404
     * token result is passed back, and any other failed refresh keeps the original 401 or 403. For
     * non-200 replies there is no 404 or 410 shortcut; the generic branch reads whatever it can.
     */
    public static ResponseModel requestGET1(String url, GatewayInfo organization, String userId,
            Context context, int countRetry) {
        ResponseModel responseModel = new ResponseModel();
        if ((AppUtils.isNetworkAvailable(context))) {
            HttpURLConnection conn = null;
            try {
                String newUrl = url.replaceAll(" ", "%20");
                URL requestUrl = new URL(newUrl);
                conn = (HttpURLConnection) requestUrl.openConnection();
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                if (organization != null) {
                    // As in requestGET, a null organizationName throws NullPointerException here,
                    // which the generic catch handles.
                    conn.setRequestProperty("x-tenant-name", organization.organizationName.toLowerCase());
                    UserRepository userRepository = new UserRepository(organization.organizationName, userId, context);
                    String key = "";
                    String token = userId != null ? userRepository.userDao.findTokenById(userId, organization.organizationName) : "";
                    UserRepository userRepository1 = new UserRepository(organization.organizationName, userId, context);
                    String accessKey = userId != null ? userRepository1.userDao.findKeyById(userId, organization.organizationName) : "";
                    // Needs both stored values to be non-empty before decrypting. Otherwise the
                    // x-api-key header is used.
                    if (token != null && !token.equals("") && accessKey != null && !accessKey.equals("")) {
                        key = KeyStoreHelper.decryptPayload(token, accessKey, organization.organizationName, userId);
                        conn.setRequestProperty("Authorization", "Bearer ".concat(key));
                    } else {
                        conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                    }
                } else {
                    conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                }
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(30000 * 10);
                conn.setReadTimeout(30000 * 10);
                conn.setDoInput(true);
                int responseCode = conn.getResponseCode();
                if (organization != null) {
                    if (organization.organizationName != null) {
                        // Only runs when organization and its name are present.
                        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            if (countRetry <= 2) {
                                int retryCount = countRetry + 1;
                                IdentityManager identityManager = new IdentityManager(context);
                                // The incremented count goes to the token fetch, followed by the
                                // organization name and userId.
                                ResponseModel responseModel1 = identityManager.fetchAccessToken(organization.organizationName, retryCount, userId);
                                if (responseModel1.getStatusCode() == 404) {
                                    return responseModel1;
                                } else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_OK) {
                                    GatewayRepository gRepo = new GatewayRepository(context);
                                    // The retry stays on requestGET1, so every attempt uses the
                                    // same plain-HTTP path with the reloaded GatewayInfo. An empty
                                    // lookup result throws IndexOutOfBoundsException into the
                                    // generic catch.
                                    return requestGET1(newUrl, gRepo.gatewayDao.findByOrganization(organization.organizationName).get(0), userId, context, retryCount);
                                }
                                // Any other token result reports the original status
                                responseModel.setStatusCode(responseCode);
                                return responseModel;
                            } else {
                                // Reached when countRetry is 3 or more, for example on the fourth
                                // attempt of a chain that started at 0.
                                responseModel.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                                return responseModel;
                            }
                        } else if (responseCode == HttpURLConnection.HTTP_OK) {
                            if (conn.getInputStream() != null) {
                                InputStream is = new BufferedInputStream(conn.getInputStream());
                                responseModel = convertStreamToString(is);
                                is.close();
                                return responseModel;
                            } else {
                                // Falls through to the status assignment just after this if/else.
                                responseModel.setData("Server Response empty");
                            }
                        } else {
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line).append("\n");
                                }
                                responseModel.setData(sb.toString());
                            } catch (IOException e) {
                                responseModel.setData(e.getLocalizedMessage());
                            }
                        }
                        responseModel.setStatusCode(responseCode);
                        return responseModel;
                    }
                }
                // As in requestGET, this point is reached only when organization is null, so 401
                // and 403 are not retried here.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (conn.getInputStream() != null) {
                        InputStream is = new BufferedInputStream(conn.getInputStream());
                        responseModel = convertStreamToString(is);
                        is.close();
                        return responseModel;
                    } else {
                        responseModel.setData("Server Response empty");
                    }
                } else {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        responseModel.setData(sb.toString());
                    } catch (IOException e) {
                        responseModel.setData(e.getLocalizedMessage());
                    }
                }
                // Status reflects the server's reply for every branch that did not return.
                responseModel.setStatusCode(responseCode);
            } catch (SocketTimeoutException e) {
                responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                e.printStackTrace();
            } catch (IOException e) {
                responseModel = handleIOException(e, responseModel);
            } catch (Exception e) {
                e.printStackTrace();
                responseModel.setData(e.getLocalizedMessage());
                String exceptionMessage = e.getMessage();
                String exceptionStatus = "No address associated with hostname";
                String exceptionStatuss = "refused";
                if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                    responseModel.setStatusCode(1003);
                } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                    responseModel.setStatusCode(1004);
                } else {
                    responseModel.setStatusCode(0);
                }
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        }
        else{
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
        }
        return responseModel;
    }

    /**
     * Convenience overload that sends with isSignature set to false, so newlines in the response
     * data are kept.
     */
    public static ResponseModel requestPOST(String url, String resource, GatewayInfo organization, String organizationId, Context context, int countRetry) {
        return requestPOST(url, resource, false, organization, organizationId, context, countRetry);
    }

    /**
     * Sends a POST with a UTF-8 JSON body, using the same tenant and credential headers as
     * requestGET. Here organizationId is the id used for the credential lookup. On 401 or 403 it
     * refreshes through getRetryToken and calls itself with the incremented count. Reply bodies
     * are read from the error stream for statuses of 400 and above. When isSignature is true,
     * newlines are removed from the data on the paths that reach the end of the method.
     */
    public static ResponseModel requestPOST(String url, String resource, boolean isSignature, GatewayInfo organization, String organizationId, Context context, int countRetry) {
        Log.e("request POST count", String.valueOf(countRetry));
        Log.e("request URL", url);
        ResponseModel responseModel = new ResponseModel();
        // Checked before anything else, so an offline device gets 93 without the URL even being
        // parsed.
        if(!(AppUtils.isNetworkAvailable(context))) {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
            return responseModel;
        }
        else{
            // The plain-HTTP route is chosen only after the network check, and requestPOST1 checks
            // the network again.
            if (url.startsWith("http://")) {
                return requestPOST1(url, resource, isSignature, organization, organizationId, context, countRetry);
            } else {
                if ((AppUtils.isNetworkAvailable(context))) {

                    HttpsURLConnection conn = null;
                    try {
                        // Logs the body length, with 0 for a null resource.
                        Log.e("request post data length ", String.valueOf(resource != null ? resource.length() : 0));
                        String newUrl = url.replaceAll(" ", "%20");
                        URL requestUrl = new URL(newUrl);
                        conn = (HttpsURLConnection) requestUrl.openConnection();
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setRequestProperty("Accept", "application/json");
                        // A further network check after opening the connection. Returning here
                        // still disconnects the connection through the finally block.
                        if (!(AppUtils.isNetworkAvailable(context))) {
                            ResponseModel responseModel2 = new ResponseModel();
                            responseModel2.setData("No Internet");
                            responseModel2.setStatusCode(93);
                            return responseModel2;
                        } else {

                            if (organization != null) {
                                Log.d("tenant-name", organization.organizationName.toLowerCase());
                                conn.setRequestProperty("x-tenant-name", organization.organizationName.toLowerCase());
                                UserRepository userRepository = new UserRepository(organization.organizationName, organizationId, context);
                                String key = "";
                                // organizationId works as the user id for both lookups. A null id
                                // gives "" for both values, so the x-api-key header is used.
                                String token1 = organizationId != null ? userRepository.userDao.findTokenById(organizationId, organization.organizationName) : "";
                                UserRepository userRepository1 = new UserRepository(organization.organizationName, organizationId, context);
                                String accessKey = organizationId != null ? userRepository1.userDao.findKeyById(organizationId, organization.organizationName) : "";
                                if (token1 != null && !token1.equals("") && accessKey != null && !accessKey.equals("")) {
                                    String token = token1;
                                    // The token and the key are decrypted together, and the result
                                    // is sent as the Bearer credential.
                                    key = KeyStoreHelper.decryptPayload(token, accessKey, organization.organizationName, organizationId);
                                    conn.setRequestProperty("Authorization", "Bearer ".concat(key));
                                } else {
                                    conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                                }

                            } else {
                                conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                            }

                            conn.setRequestMethod("POST");
                            // 1000 * 60 * 5 is 300000 ms. This is the same five minutes as the
                            // other methods, just written differently.
                            conn.setConnectTimeout(1000 * 60 * 5);
                            conn.setReadTimeout(1000 * 60 * 5);
                            // setDoOutput must be true before getOutputStream is called below;
                            // without it, opening the body stream throws.
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            // Stream the data to the service without buffering.
                            conn.setChunkedStreamingMode(0);
                            // Last offline check before the body is written. After this point,
                            // losing the network shows up as an IOException or a timeout instead.
                            if (!(AppUtils.isNetworkAvailable(context))) {
                                responseModel.setData("No Internet");
                                responseModel.setStatusCode(93);
                                return responseModel;
                            } else {
                                // With a null resource no body is written, but chunked mode and
                                // doOutput are still set. getResponseCode then sends the request
                                // without writing any body bytes.
                                if (resource != null) {
                                    BufferedOutputStream httpRequestBodyStream = new BufferedOutputStream(conn.getOutputStream());
                                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpRequestBodyStream, StandardCharsets.UTF_8));
                                    // flush pushes the text through the BufferedWriter and the
                                    // BufferedOutputStream into the connection's stream. Without
                                    // it, bytes held in either buffer would not be sent before
                                    // getResponseCode.
                                    writer.write(resource);

                                    writer.flush();
                                }
                                int responseCode = conn.getResponseCode();

                                Log.e("response code ", responseCode + "");
                                // 401 or 403 without an organization name skips the refresh and
                                // goes to the generic error branch. That branch reads the error
                                // stream and keeps the code.
                                if (organization != null && organization.organizationName != null
                                        && (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN)) {
                                    // countRetry is reassigned, so both the token fetch and the
                                    // recursive call receive the incremented value. Starting from
                                    // 0, at most three refreshes happen before 401 is returned.
                                    if (countRetry <= 2) {
                                        countRetry = countRetry + 1;
                                        ResponseModel responseModel1 = new ResponseModel();
                                        String requestMethod = conn.getRequestMethod();
                                        String organizationName = organization.organizationName;
                                        // Uses getRetryToken, which does not check the network
                                        // itself. isSignature is passed in the removeNewLine slot.
                                        // A failed fetch comes back carrying the original code.
                                        responseModel1 = getRetryToken(newUrl, requestMethod, organizationName, organizationId, responseCode, resource, isSignature, countRetry, context, responseModel1);
                                        // Because getRetryToken skips the network check, this is
                                        // the check that turns an offline result after the refresh
                                        // into 93.
                                        if ((AppUtils.isNetworkAvailable(context))) {
                                            if (responseModel1.getStatusCode() == 404) {
                                                return responseModel1;
                                            }
                                            else if(responseModel1.getStatusCode() == 410){
                                                return responseModel1;
                                            }

                                            else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_OK) {
                                                GatewayRepository gRepo = new GatewayRepository(context);
                                                String organizationName1 = organization.organizationName;
                                                // Retries with the GatewayInfo reloaded from the
                                                // database. An empty lookup result throws
                                                // IndexOutOfBoundsException into the generic catch,
                                                // which reports status 0 or one of the text-matched
                                                // codes.
                                                return requestPOST(newUrl, resource, isSignature, gRepo.gatewayDao.findByOrganization(organizationName1).get(0), organizationId, context, countRetry);

                                            }
                                            // Any other token result reports the original status
                                            responseModel.setStatusCode(responseCode);

                                        } else {
                                            // Returns the token model with its data replaced, not
                                            // the request's own model.
                                            responseModel1.setData("No Internet");
                                            responseModel1.setStatusCode(93);
                                            return responseModel1;
                                        }

                                    } else {
                                        // Falls through to the isSignature step and the final
                                        // return with status 401.
                                        responseModel.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                                    }

                                } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                                    if (conn.getInputStream() != null) {
                                        InputStream is = new BufferedInputStream(conn.getInputStream());
                                        responseModel = convertStreamToString(is);
                                        is.close();
                                        return responseModel;

                                    } else {
                                        responseModel.setData("Server Response empty");
                                        // Only this branch sets the status on an empty 200 reply;
                                        // the other methods set it after their branches.
                                        responseModel.setStatusCode(responseCode);
                                    }
                                } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                    // A fresh model is returned for 404, so nothing read earlier
                                    // can leak into it.
                                    responseModel = new ResponseModel();
                                    responseModel.setStatusCode(HttpURLConnection.HTTP_NOT_FOUND);
                                    return responseModel;

                                } else {
                                    try {
                                        // For statuses of 400 and above it reads the error stream
                                        // when there is one, otherwise the input stream. Example:
                                        // a 422 reply with body {"e":1} gives data "{\"e\":1}\n"
                                        // and status 422. A 201 reply reads the normal body.
                                        BufferedReader reader = new BufferedReader(new InputStreamReader(responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && conn.getErrorStream() != null ? conn.getErrorStream() : conn.getInputStream()));
                                        StringBuilder sb = new StringBuilder();
                                        String line;
                                        while ((line = reader.readLine()) != null) {
                                            sb.append(line).append("\n");
                                        }
                                        responseModel.setData(sb.toString());

                                    } catch (IOException e) {
                                        responseModel.setData(e.getLocalizedMessage());

                                    }
                                    // Every reply that reaches the generic branch keeps the
                                    // server's status.
                                    responseModel.setStatusCode(responseCode);
                                }
                                // When isSignature is set, every newline is removed, including the
                                // ones the reader appended. Example: "abc\ndef\n" becomes
                                // "abcdef". The status is set again to the server's code.
                                if (isSignature && responseModel.getData() != null) {
                                    responseModel.setData(responseModel.getData().replaceAll("\n", ""));
                                    responseModel.setStatusCode(responseCode);
                                }

                            }
                        }
                    } catch (SocketTimeoutException e) {
                        // Timeouts while connecting, writing or reading are reported as 408
                        // without data.
                        responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                        e.printStackTrace();

                    } catch (IOException e) {
                        // Covers other IO failures, including a write error on the body stream.
                        // The status comes from the message text or the exception type.
                        responseModel = handleIOException(e, responseModel);

                    } catch (Exception e) {
                        e.printStackTrace();
                        responseModel.setData(e.getLocalizedMessage());
                        String exceptionMessage = e.getMessage();
                        String exceptionStatus = "No address associated with hostname";
                        String exceptionStatuss = "refused";
                        if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                            responseModel.setStatusCode(1003);
                        } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                            responseModel.setStatusCode(1004);
                        } else {
                            responseModel.setStatusCode(0);
                        }
                    } finally {
                        // Runs after every return inside the try block, including the returns
                        // after recursive retries.
                        if (conn != null)
                            conn.disconnect();
                    }
                } else {
                    responseModel.setData("No Internet");
                    responseModel.setStatusCode(93);
                }
                // Reached by the branches that did not return early and by every catch block.
                return responseModel;
            }
        }
    }

    /**
     * The plain-HTTP form of requestPOST. It refreshes the token through IdentityManager directly
     * and does not check the network inside. On a 401 or 403 it passes back token results of 404
     * and 410, retries on 200, and otherwise keeps the original code. Error bodies are read from
     * the input stream, not the error stream.
     */
    public static ResponseModel requestPOST1(String url, String resource, boolean isSignature, GatewayInfo organization, String organizationId, Context context, int countRetry) {
        ResponseModel responseModel = new ResponseModel();
        if ((AppUtils.isNetworkAvailable(context))) {
            HttpURLConnection conn = null;
            try {
                String newUrl = url.replaceAll(" ", "%20");
                URL requestUrl = new URL(newUrl);
                conn = (HttpURLConnection) requestUrl.openConnection();
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                // Same credential choice as requestPOST: a Bearer header built from the stored
                // token and key when both are non-empty, otherwise x-api-key.
                if (organization != null) {
                    conn.setRequestProperty("x-tenant-name", organization.organizationName.toLowerCase());
                    UserRepository userRepository = new UserRepository(organization.organizationName, organizationId, context);
                    String key = "";
                    String token1 = organizationId != null ? userRepository.userDao.findTokenById(organizationId, organization.organizationName) : "";
                    UserRepository userRepository1 = new UserRepository(organization.organizationName, organizationId, context);
                    String accessKey = organizationId != null ? userRepository1.userDao.findKeyById(organizationId, organization.organizationName) : "";
                    if (token1 != null && !token1.equals("") && accessKey != null && !accessKey.equals("")) {
                        String token = token1;
                        key = KeyStoreHelper.decryptPayload(token, accessKey, organization.organizationName, organizationId);
                        conn.setRequestProperty("Authorization", "Bearer ".concat(key));
                    } else {
                        conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                    }
                } else {
                    conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
                }
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(1000 * 60 * 5);
                conn.setReadTimeout(1000 * 60 * 5);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                // Stream the data to the service without buffering.
                conn.setChunkedStreamingMode(0);
                // The body is written without checking resource for null. A null resource makes
                // write throw NullPointerException, which the generic catch reports.
                BufferedOutputStream httpRequestBodyStream = new BufferedOutputStream(conn.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpRequestBodyStream, StandardCharsets.UTF_8));
                writer.write(resource);

                // Flushing both buffers sends the body before getResponseCode waits for the reply.
                writer.flush();
                int responseCode = conn.getResponseCode();
                if (organization != null && organization.organizationName != null
                        && (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN)) {
                    // Same limit as the other retry loops: counts 0, 1 and 2 may refresh, and 3 or
                    // more returns 401.
                    if (countRetry <= 2) {
                        countRetry = countRetry + 1;
                        IdentityManager identityManager = new IdentityManager(context);
                        // The incremented count is passed to the token fetch along with the
                        // organization name and organizationId.
                        ResponseModel responseModel1 = identityManager.fetchAccessToken(organization.organizationName, countRetry, organizationId);
                        if (responseModel1.getStatusCode() == 404) {
                            return responseModel1;
                        } else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_OK) {
                            GatewayRepository gRepo = new GatewayRepository(context);
                            String organizationName = organization.organizationName;
                            // Recursion keeps isSignature and the already encoded URL, so the
                            // newline stripping still applies on the retried call.
                            return requestPOST1(newUrl, resource, isSignature, gRepo.gatewayDao.findByOrganization(organizationName).get(0), organizationId, context, countRetry);
                        } else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_GONE) {
                            return responseModel1;
                        }
                        // Any other token result reports the original status
                        responseModel.setStatusCode(responseCode);
                    } else {
                        responseModel.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                    }

                } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                    if (conn.getInputStream() != null) {
                        InputStream is = new BufferedInputStream(conn.getInputStream());
                        responseModel = convertStreamToString(is);
                        is.close();
                        return responseModel;

                    } else {
                        responseModel.setData("Server Response empty");
                        responseModel.setStatusCode(responseCode);
                    }
                } else {
                    try {
                        // For error statuses getInputStream usually throws, so data tends to be
                        // the exception message rather than the server's error text.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        responseModel.setData(sb.toString());

                    } catch (IOException e) {
                        responseModel.setData(e.getLocalizedMessage());

                    }
                    responseModel.setStatusCode(responseCode);
                }
                // The same newline removal as in requestPOST, applied to whatever data the earlier
                // branches left.
                if (isSignature && responseModel.getData() != null) {
                    responseModel.setData(responseModel.getData().replaceAll("\n", ""));
                    responseModel.setStatusCode(responseCode);
                }

            } catch (SocketTimeoutException e) {
                responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                e.printStackTrace();

            } catch (IOException e) {
                responseModel = handleIOException(e, responseModel);

            } catch (Exception e) {
                e.printStackTrace();
                responseModel.setData(e.getLocalizedMessage());
                String exceptionMessage = e.getMessage();
                String exceptionStatus = "No address associated with hostname";
                String exceptionStatuss = "refused";
                if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                    responseModel.setStatusCode(1003);
                } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                    responseModel.setStatusCode(1004);
                } else {
                    responseModel.setStatusCode(0);
                }
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        } else {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
        }
        return responseModel;
    }




    /**
     * Sends a PUT with a UTF-8 JSON body and no tenant or authorization headers, and never
     * retries. Only 200 gets the success path. Every other status, including other 2xx codes, goes
     * through the generic read branch and keeps the server's code. A null resource throws at write
     * and ends in the generic catch.
     */
    public static ResponseModel requestPut(String url, String resource, Context context) {
        if (url.startsWith("http://")) {
            return requestPut1(url, resource, context);
        } else {
            HttpsURLConnection conn = null;
            ResponseModel responseModel = new ResponseModel();
            if ((AppUtils.isNetworkAvailable(context))) {
                try {
                    String newUrl = url.replaceAll(" ", "%20");
                    conn = (HttpsURLConnection) new URL(newUrl).openConnection();
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setRequestMethod("PUT");
                    conn.setConnectTimeout(30000 * 10);
                    conn.setReadTimeout(30000 * 10);
                    // doOutput must be enabled before getOutputStream; otherwise opening the body
                    // stream throws.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // Stream the data to the service without buffering.
                    conn.setChunkedStreamingMode(0);

                    BufferedOutputStream httpRequestBodyStream = new BufferedOutputStream(conn.getOutputStream());
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpRequestBodyStream, StandardCharsets.UTF_8));
                    writer.write(resource);
                    // Flushing before getResponseCode makes sure the whole body has been passed to
                    // the connection before the reply is read.
                    writer.flush();

                    int responseCode = conn.getResponseCode();
                    // Example: a 204 reply takes the else branch, where reading the body may fail
                    // or return "", and ends with status 204.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        if (conn.getInputStream() != null) {
                            InputStream is = new BufferedInputStream(conn.getInputStream());
                            responseModel = convertStreamToString(is);
                            is.close();
                            return responseModel;
                        } else {
                            responseModel.setData("Server Response empty");
                        }
                    } else {
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                            responseModel.setData(sb.toString());
                        } catch (IOException e) {
                            responseModel.setData(e.getLocalizedMessage());
                        }
                    }
                    // Reached by the empty-body branch and the generic branch, so both report the
                    // server's status.
                    responseModel.setStatusCode(responseCode);
                } catch (SocketTimeoutException e) {
                    responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                    e.printStackTrace();
                } catch (IOException e) {
                    responseModel = handleIOException(e, responseModel);
                } catch (Exception e) {
                    responseModel.setData(e.getLocalizedMessage());
                    String exceptionMessage = e.getMessage();
                    String exceptionStatus = "No address associated with hostname";
                    String exceptionStatuss = "refused";
                    if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                        responseModel.setStatusCode(1003);
                    } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                        responseModel.setStatusCode(1004);
                    } else {
                        responseModel.setStatusCode(0);
                    }
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            }

            else{
                responseModel.setData("No Internet");
                responseModel.setStatusCode(93);
            }
            return responseModel;
        }
    }


    /**
     * The plain-HTTP form of requestPut. It behaves the same way but uses HttpURLConnection, so it
     * never enters the HTTPS path.
     */
    public static ResponseModel requestPut1(String url, String resource, Context context) {
        ResponseModel responseModel = new ResponseModel();
        if ((AppUtils.isNetworkAvailable(context))) {
            HttpURLConnection conn = null;
            try {
                String newUrl = url.replaceAll(" ", "%20");
                conn = (HttpURLConnection) new URL(newUrl).openConnection();
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestMethod("PUT");
                conn.setConnectTimeout(30000 * 10);
                conn.setReadTimeout(30000 * 10);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                // Stream the data to the service without buffering.
                conn.setChunkedStreamingMode(0);

                BufferedOutputStream httpRequestBodyStream = new BufferedOutputStream(conn.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpRequestBodyStream, StandardCharsets.UTF_8));
                // resource must be non-null; a null value throws here and is reported through the
                // generic catch.
                writer.write(resource);
                writer.flush();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (conn.getInputStream() != null) {
                        InputStream is = new BufferedInputStream(conn.getInputStream());
                        responseModel = convertStreamToString(is);
                        is.close();
                        return responseModel;
                    } else {
                        responseModel.setData("Server Response empty");
                    }
                } else {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        responseModel.setData(sb.toString());
                    } catch (IOException e) {
                        responseModel.setData(e.getLocalizedMessage());
                    }
                }
                responseModel.setStatusCode(responseCode);
            } catch (SocketTimeoutException e) {
                responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                e.printStackTrace();
            } catch (IOException e) {
                responseModel = handleIOException(e, responseModel);
            } catch (Exception e) {
                responseModel.setData(e.getLocalizedMessage());
                String exceptionMessage = e.getMessage();
                String exceptionStatus = "No address associated with hostname";
                String exceptionStatuss = "refused";
                if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                    responseModel.setStatusCode(1003);
                } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                    responseModel.setStatusCode(1004);
                } else {
                    responseModel.setStatusCode(0);
                }
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        }
        else{
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
        }
        return responseModel;
    }


    public static ResponseModel simpleGet(String url, GatewayInfo organization, String userId, Context context, int countRetry) {
        Log.e("request Get count", String.valueOf(countRetry));
        if (url.startsWith("http://")){
            return requestGET1(url, organization, userId, context, countRetry);
        } else {
            ResponseModel responseModel = new ResponseModel();
            if ((AppUtils.isNetworkAvailable(context))) {
                HttpsURLConnection conn = null;
                try {
                    String newUrl = url.replaceAll(" ", "%20");
                    Log.e("request URL", newUrl);
                    URL requestUrl = new URL(newUrl);
                    conn = (HttpsURLConnection) requestUrl.openConnection();
                    // Only the method and timeouts are set, so no credential is sent on the first
                    // attempt.
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(30000 * 10);
                    conn.setReadTimeout(30000 * 10);
                    int responseCode = conn.getResponseCode();
                    Log.e("response code ", responseCode + "");
                    // Here there is no toLowerCase call before this point, so an organization with
                    // a null name does not throw. It skips this block and uses the checks below.
                    if (organization != null) {
                        if (organization.organizationName != null) {
                            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                if (countRetry <= 2) {
                                    int retryCount = countRetry + 1;
                                    ResponseModel responseModel1 = new ResponseModel();
                                    String requestMethod = conn.getRequestMethod();
                                    String organizationName = organization.organizationName;
                                    // getRetryToken1 returns 93 when offline after the fetch, and
                                    // that status is passed back by the check for 410 and 93
                                    // below.
                                    responseModel1 = getRetryToken1(newUrl, requestMethod, organizationName, userId, retryCount, context, responseModel1, responseCode);
                                    if (responseModel1.getStatusCode() == 404) {
                                        return responseModel1;
                                    } else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_OK) {
                                        GatewayRepository gRepo = new GatewayRepository(context);
                                        String organizationName1 = organization.organizationName;
                                        // The retry moves to requestGET with the incremented
                                        // count, so the remaining attempts follow requestGET's
                                        // limit and header rules.
                                        return requestGET(newUrl, gRepo.gatewayDao.findByOrganization(organizationName1).get(0), userId, context, retryCount);
                                    } else if (responseModel1.getStatusCode() == HttpURLConnection.HTTP_GONE || responseModel1.getStatusCode() == 93) {
                                        return responseModel1;
                                    } else {
                                        // Any other refresh outcome becomes 401, even when the
                                        // original reply was 403.
                                        responseModel1.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                                        return responseModel1;
                                    }
                                } else {
                                    responseModel.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                                    return responseModel;
                                }

                            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                                if (conn.getInputStream() != null) {
                                    InputStream is = new BufferedInputStream(conn.getInputStream());
                                    responseModel = convertStreamToString(is);
                                    is.close();
                                    Log.e("returned ", "returned");
                                    return responseModel;
                                } else {
                                    responseModel.setData("Server Response empty");
                                }
                            } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                responseModel.setStatusCode(HttpURLConnection.HTTP_NOT_FOUND);
                                return responseModel;
                            } else {
                                try {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                    StringBuilder sb = new StringBuilder();
                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        sb.append(line).append("\n");
                                    }
                                    responseModel.setData(sb.toString());
                                } catch (IOException e) {
                                    responseModel.setData(e.getLocalizedMessage());
                                }
                            }
                            responseModel.setStatusCode(responseCode);
                            return responseModel;
                        }
                    }
                    // Reached when organization is null or its name is null. Here 401 and 403 are
                    // not retried; they go through the generic branch.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        if (conn.getInputStream() != null) {
                            InputStream is = new BufferedInputStream(conn.getInputStream());
                            responseModel = convertStreamToString(is);
                            is.close();
                            Log.e("returned ", "returned");
                            return responseModel;
                        } else {
                            responseModel.setData("Server Response empty");
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // On this path a 404 returns at once, while 410 goes through the generic
                        // branch and keeps its code.
                        responseModel.setStatusCode(HttpURLConnection.HTTP_NOT_FOUND);
                        return responseModel;
                    } else {
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                            responseModel.setData(sb.toString());
                        } catch (IOException e) {
                            responseModel.setData(e.getLocalizedMessage());
                        }
                    }
                    // The remaining branches all finish with the server's status.
                    responseModel.setStatusCode(responseCode);
                } catch (SocketTimeoutException e) {
                    responseModel.setStatusCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                    e.printStackTrace();
                } catch (IOException e) {
                    responseModel = handleIOException(e, responseModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    responseModel.setData(e.getLocalizedMessage());
                    String exceptionMessage = e.getMessage();
                    String exceptionStatus = "No address associated with hostname";
                    String exceptionStatuss = "refused";
                    if (null != exceptionMessage && exceptionMessage.contains(exceptionStatus)) {
                        responseModel.setStatusCode(1003);
                    } else if (null != exceptionMessage && exceptionMessage.contains(exceptionStatuss)) {
                        responseModel.setStatusCode(1004);
                    } else {
                        responseModel.setStatusCode(0);
                    }
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            }
            else{
                responseModel.setData("No Internet");
                responseModel.setStatusCode(93);
            }
            return responseModel;
        }
    }

    /**
     * Builds an SSLSocketFactory whose trust store holds only the given certificate, under the
     * alias "server". Servers are then accepted only if their chain validates against that one
     * entry. A null certificate, or any exception while building the factory, gives null after
     * printing the stack trace.
     */
    private static SSLSocketFactory trustCertificate(Certificate serverCert) {
        if(serverCert == null) {
            return null;
        }
        try {
            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments creates an empty in-memory store. A KeyStore must be
            // loaded before setCertificateEntry, otherwise it throws KeyStoreException.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", serverCert);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The factory takes its trust anchors from the one-entry store, so the platform's
            // default certificate authorities are not included.
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. A null SecureRandom makes
            // the context use the default source.
            context.init(null, tmf.getTrustManagers(), null);

            return context.getSocketFactory();
        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }


}
