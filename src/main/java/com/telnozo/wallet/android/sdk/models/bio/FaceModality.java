/*
 * Holds one face sample as two strings, an image and its input data, stored and returned by plain
 * accessors with no checks or conversion.
 */
package com.telnozo.wallet.android.sdk.models.bio;

import java.io.Serializable;

public class FaceModality implements Serializable {

/**
 * Fixed version id keeps earlier serialized instances readable after compatible field changes.
 */
private static final long serialVersionUID = 1L;

private String faceImg;

private String faceInputData;

public String getFaceImg() {
    return this.faceImg;
}

public String getFaceInputData() {
    return this.faceInputData;
}

public void setFaceImg(String faceImg) {
    this.faceImg = faceImg;
}

public void setFaceInputData(String faceInputData) {
    this.faceInputData = faceInputData;
}
}
