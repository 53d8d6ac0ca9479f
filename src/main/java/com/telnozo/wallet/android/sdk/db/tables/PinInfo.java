/*
 * Room entity storing a PIN value as a string together with the user name, user id and
 * organization.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PinInfo {
    public @PrimaryKey(autoGenerate = true) int id;
    public String pinValue;
    public String userName;
    public String userID;
    public String organizationName;
}
