/*
 * Room entity holding a visual template's front image string together with its template, user and
 * organization references.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class IdentityFrontImageInfo {
    @PrimaryKey
    public int idNo;
    public String wfMobileIDStepIdentityConfigId;
    public String visualTemplateName;
    public String visualTemplateID;
    public String templateFront;
    public String userName;
    public String userId;
    public String organizationName;
    public String isDownloaded;
}
