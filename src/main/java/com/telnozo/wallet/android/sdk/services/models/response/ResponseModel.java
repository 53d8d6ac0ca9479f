/*
 * Plain holder for a service response, with private fields behind getters and setters. It has no
 * SerializedName annotations, so any Gson mapping uses the Java field names, such as
 * isMdocEnabled, directly. It carries a status code and data string, session and identity details,
 * flags for mDoc, FIDO2, document verification, selfie and MRZ, and a list of AdvResponseModel
 * entries.
 */
package com.telnozo.wallet.android.sdk.services.models.response;

import java.util.List;

public class ResponseModel {
    /**
     * The data is held as one String, and any structure inside it is left to the caller to parse.
     */
    private String data;
    /**
     * Stays 0 until setStatusCode is called.
     */
    private int statusCode;
    private String organization;
    private String identitySerialNumber;
    private String sessionId;
    /**
     * A String despite the "is" prefix; getIsMdocType reads it and setMdocType writes it.
     */
    private String isMdocType;
    private boolean isMdocEnabled;
    private boolean canIssueIdentity;
    private boolean isVerifyDocument;
    private boolean isFido2Enabled;
    /**
     * Also a String, returned by the method isReaderTrusted, so callers compare text rather than
     * test a boolean.
     */
    private String isReaderTrusted;
    private boolean goToTakeSelfie;
    private String userID;
    private String trustedReaderName;
    private boolean mrzRequired;

    private List<AdvResponseModel> advResponseModels;

    public List<AdvResponseModel> getAdvResponseModels() {
        return advResponseModels;
    }

    /**
     * Stores the given list reference without copying, so later edits to that list show through
     * getAdvResponseModels.
     */
    public void setAdvResponseModels(List<AdvResponseModel> advResponseModels) {
        this.advResponseModels = advResponseModels;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getIdentitySerialNumber() {
        return identitySerialNumber;
    }

    public void setIdentitySerialNumber(String identitySerialNumber) {
        this.identitySerialNumber = identitySerialNumber;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isMdocEnabled() {
        return isMdocEnabled;
    }

    /**
     * Setter names drop the "is" prefix while the fields keep it, as when setMdocEnabled writes
     * isMdocEnabled.
     */
    public void setMdocEnabled(boolean mdocEnabled) {
        isMdocEnabled = mdocEnabled;
    }

    public boolean isCanIssueIdentity() {
        return canIssueIdentity;
    }

    public void setCanIssueIdentity(boolean canIssueIdentity) {
        this.canIssueIdentity = canIssueIdentity;
    }

    public boolean isVerifyDocument() {
        return isVerifyDocument;
    }

    public void setVerifyDocument(boolean verifyDocument) {
        isVerifyDocument = verifyDocument;
    }

    public boolean isFido2Enabled() {
        return isFido2Enabled;
    }

    public void setFido2Enabled(boolean fido2Enabled) {
        isFido2Enabled = fido2Enabled;
    }

    public String getIsMdocType() {
        return isMdocType;
    }

    public void setMdocType(String isMdocType) {
        this.isMdocType = isMdocType;
    }

    public String isReaderTrusted() {
        return isReaderTrusted;
    }

    public void setReaderTrusted(String readerTrusted) {
        isReaderTrusted = readerTrusted;
    }

    /**
     * A boolean getter named with "get" rather than "is"; it returns false until set.
     */
    public boolean getGoToTakeSelfie() {
        return goToTakeSelfie;
    }

    public void setGoToTakeSelfie(boolean goToTakeSelfie) {
        this.goToTakeSelfie = goToTakeSelfie;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTrustedReaderName() {
        return trustedReaderName;
    }

    public void setTrustedReaderName(String trustedReaderName) {
        this.trustedReaderName = trustedReaderName;
    }

    public boolean isMrzRequired() {
        return mrzRequired;
    }

    public void setMrzRequired(boolean mrzRequired) {
        this.mrzRequired = mrzRequired;
    }
}
