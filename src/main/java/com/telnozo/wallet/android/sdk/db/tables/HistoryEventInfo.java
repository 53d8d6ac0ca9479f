/*
 * Room entity for one history event, tagged with user id, email and organization, with a free-form
 * attributes string and four spare text columns.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class HistoryEventInfo {
    /**
     * Starts at 0, so Room treats it as unset and assigns a new key on insert.
     */
    public @PrimaryKey(autoGenerate = true) int Id = 0;
    public String userID;
    public String attributes;
    public String timeStamp;
    public String emailID;
    public String organizationName;
    public String temp1;
    public String temp2;
    public String temp3;
    public String temp4;
}
