package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Mirrors KeyCloakOtpModel field for field, except that id here is a generated database key.
 */
@Entity
public class KeyCloakOtpInfo {
    public @PrimaryKey(autoGenerate = true) int id;
    public String issuer;
    public boolean is3rdPartyOtp;
    public String algorithm;
    public String secret;
    public String userName;
    public String otp_type;
    public String organization;
    public String isDefault;
    public String isDefaultForCredID;
    public int digits;
    public int period;
    public long counter;
    public String displayUserName;
    public int sameNameCounter;
}
