/*
 * Package-private Gson model of face-verification settings: a crop size kept as a string and a
 * flag for saving the captured face.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class FaceVerification implements Serializable {

    @SerializedName("cropSize")
    public String cropSize;

    @SerializedName("saveCapturedFaceForVisualID")
    public boolean saveCapturedFaceForVisualID;

    public FaceVerification() {}
}
