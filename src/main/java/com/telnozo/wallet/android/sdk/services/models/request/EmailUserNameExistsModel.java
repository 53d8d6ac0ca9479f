package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.io.Serializable;

/**
 * Carries email, username and first name together in one object.
 */
public class EmailUserNameExistsModel implements Serializable {
    @c_2(value = "email")
    public String email;

    /**
     * The field is userName, but its annotation value is all lowercase: "username".
     */
    @c_2(value = "username")
    public String userName;

    @c_2(value = "firstName")
    public String firstName;
}
