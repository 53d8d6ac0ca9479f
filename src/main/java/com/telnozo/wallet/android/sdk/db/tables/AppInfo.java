package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Table name is fixed, so renaming the class leaves the schema unchanged.
 */
@Entity(tableName = "AppInfo")
public class AppInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int isAgreed;
    public int isConfigured;

    public AppInfo() {
    }
}
