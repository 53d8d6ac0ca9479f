package com.miterix.utils.mdl.transfer;

/** A requested element as the app shows it for consent: namespace, element identifier and display name. */
public class RequestedMyElement {
    private final String namespace;
    private final String value;
    private final String displayName;

    public RequestedMyElement(String namespace, String value, String displayName) {
        this.namespace = namespace;
        this.value = value;
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }
}
