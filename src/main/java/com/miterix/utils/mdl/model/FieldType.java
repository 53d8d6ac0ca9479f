/*
 * Enumerates four value kinds: string, date, boolean and bitmap.
 */
package com.miterix.utils.mdl.model;

public enum FieldType {
    STRING,
    DATE,
    BOOLEAN,
    BITMAP
}
