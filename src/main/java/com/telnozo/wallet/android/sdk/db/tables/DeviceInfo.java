package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class DeviceInfo {
    /**
     * The key is generated, and nothing stops two rows from holding the same SIM numbers.
     */
    public @PrimaryKey(autoGenerate = true) int id;
    public String simImeiNumber;
    public String simIccNumber;
}
