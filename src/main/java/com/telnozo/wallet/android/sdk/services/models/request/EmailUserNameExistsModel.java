/*
 * Request body carrying email, username and first name for Gson. Only username and email have
 * setters, so firstName is set through the public field.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailUserNameExistsModel implements Serializable {
    @SerializedName(value = "email")
    public String email;

    /**
     * The Java field userName is written under the all-lowercase key "username".
     */
    @SerializedName(value = "username")
    public String userName;

    @SerializedName(value = "firstName")
    public String firstName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
