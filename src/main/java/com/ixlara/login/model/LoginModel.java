/*
 * Gson-mapped user profile from the login reply; ActLogin.SuccessLogin copies each field that
 * passes its check into shared preferences under its own key.
 */
package com.ixlara.login.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("fullname")
    public String fullname;

    @SerializedName("emailid")
    public String emailid;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("utype")
    public String utype;

    @SerializedName("register_id")
    public String register_id;
}
