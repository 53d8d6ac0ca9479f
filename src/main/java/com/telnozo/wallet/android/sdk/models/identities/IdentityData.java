/*
 * One labelled field of an identity namespace, read from and written to JSON by Gson.
 * NameSpaceFieldModel groups a list of these under one namespace name.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A single field of a namespace. Every member except id carries a @SerializedName annotation.
 */
public class IdentityData implements Serializable {
    @SerializedName("labelName")
    public String labelName;
    /**
     * Gson fills an Object field with its default types, so a JSON number 5 arrives as the Double
     * 5.0 and a JSON object arrives as a map.
     */
    @SerializedName("value")
    public Object value;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("fieldType")
    public String fieldType;
    @SerializedName("presence")
    public String presence;
    /**
     * Even without an annotation, Gson maps this field under its own name, id, and leaves it at 0
     * when the key is absent.
     */
    public int id;

    public IdentityData(int id, String labelName, String identifier, String fieldType,Object value) {
        this.id = id;
        this.labelName = labelName;
        this.value = value;
        this.identifier = identifier;
        this.fieldType = fieldType;
        this.presence = presence;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLabelName() {
        return labelName;
    }

    public Object getValue() {
        return value;
    }

    public String getPresence() { return presence; }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }
}
