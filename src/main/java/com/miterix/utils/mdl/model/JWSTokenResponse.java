/*
 * Root of this Gson model tree: client metadata with its keys, the response_uri string, the
 * presentation definition with its descriptors, and a nonce.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JWSTokenResponse implements Serializable {

    @SerializedName("client_metadata")
    public ClientMetaData client_metadata;

    @SerializedName("response_uri")
    public String response_uri;

    @SerializedName("presentation_definition")
    public PresentationDefinition presentation_definition;

    @SerializedName("nonce")
    public String nonce;

}
