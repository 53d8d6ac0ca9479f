package com.miterix.utils.mdl.model;

/** A named field of a self-signed document. */
public class Field {
    private String name;

    public String getName() {
        return name;
    }
}
