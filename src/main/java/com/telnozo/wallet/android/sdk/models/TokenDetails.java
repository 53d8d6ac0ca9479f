/*
 * Gson model for a token response. Each private field is filled from the JSON key named in its
 * annotation, and the getters and setters give other code access to the values. The class
 * implements Serializable so an instance can be passed where Java serialization is required.
 */
package com.telnozo.wallet.android.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenDetails implements Serializable {

    @SerializedName("access_token")
    private String accessToken;
    /**
     * Kept as a String because Gson's String adapter also accepts a JSON number. An expires_in of
     * 300 is read as the text 300, so callers must parse it.
     */
    @SerializedName("expires_in")
    private String expiresIn;
    @SerializedName("refresh_expires_in")
    private String refreshExpiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * The JSON key contains hyphens, which a Java name cannot, so the annotation is the only way
     * to bind it.
     */
    @SerializedName("not-before-policy")
    private String notBeforePolicy;
    @SerializedName("session_state")
    private String sessionState;
    @SerializedName("bearer")
    private String bearer;
    /**
     * Annotated keys must match the response exactly; a key that is absent from the JSON leaves
     * its field null.
     */
    @SerializedName("enc_aes_key")
    private String encAESkey;
    @SerializedName("user_status")
    private String user_status;

    public String getAccessToken() {
        return accessToken;
    }

    public String getBearer() {
        return bearer;
    }

    public String getEncAESkey() {
        return encAESkey;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getNotBeforePolicy() {
        return notBeforePolicy;
    }

    public String getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSessionState() {
        return sessionState;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUser_status() {
        return user_status;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBearer(String bearer) {
        this.bearer = bearer;
    }

    public void setEncAESkey(String encAESkey) {
        this.encAESkey = encAESkey;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setNotBeforePolicy(String notBeforePolicy) {
        this.notBeforePolicy = notBeforePolicy;
    }

    public void setRefreshExpiresIn(String refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSessionState(String sessionState) {
        this.sessionState = sessionState;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
