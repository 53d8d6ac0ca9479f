/*
 * Gson-mapped JSON Web Key entry: JSON members x and y fill clientX and clientY, while crv, kid,
 * kty and use keep their own names.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientKeys implements Serializable {
    @SerializedName("x")
    public String clientX;

    @SerializedName("y")
    public String clientY;

    @SerializedName("crv")
    public String crv;

    @SerializedName("kid")
    public String kid;

    @SerializedName("kty")
    public String kty;

    @SerializedName("use")
    public String use;
}
