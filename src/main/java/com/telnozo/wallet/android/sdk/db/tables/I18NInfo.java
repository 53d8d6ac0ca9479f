/*
 * Room entity for translated strings: each row pairs a code with its value, an organization name
 * and a checked marker.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class I18NInfo {
    public @PrimaryKey(autoGenerate = true) int id;
    public String code;
    public String value;
    public String organizationName;
    public String isChecked;
}
