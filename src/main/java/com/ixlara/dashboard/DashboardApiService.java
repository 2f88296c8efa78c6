/*
 * Retrofit interface with one JSON POST call; its relative path is given per call through op, and
 * the reply is typed as DashboardResponse.
 */
package com.ixlara.dashboard;

import com.ixlara.dashboard.response.DashboardResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DashboardApiService {
    /**
     * Interface fields are implicitly public static final, so these strings are shared constants.
     */
    String page = "page";
    String user_id = "user_id";
    String register_id = "register_id";
    String utype = "utype";

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("{op}")
    Call<DashboardResponse> GetCategory(@Path("op") String op,@Body JsonObject jsonParams);

}
