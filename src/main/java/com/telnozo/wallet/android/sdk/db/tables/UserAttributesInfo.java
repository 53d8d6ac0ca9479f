/*
 * Room entity for a user's attributes. Each row holds a generic name/value pair plus fixed profile
 * columns such as names, birth data and contact details, all tagged with an organization name.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserAttributesInfo {
    @PrimaryKey(autoGenerate = true)
    public int idNo;
    public String name;
    public String value;
    public String organizationName;

    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;

    public String dateOfBirth;

    public String placeOfBirth;

    public String contact;

    public String email;

    public String bloodType;

    public String nationality;

    public String address;

    public String mothersMaidenName;

    /**
     * This flag and organDonor are stored by Room as 0 or 1 and are false when never set.
     */
    public boolean veteran;

    public boolean organDonor;
}
