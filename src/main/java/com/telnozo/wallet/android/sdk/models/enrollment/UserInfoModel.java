package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

public class UserInfoModel implements Serializable {

    /**
     * userID and id are separate strings, and nothing here links or checks them.
     */
    @c_2("userID")
    public String userID;

    @c_2("name")
    public String name;

    @c_2("email")
    public String email;

    @c_2("host")
    public String host;

    @c_2("contactNumber")
    public String contactNumber;

    @c_2("countryCode")
    public String countryCode;

    @c_2("lastName")
    public String lastName;

    @c_2("organisationId")
    public String organisationId;

    @c_2("status")
    public String status;

    @c_2("enrollmentStatus")
    public String enrollmentStatus;

    @c_2("enabled")
    public boolean enabled;

    @c_2("profilePic")
    public String profilePic;

    @c_2("groupId")
    public String groupId;

    @c_2("groupName")
    public String groupName;

    @c_2("pinRequired")
    public boolean pinRequired;

    @c_2("hardwareBackedAuthentication")
    public boolean hardwareBackedAuthentication;

    @c_2("canIssueIdentity")
    public boolean canIssueIdentity;

    @c_2("firstName")
    public String firstName;

    @c_2("wfMobileIDStepDetails")
    public WFMobileStepDetails wfMobileIDStepDetails;

    @c_2("teamCountryName")
    public String teamCountryName;

    @c_2("requireFaceVerification")
    public boolean requireFaceVerification;

    @c_2("isDocumentVerified")
    public boolean isDocumentVerified;

    /**
     * The annotation key "userAttribute" differs from the field name, so keep the key when
     * renaming the field.
     */
    @c_2("userAttribute")
    public UserAttributesModel userAttributes;

    @c_2("goToTakeSelfie")
    public boolean goToTakeSelfie;

    /**
     * The key is spelled "organisationName" with an s, like organisationId, while the field uses a
     * z.
     */
    @c_2("organisationName")
    public String organizationName;

    @c_2("userBiometrics")
    public List<UserBiometricsModel> userBiometrics;

    @c_2("id")
    public String id;
}
