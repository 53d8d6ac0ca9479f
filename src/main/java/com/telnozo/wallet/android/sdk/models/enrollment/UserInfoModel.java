/*
 * Top-level Gson model of a user profile, combining identity and contact strings, status values,
 * feature flags, nested mobile-ID step configuration, personal attributes and biometric records.
 * Nested objects and the list stay null when their keys are absent, and the flags read false.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInfoModel implements Serializable {

    @SerializedName("userID")
    public String userID;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("host")
    public String host;

    @SerializedName("contactNumber")
    public String contactNumber;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("organisationId")
    public String organisationId;

    @SerializedName("status")
    public String status;

    @SerializedName("enrollmentStatus")
    public String enrollmentStatus;

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("profilePic")
    public String profilePic;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("groupName")
    public String groupName;

    /**
     * The same JSON key also appears in WFMobileStepDetails, and the two values are parsed
     * independently.
     */
    @SerializedName("pinRequired")
    public boolean pinRequired;

    @SerializedName("hardwareBackedAuthentication")
    public boolean hardwareBackedAuthentication;

    @SerializedName("canIssueIdentity")
    public boolean canIssueIdentity;

    @SerializedName("firstName")
    public String firstName;

    /**
     * Carries the per-user step configuration tree; it is null if the key is missing.
     */
    @SerializedName("wfMobileIDStepDetails")
    public WFMobileStepDetails wfMobileIDStepDetails;

    @SerializedName("teamCountryName")
    public String teamCountryName;

    @SerializedName("requireFaceVerification")
    public boolean requireFaceVerification;

    @SerializedName("isDocumentVerified")
    public boolean isDocumentVerified;

    /**
     * The JSON key is singular while the field name is plural, so a rename must keep the
     * annotation value.
     */
    @SerializedName("userAttribute")
    public UserAttributesModel userAttributes;

    @SerializedName("goToTakeSelfie")
    public boolean goToTakeSelfie;

    /**
     * The key spells organisation with an s while the field uses a z. The annotation, not the
     * field name, decides the mapping.
     */
    @SerializedName("organisationName")
    public String organizationName;

    @SerializedName("userBiometrics")
    public List<UserBiometricsModel> userBiometrics;

    @SerializedName("id")
    public String id;
}
