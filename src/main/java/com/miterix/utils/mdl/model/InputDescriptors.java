/*
 * Gson-mapped input descriptor: the JSON id fills inputDescriptorID, next to a member-less format
 * and the constraints listing requested fields.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InputDescriptors implements Serializable {

    @SerializedName("id")
    public String inputDescriptorID;

    @SerializedName("format")
    public Format format;

    @SerializedName("constraints")
    public Constraints constraints;

}
