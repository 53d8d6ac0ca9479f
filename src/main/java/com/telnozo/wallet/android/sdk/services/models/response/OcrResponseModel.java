package com.telnozo.wallet.android.sdk.services.models.response;

import hd.c_2;

import java.io.Serializable;

/**
 * Annotation values are matched character for character, including spaces, slashes, ampersands and
 * parentheses; every field is a String except the two Apdu ints.
 */
public class OcrResponseModel implements Serializable {


    @c_2(value = "Place of Birth")
    public String PlaceofBirth;
    @c_2(value = "Proceedings")
    public String Proceedings;
    @c_2(value = "Employee Affiliation Color Code")
    public String EmployeeAffiliationColorCode;
    @c_2(value = "Address Line1")
    public String AddressLine1;
    @c_2(value = "Address Line2")
    public String AddressLine2;
    @c_2(value = "Site")
    public String Site;
    @c_2(value = "MRZ")
    public String MRZ;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    @c_2(value = "ApduResCode")
    public int ApduResCode;
    /**
     * The explicit 0 matches the default an int field gets anyway.
     */
    @c_2(value = "ApduFailed")
    public int ApduFailed=0;
    @c_2(value = "Employee Affiliation")
    public String EmployeeAffiliation;
    @c_2(value = "Route")
    public String Route;
    @c_2(value = "IssueAuthority")
    public String IssueAuthority;
    @c_2(value = "Eye Color")
    public String EyeColor;
    @c_2(value = "Subscriber ID")
    public String SubscriberID;
    @c_2(value = "Vehicle Classification")
    public String VehicleClassification;
    @c_2(value = "Contact Number")
    public String ContactNumber;
    @c_2(value = "Administered By")
    public String AdministeredBy;
    @c_2(value = "Middle Name")
    public String MiddleName;
    @c_2(value = "registrationYear")
    public String registrationYear;
    @c_2(value = "electorKey")
    public String electorKey;
    @c_2(value = "curp")
    public String curp;
    @c_2(value = "Veteran")
    public String Veteran;
    @c_2(value = "IdentifierNumber")
    public String IdentifierNumber;
    @c_2(value = "Health Plan Number")
    public String HealthPlanNumber;
    /**
     * The key holds a slash, "ZIP/Postal Code", while the field is a simple zipCode.
     */
    @c_2(value = "ZIP/Postal Code")
    public String zipCode;
    @c_2(value = "CardNumber")
    public String CardNumber;
    @c_2(value = "Primary Doctor")
    public String PrimaryDoctor;
    @c_2(value = "Country")
    public String Country;
    @c_2(value = "ApprovedDate")
    public String ApprovedDate;
    @c_2(value = "Department")
    public String Department;
    @c_2(value = "Card Nationality")
    public String CardNationality;
    @c_2(value = "Nationality")
    public String Nationality;
    @c_2(value = "Gender")
    public String Gender;
    /**
     * "Donor" and "Organ Donor" are two separate keys with their own fields.
     */
    @c_2(value = "Donor")
    public String Donor;
    @c_2(value = "Organ Donor")
    public String OrganDonor;
    @c_2(value = "Primary Subscriber")
    public String PrimarySubscriber;
    /**
     * Class is a legal field name; only the lowercase keyword class is reserved.
     */
    @c_2(value = "Class")
    public String Class;
    @c_2(value = "Endorsements")
    public String Endorsements;
    @c_2(value = "DDNumber")
    public String DDNumber;
    /**
     * The field is givenName, although the key covers first and last name.
     */
    @c_2(value = "Given Name (First & Last Name)")
    public String givenName;
    @c_2(value = "Email")
    public String Email;
    @c_2(value = "Date of Birth")
    public String DateofBirth;
    @c_2(value = "Restrictions")
    public String Restrictions;
    @c_2(value = "Hair Color")
    public String HairColor;
    @c_2(value = "Birth Place/ Nationality")
    public String BirthPlaceNationality;
    @c_2(value = "Passport Number")
    public String PassportNumber;
    @c_2(value = "City")
    public String City;
    @c_2(value = "Height")
    public String Height;
    @c_2(value = "ExpireDate")
    public String ExpireDate;
    @c_2(value = "Personal Code")
    public String PersonalCode;
    @c_2(value = "Primary Doctor Phone")
    public String PrimaryDoctorPhone;
    /**
     * The apostrophe is the curly ’ character, not ASCII '; the field name also differs, saying
     * LastName for "Maiden Name".
     */
    @c_2(value = "Father’s Maiden Name")
    public String FatherLastName;
    @c_2(value = "Blood Type")
    public String BloodType;
    /**
     * The same curly ’ as the father's key; changing it to ASCII changes the key.
     */
    @c_2(value = "Mother’s Maiden Name")
    public String MotherLastName;
    @c_2(value = "Weight")
    public String Weight;
    @c_2(value = "Date")
    public String Date;
    @c_2(value = "Resolution")
    public String Resolution;
    @c_2(value = "IssuedDate")
    public String IssuedDate;

    /**
     * The key is "Surname/Family Name", but the field is SurnameName.
     */
    @c_2(value = "Surname/Family Name")
    public String SurnameName;

    @c_2(value = "Address")
    public String Address;

    @c_2(value = "State")
    public String State;
    @c_2(value = "Rank/Grade/Employee Status")
    public String RankGradeEmployeeStatus;

    @c_2(value = "Policy Number")
    public String PolicyNumber;

    @c_2(value = "Group Plan")
    public String GroupPlan;

    @c_2(value = "Vaccine")
    public String Vaccine;

}
