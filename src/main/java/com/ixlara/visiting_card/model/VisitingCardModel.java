/*
 * Plain Gson holder for one card record. Each field is filled from the JSON key in its
 * SerializedName, so a Java field can be renamed freely, but changing an annotation value breaks
 * the mapping to the server data.
 */
package com.ixlara.visiting_card.model;

import com.google.gson.annotations.SerializedName;

/**
 * One visiting card from the list "data" array. Every field is a String, and any key the server
 * omits stays null.
 */
public class VisitingCardModel {
    /**
     * Gson reads a JSON number given for this String field as its text, so a numeric id still
     * arrives.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("company")
    public String company;

    @SerializedName("pname")
    public String pname;

    @SerializedName("nob")
    public String nob;

    @SerializedName("desig")
    public String desig;

    @SerializedName("mobile1")
    public String mobile1;

    @SerializedName("mobile2")
    public String mobile2;

    @SerializedName("landline")
    public String landline;

    @SerializedName("emailid")
    public String emailid;

    @SerializedName("website")
    public String website;

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("country")
    public String country;

    @SerializedName("front_img")
    public String front_img;

    @SerializedName("back_img")
    public String back_img;
}
