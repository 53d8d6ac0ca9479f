/*
 * Holds the provisioning settings of a self-signed document as plain mutable fields, each with a
 * getter and a setter. Nothing is validated or derived: the setters store what they are given, so
 * a colour, storage type or MSO count means only what the caller makes it mean. Fields that were
 * never set keep the Java defaults: null for the strings, zero for the colour and both MSO counts,
 * and false for user authentication.
 */
package com.miterix.utils.mdl.model;

/** How a self-signed document is provisioned: its type and name, card colour, storage and MSO counts. */
public class ProvisionInfo {
    private String docType;
    private String docName;
    private int docColor;
    private String storageImplementationType;
    private boolean userAuthentication;
    private int numberMso;
    private int maxUseMso;

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public int getDocColor() {
        return docColor;
    }

    public void setDocColor(int docColor) {
        this.docColor = docColor;
    }

    public String getStorageImplementationType() {
        return storageImplementationType;
    }

    public void setStorageImplementationType(String storageImplementationType) {
        this.storageImplementationType = storageImplementationType;
    }

    public boolean getUserAuthentication() {
        return userAuthentication;
    }

    public void setUserAuthentication(boolean userAuthentication) {
        this.userAuthentication = userAuthentication;
    }

    public int getNumberMso() {
        return numberMso;
    }

    public void setNumberMso(int numberMso) {
        this.numberMso = numberMso;
    }

    public int getMaxUseMso() {
        return maxUseMso;
    }

    public void setMaxUseMso(int maxUseMso) {
        this.maxUseMso = maxUseMso;
    }
}
