/*
 * Groups one user's biometric inputs into a single serializable payload: an optional face sample,
 * any number of fingerprint samples, a source and a target face image, a numeric user id and a
 * de-duplication flag. Every field is null until it is set, except the flag, which starts false.
 */
package com.telnozo.wallet.android.sdk.models.bio;

import java.io.Serializable;
import java.util.List;

public class UserBioInfo implements Serializable {

private static final long serialVersionUID = 1L;

private FaceModality faceModality;

/**
 * The setter stores the caller's list reference and the getter returns it, so later edits by
 * either side are seen by both.
 */
private List<FingerprintModality> fingerprintModalities;

private String srcFaceImage;
private String targetFaceImage;
/**
 * Boxed type, so an unset id reads as null rather than zero.
 */
private Long userID;
 /**
  * Package-private, so classes in this package can read or write it without the accessors.
  */
 boolean deDuplicationCheck = false;

public FaceModality getFaceModality() {
    return this.faceModality;
}


public List<FingerprintModality> getFingerprintModalities() {
    return this.fingerprintModalities;
}

public String getSrcFaceImage() {
    return this.srcFaceImage;
}

public String getTargetFaceImage() {
    return this.targetFaceImage;
}

public Long getUserID() {
    return this.userID;
}

public boolean isDeDuplicationCheck() {
    return this.deDuplicationCheck;
}

public void setDeDuplicationCheck(boolean deDuplicationCheck) {
    this.deDuplicationCheck = deDuplicationCheck;
}

public void setFaceModality(FaceModality faceModality) {
    this.faceModality = faceModality;
}



public void setFingerprintModalities(List<FingerprintModality> fingerprintModalities) {
    this.fingerprintModalities = fingerprintModalities;
}

public void setSrcFaceImage(String srcFaceImage) {
    this.srcFaceImage = srcFaceImage;
}

public void setTargetFaceImage(String targetFaceImage) {
    this.targetFaceImage = targetFaceImage;
}

public void setUserID(Long userID) {
    this.userID = userID;
}

}
