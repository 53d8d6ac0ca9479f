/*
 * Gson-mapped client metadata: the algorithm and content-encryption strings for an encrypted
 * authorization response, plus the key set parsed as a nested Jwks.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientMetaData implements Serializable {

    @SerializedName("authorization_encrypted_response_alg")
    public String authorization_encrypted_response_alg;

    @SerializedName("authorization_encrypted_response_enc")
    public String authorization_encrypted_response_enc;

    @SerializedName("jwks")
    public Jwks jwks;

}
