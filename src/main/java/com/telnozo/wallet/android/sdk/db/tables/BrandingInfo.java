package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * No tableName is given, so the table takes the class name and renaming the class needs a
 * migration.
 */
@Entity
public class BrandingInfo {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String host;
    public String masterId;
    public String isMaster;
    public String organizationName;
    public String bgImg;
    public String bgColor;
    public String logo;
    public String policyStatement;
    public String issuerPublicKey;
    public String issuerCertificate;
    public String language;
    public String issuerKeyAlgorithm;

}
