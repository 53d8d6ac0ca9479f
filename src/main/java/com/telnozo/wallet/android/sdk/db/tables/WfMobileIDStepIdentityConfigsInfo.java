/*
 * Room entity for one identity configuration step. It records config ids, the visual template, and
 * the consent, push, soft OTP, PKI and content signing switches for a user, organization and host.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WfMobileIDStepIdentityConfigsInfo {
    @PrimaryKey(autoGenerate = true)
    public int idNo;

    /**
     * An int here, whereas other tables store wfMobileIDStepIdentityConfigId as a String, so
     * matching rows across them needs a conversion.
     */
    public int wfMobileIDStepIdentityConfigId;
    public int wfMobileIdStepVisualIDGroupConfigId;
    public String visualTemplateID;
    public String friendlyName;
    public String identityTypeName;
    public boolean consent;
    public boolean pushVerify;
    public boolean softOTP;
    public boolean isPKI;
    public String userId;
    public String organizationName;
    public String host;

    public boolean isContentSigning;

    public String noOfDaysBeforeCertExpiry;

    public String emailNotificationFreq;
}
