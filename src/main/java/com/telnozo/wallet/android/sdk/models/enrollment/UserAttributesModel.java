package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

public class UserAttributesModel implements Serializable {

    @c_2("name")
    public String name;

    @c_2("value")
    public String value;

    @c_2("firstName")
    public String firstName;

    @c_2("lastName")
    public String lastName;

    @c_2("middleName")
    public String middleName;

    @c_2("dateOfBirth")
    public String dateOfBirth;

    @c_2("placeOfBirth")
    public String placeOfBirth;

    @c_2("nationality")
    public String nationality;

    @c_2("gender")
    public String gender;

    @c_2("bloodType")
    public String bloodType;

    @c_2("address")
    public String address;

    @c_2("mothersMaidenName")
    public String mothersMaidenName;

    @c_2("contact")
    public String contact;

    @c_2("email")
    public String email;

    /**
     * Primitive, so an unset value reads false and looks the same as an explicit false. Text
     * fields stay null until set.
     */
    @c_2("organDonor")
    public boolean organDonor;

    @c_2("veteran")
    public boolean veteran;
}
