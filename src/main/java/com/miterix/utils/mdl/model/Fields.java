/*
 * One Gson-mapped field request: a list of path strings and the intent_to_retain flag.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Fields implements Serializable {
    @SerializedName("intent_to_retain")
    public boolean intent_to_retain;

    @SerializedName("path")
    public List<String> path;
}
