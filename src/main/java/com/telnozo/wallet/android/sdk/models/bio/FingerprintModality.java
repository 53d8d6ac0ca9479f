/*
 * Carries one fingerprint capture as a data string plus a position string, both kept exactly as
 * the setters receive them, with no validation.
 */
package com.telnozo.wallet.android.sdk.models.bio;

import java.io.Serializable;

public class FingerprintModality implements Serializable {

/**
 * Declared explicitly so Java serialization does not derive a class-shape hash that shifts with
 * edits.
 */
private static final long serialVersionUID = 1L;

private String fingerInputData;
private String fingerPosition;

public String getFingerInputData() {
    return this.fingerInputData;
}

public String getFingerPosition() {
    return this.fingerPosition;
}

public void setFingerInputData(String fingerInputData) {
    this.fingerInputData = fingerInputData;
}

public void setFingerPosition(String fingerPosition) {
    this.fingerPosition = fingerPosition;
}
}
