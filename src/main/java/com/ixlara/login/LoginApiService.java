package com.ixlara.login;

import com.ixlara.login.response.LoginResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Login call: POSTs the JSON body (emailid, password) to the relative path passed as op.
 */
public interface LoginApiService {

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("{op}")
    Call<LoginResponse> Login(@Path("op") String op, @Body JsonObject jsonParams);

}
