/*
 * Gson shape of the login reply: a "response" array of entries, each holding a LoginModel under
 * "data" and a message; ActLogin reads only the first entry.
 */
package com.ixlara.login.response;

import com.ixlara.login.model.LoginModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse {

    @SerializedName("response")
    public ArrayList<LoginResponse.Response> responses;

    public class Response {

        @SerializedName("data")
        public LoginModel loginData;

        @SerializedName("message")
        public String message;

    }
}
