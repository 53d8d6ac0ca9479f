/*
 * Gson-mapped constraint block: the list of requested fields, and limit_disclosure kept as a plain
 * string.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Constraints implements Serializable {
    @SerializedName("fields")
    public List<Fields> fields;

    @SerializedName("limit_disclosure")
    public String limit_disclosure;
}
