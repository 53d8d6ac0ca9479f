/*
 * Room entity for one user profile. It holds identity and contact fields, access and refresh
 * tokens, and enrollment and verification flags stored as booleans. Text columns such as
 * certificateModels and visualIDReqData hold larger data as strings.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserInfo {
    public @PrimaryKey(autoGenerate = true) int idNo;
    public String host;

    public String organizationName;
    public String firstName;
    public String lastName;
    public String masterId;
    public String organisationId;
    public String isMaster;
    public String name;
    public String id;
    public String email;
    public String contact;
    public String accessToken;
    public String refreshToken;
    public String profilePic;
    public String groupId;
    public String status;
    public String  groupName;
    public String countryCode;

    public String certificateModels;

    public String teamCountryName;

    public String encAESkey;
    public boolean enabled;

    public boolean pinRequired;

    public boolean requireOnboardAndEnroll;

    public boolean goToTakeSelfie;

    public boolean hardwareBackedAuthentication;

    public boolean isDocumentVerified;

    public boolean requireAdjudicationOrAprroval;

    public boolean requireFaceVerification;

    public String aliasName;
    public String pinValue;

    public String enrollmentStatus;

    public boolean canIssueIdentity;

    public String visualIDReqData;
}
