/*
 * Maps a flat JSON object of document fields onto public String fields through Gson
 * @SerializedName, because its keys contain spaces, slashes, ampersands and apostrophes that are
 * not valid Java identifiers. Every value is a String, so dates, heights and weights stay as the
 * text the JSON carried, and keys absent from the JSON leave their fields null. Keys must match
 * exactly, so a change in case or punctuation on the producing side silently drops that value.
 */
package com.miterix.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OcrResponse implements Serializable {

    @SerializedName("Address")
    public String Address;

    /**
     * The field name differs in case from its neighbours, but Gson matches only the annotation's
     * key, so renaming the field leaves the JSON unchanged.
     */
    @SerializedName("Given Name (First & Last Name)")
    public String givenName;

    @SerializedName("Middle Name")
    public String MiddleName;

    @SerializedName("Surname/Family Name")
    public String SurnameName;

    @SerializedName("Date of Birth")
    public String DateofBirth;

    @SerializedName("Place of Birth")
    public String PlaceofBirth;

    /**
     * The key uses the typographic apostrophe U+2019, not the ASCII one, so JSON that spells it
     * with a plain ' leaves this field null.
     */
    @SerializedName("Mother\u2019s Maiden Name")
    public String MotherMaidenName;

    @SerializedName("Date")
    public String Date;

    @SerializedName("Weight")
    public String Weight;

    @SerializedName("Height")
    public String Height;

    @SerializedName("Route")
    public String Route;

    @SerializedName("Site")
    public String Site;

    @SerializedName("Eye Color")
    public String EyeColor;

    @SerializedName("Hair Color")
    public String HairColor;

    @SerializedName("Vehicle Classification")
    public String VehicleClassification;

    @SerializedName("Restrictions")
    public String Restrictions;

    @SerializedName("Endorsements")
    public String Endorsements;

    @SerializedName("Nationality")
    public String Nationality;

    @SerializedName("Department")
    public String Department;

    @SerializedName("Rank/Grade/Employee Status")
    public String RankGradeEmployeeStatus;

    @SerializedName("Employee Affiliation")
    public String EmployeeAffiliation;

    @SerializedName("Personal Code")
    public String PersonalCode;

    @SerializedName("Administered By")
    public String AdministeredBy;

    @SerializedName("Blood Type")
    public String BloodType;

    @SerializedName("Gender")
    public String Gender;

    @SerializedName("Organ Donor")
    public String OrganDonor;

    @SerializedName("Email")
    public String Email;

    @SerializedName("Veteran")
    public String Veteran;

    @SerializedName("Donor")
    public String Donor;

    @SerializedName("Group Plan")
    public String GroupPlan;

    @SerializedName("Policy Number")
    public String PolicyNumber;

    @SerializedName("Subscriber ID")
    public String SubscriberID;

    @SerializedName("Health Plan Number")
    public String HealthPlanNumber;

    @SerializedName("Primary Subscriber")
    public String PrimarySubscriber;

    @SerializedName("Primary Doctor")
    public String PrimaryDoctor;

    @SerializedName("Primary Doctor Phone")
    public String PrimaryDoctorPhone;

    @SerializedName("Contact Number")
    public String ContactNumber;

    /**
     * A combined key of its own, kept apart from "Place of Birth" and "Nationality"; the values
     * are not merged.
     */
    @SerializedName("Birth Place/ Nationality")
    public String BirthPlaceNationality;


    @SerializedName("Employee Affiliation Color Code")
    public String EmployeeAffiliationColorCode;


    @SerializedName("Vaccine")
    public String Vaccine;




}
