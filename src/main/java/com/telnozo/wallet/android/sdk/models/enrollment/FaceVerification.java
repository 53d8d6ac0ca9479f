package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

class FaceVerification implements Serializable {

    @c_2("cropSize")
    public String cropSize;

    /**
     * Primitive, so an unset value reads false rather than null.
     */
    @c_2("saveCapturedFaceForVisualID")
    public boolean saveCapturedFaceForVisualID;

    public FaceVerification() {}
}
