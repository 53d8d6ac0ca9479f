/*
 * Credential template record with a name, an ID, and front and back images as base64 strings. The
 * fields are public and also wrapped by plain getters and setters, so both paths touch the same
 * state.
 */
package com.telnozo.wallet.android.sdk.services.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * Visual Template Model.
 */
public class VisualTemplate implements Serializable {

    @SerializedName(value = "credentialTemplateName")
    public String credentialTemplateName;

    /**
     * The template ID is a String here, while EnrollmentModel sends credentialTemplateIDs as a
     * list of Long, so matching the two needs a conversion.
     */
    @SerializedName(value = "credentialTemplateID")
    public String credentialTemplateID;

    @SerializedName(value = "base64FrontCredential")
    public String base64FrontCredential;

    @SerializedName(value = "base64BackCredential")
    public String base64BackCredential;

    public String getCredentialTemplateName() {
        return credentialTemplateName;
    }

    public void setCredentialTemplateName(String credentialTemplateName) {
        this.credentialTemplateName = credentialTemplateName;
    }

    public String getCredentialTemplateID() {
        return credentialTemplateID;
    }

    public void setCredentialTemplateID(String credentialTemplateID) {
        this.credentialTemplateID = credentialTemplateID;
    }

    public String getBase64FrontCredential() {
        return base64FrontCredential;
    }

    /**
     * Stores the string as given with no base64 check; the back image setter behaves the same way.
     */
    public void setBase64FrontCredential(String base64FrontCredential) {
        this.base64FrontCredential = base64FrontCredential;
    }

    public String getBase64BackCredential() {
        return base64BackCredential;
    }

    public void setBase64BackCredential(String base64BackCredential) {
        this.base64BackCredential = base64BackCredential;
    }
}
