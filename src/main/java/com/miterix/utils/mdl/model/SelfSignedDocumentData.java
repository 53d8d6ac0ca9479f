/*
 * Holds a document's Field list, its IdentityData list and provisioning info, and reads typed
 * values out of the identity list. Each typed getter finds the first IdentityData whose identifier
 * matches, then casts or compares its value.
 */
package com.miterix.utils.mdl.model;

import android.graphics.Bitmap;

import com.telnozo.wallet.android.sdk.models.identities.IdentityData;

import java.util.List;

public class SelfSignedDocumentData {
    List<Field> fields;
    List<IdentityData> identityDataList;
    ProvisionInfo provisionInfo;
    /**
     * Linear scan returning the first Field whose name equals identifier, or null when none does;
     * iterating throws NullPointerException if fields was never set.
     */
    private Field getField(String identifier){
        for(Field fi:fields) {
            if(fi.getName().equals(identifier))
                return fi;
        }
        return null;
    }
    /**
     * First match wins, so later duplicates are never reached; a miss returns null, which makes
     * each getValue method below throw NullPointerException on the .value access.
     */
    private IdentityData getIdentity(String identifier){
        for(IdentityData fi:identityDataList) {
            if(fi.getIdentifier().equals(identifier))
                return fi;
        }
        return null;
    }


    public List<Field> getFields() {
        return fields;
    }

    /**
     * Plain cast with no conversion: a stored Integer or String throws ClassCastException.
     */
    public Long getValueLong(String identifier) {
        return (Long) getIdentity(identifier).value;
    }

    public Boolean getValueBoolean(String identifier) {
        // True only for the exact string "true": "TRUE", a Boolean.TRUE object or null all yield
        // false.
        return ("true".equals(getIdentity(identifier).value)?true:false);
    }
    /**
     * Returns the raw value as Object, with no cast to String.
     */
    public Object getValueString(String identifier) {
        return getIdentity(identifier).value;
    }
    public Bitmap getValueBitmap(String identifier) {
        return (Bitmap) getIdentity(identifier).value;
    }

    public String getValueStrings(String identifier) {
        return (String) getIdentity(identifier).value;
    }
    public Bitmap getValueBitmaps(String identifier) {
        return (Bitmap) getIdentity(identifier).value;
    }

    public Boolean getValueBooleans(String identifier) {
        return ("true".equals(getIdentity(identifier).value)?true:false);
    }

    public List<IdentityData> getIdentityDataList() {
        return identityDataList;
    }

    public ProvisionInfo getProvisionInfo() {
        return provisionInfo;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public void setIdentityDataList(List<IdentityData> identityDataList) {
        this.identityDataList = identityDataList;
    }

    public void setProvisionInfo(ProvisionInfo provisionInfo) {
        this.provisionInfo = provisionInfo;
    }
}
