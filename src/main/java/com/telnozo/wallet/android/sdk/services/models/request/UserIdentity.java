/*
 * One label/value pair. The fields lableName and Value are written under the JSON keys "labelName"
 * and "value", and those keys are what appear on the wire.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * UserIdentity Model.
 */

public class UserIdentity implements Serializable
{
    @SerializedName(value = "labelName")
    public String lableName;

    @SerializedName(value = "value")
    public String Value;
}
