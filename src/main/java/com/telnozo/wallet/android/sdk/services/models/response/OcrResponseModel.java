/*
 * Receives OCR results from JSON whose keys are human-readable labels containing spaces, slashes,
 * ampersands and typographic apostrophes. Each SerializedName must match the incoming key
 * character for character, or its field stays at its default. Fields span identity, license,
 * health-plan, passport and employment data, and any key missing from a response leaves its String
 * field null.
 */
package com.telnozo.wallet.android.sdk.services.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OcrResponseModel implements Serializable {


    /**
     * Keys are matched exactly, spaces and case included, so "PlaceOfBirth" would not fill this
     * field.
     */
    @SerializedName(value = "Place of Birth")
    public String PlaceofBirth;
    @SerializedName(value = "Proceedings")
    public String Proceedings;
    @SerializedName(value = "Employee Affiliation Color Code")
    public String EmployeeAffiliationColorCode;
    @SerializedName(value = "Address Line1")
    public String AddressLine1;
    @SerializedName(value = "Address Line2")
    public String AddressLine2;
    @SerializedName(value = "Site")
    public String Site;
    @SerializedName(value = "MRZ")
    public String MRZ;
    /**
     * Primitive int: with no "ApduResCode" in the JSON this stays 0, which looks the same as a
     * real 0 code.
     */
    @SerializedName(value = "ApduResCode")
    public int ApduResCode;
    /**
     * The explicit 0 equals the default. Gson keeps it when the key is missing, because the class
     * has an implicit no-arg constructor that runs this initializer.
     */
    @SerializedName(value = "ApduFailed")
    public int ApduFailed=0;
    @SerializedName(value = "Employee Affiliation")
    public String EmployeeAffiliation;
    @SerializedName(value = "Route")
    public String Route;
    @SerializedName(value = "IssueAuthority")
    public String IssueAuthority;
    @SerializedName(value = "Eye Color")
    public String EyeColor;
    @SerializedName(value = "Subscriber ID")
    public String SubscriberID;
    @SerializedName(value = "Vehicle Classification")
    public String VehicleClassification;
    @SerializedName(value = "Contact Number")
    public String ContactNumber;
    @SerializedName(value = "Administered By")
    public String AdministeredBy;
    @SerializedName(value = "Middle Name")
    public String MiddleName;
    @SerializedName(value = "registrationYear")
    public String registrationYear;
    @SerializedName(value = "electorKey")
    public String electorKey;
    @SerializedName(value = "curp")
    public String curp;
    @SerializedName(value = "Veteran")
    public String Veteran;
    @SerializedName(value = "IdentifierNumber")
    public String IdentifierNumber;
    @SerializedName(value = "Health Plan Number")
    public String HealthPlanNumber;
    /**
     * The field name zipCode differs from the key, and the slash in "ZIP/Postal Code" is part of
     * the key.
     */
    @SerializedName(value = "ZIP/Postal Code")
    public String zipCode;
    @SerializedName(value = "CardNumber")
    public String CardNumber;
    @SerializedName(value = "Primary Doctor")
    public String PrimaryDoctor;
    @SerializedName(value = "Country")
    public String Country;
    @SerializedName(value = "ApprovedDate")
    public String ApprovedDate;
    @SerializedName(value = "Department")
    public String Department;
    @SerializedName(value = "Card Nationality")
    public String CardNationality;
    @SerializedName(value = "Nationality")
    public String Nationality;
    @SerializedName(value = "Gender")
    public String Gender;
    @SerializedName(value = "Donor")
    public String Donor;
    @SerializedName(value = "Organ Donor")
    public String OrganDonor;
    @SerializedName(value = "Primary Subscriber")
    public String PrimarySubscriber;
    /**
     * A field named Class is legal because Java names are case-sensitive and only the lowercase
     * class is reserved.
     */
    @SerializedName(value = "Class")
    public String Class;
    @SerializedName(value = "Endorsements")
    public String Endorsements;
    @SerializedName(value = "DDNumber")
    public String DDNumber;
    /**
     * Maps the whole key "Given Name (First & Last Name)", parentheses and ampersand included.
     */
    @SerializedName(value = "Given Name (First & Last Name)")
    public String givenName;
    @SerializedName(value = "Email")
    public String Email;
    @SerializedName(value = "Date of Birth")
    public String DateofBirth;
    @SerializedName(value = "Restrictions")
    public String Restrictions;
    @SerializedName(value = "Hair Color")
    public String HairColor;
    /**
     * The space after the slash in "Birth Place/ Nationality" must appear in the incoming key as
     * well.
     */
    @SerializedName(value = "Birth Place/ Nationality")
    public String BirthPlaceNationality;
    @SerializedName(value = "Passport Number")
    public String PassportNumber;
    @SerializedName(value = "City")
    public String City;
    @SerializedName(value = "Height")
    public String Height;
    @SerializedName(value = "ExpireDate")
    public String ExpireDate;
    @SerializedName(value = "Personal Code")
    public String PersonalCode;
    @SerializedName(value = "Primary Doctor Phone")
    public String PrimaryDoctorPhone;
    /**
     * The apostrophe here is the typographic ’ character, not ASCII '. JSON using the plain
     * apostrophe will fill neither this field nor MotherLastName below.
     */
    @SerializedName(value = "Father’s Maiden Name")
    public String FatherLastName;
    @SerializedName(value = "Blood Type")
    public String BloodType;
    @SerializedName(value = "Mother’s Maiden Name")
    public String MotherLastName;
    @SerializedName(value = "Weight")
    public String Weight;
    /**
     * The generic "Date" key is separate from ApprovedDate, IssuedDate, ExpireDate and Date of
     * Birth, and every date is kept as an unparsed String.
     */
    @SerializedName(value = "Date")
    public String Date;
    @SerializedName(value = "Resolution")
    public String Resolution;
    @SerializedName(value = "IssuedDate")
    public String IssuedDate;

    @SerializedName(value = "Surname/Family Name")
    public String SurnameName;

    @SerializedName(value = "Address")
    public String Address;

    @SerializedName(value = "State")
    public String State;
    @SerializedName(value = "Rank/Grade/Employee Status")
    public String RankGradeEmployeeStatus;

    @SerializedName(value = "Policy Number")
    public String PolicyNumber;

    @SerializedName(value = "Group Plan")
    public String GroupPlan;

    @SerializedName(value = "Vaccine")
    public String Vaccine;

}
