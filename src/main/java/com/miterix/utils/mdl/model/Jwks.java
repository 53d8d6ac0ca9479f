/*
 * Key set wrapper: the JSON keys array is parsed into ClientKeys entries.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Jwks implements Serializable {
    @SerializedName("keys")
    public List<ClientKeys> keys;
}
