package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class OrganizationInfo {
    /**
     * A plain int column; only id is the generated key.
     */
    public int currentOrganization;
    public @PrimaryKey(autoGenerate = true) int id;

    public String organizationId;

    public String organizationName;
    public String organizationValue;


}
