/*
 * Room entity for one biometric sample, holding its type, format, position and data string, keyed
 * by an idNo that the caller supplies.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserBiometricsInfo {
    @PrimaryKey
    public int idNo;
    public String type;
    public String format;
    public String position;
    public String organizationName;
    public String data;
}
