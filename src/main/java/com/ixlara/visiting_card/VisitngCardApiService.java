/*
 * Declares the Retrofit endpoints for listing, adding, editing and deleting visiting cards. Each
 * posts to a relative path chosen at call time, because the op argument fills the {op}
 * placeholder. The list call, the JSON add and edit calls, and the delete call send a JsonObject
 * built by the caller as the request body. The two _New methods instead send multipart form data:
 * one text part per card field plus two image file parts. Every method returns a Call that has not
 * run yet; the caller must execute or enqueue it, and a Call can be run only once.
 */
package com.ixlara.visiting_card;

import com.ixlara.visiting_card.response.VisitingCardAddResponse;
import com.ixlara.visiting_card.response.VisitingCardDeleteResponse;
import com.ixlara.visiting_card.response.VisitingCardListResponse;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface VisitngCardApiService {

    String id = "id";
    String user_id = "user_id";
    String register_id = "register_id";
    String page = "page";
    String utype = "utype";
    String company = "company";
    String cperson = "cperson";
    String desig = "desig";
    String mobile1 = "mobile1";
    String mobile2 = "mobile2";
    String landline = "landline";
    String emailid = "emailid";
    String website = "website";
    String address = "address";
    String city = "city";
    String state = "state";
    String country = "country";
    String nob = "nob";

    /**
     * VisitingCardList
     *
     * @param op  = operation
     * @param jsondata = request data
     * @return the call
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("{op}")
    Call<VisitingCardListResponse> VisitingCardList(@Path("op") String op, @Body JsonObject jsondata);

    /**
     * Sends the same JSON request shape as the list call but parses the reply into
     * VisitingCardAddResponse. The body keys are whatever the caller puts into jsondata; the name
     * constants above play no part in this call.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("{op}")
    Call<VisitingCardAddResponse> AddVisitngCard(@Path("op") String op, @Body JsonObject jsondata);


    @Multipart
    @POST("{op}")
    Call<VisitingCardAddResponse> AddVisitingCard_New(@Path("op") String op,
                                                      @Part(VisitngCardApiService.user_id) RequestBody user_id,
                                                      @Part(VisitngCardApiService.register_id) RequestBody register_id,
                                                      @Part(VisitngCardApiService.utype) RequestBody utype,
                                                      @Part(VisitngCardApiService.company) RequestBody company,
                                                      @Part(VisitngCardApiService.cperson) RequestBody cperson,
                                                      @Part(VisitngCardApiService.desig) RequestBody desig,
                                                      @Part(VisitngCardApiService.mobile1) RequestBody mobile1,
                                                      @Part(VisitngCardApiService.mobile2) RequestBody mobile2,
                                                      @Part(VisitngCardApiService.landline) RequestBody landline,
                                                      @Part(VisitngCardApiService.emailid) RequestBody emailid,
                                                      @Part(VisitngCardApiService.address) RequestBody address,
                                                      @Part(VisitngCardApiService.city) RequestBody city,
                                                      @Part(VisitngCardApiService.state) RequestBody state,
                                                      @Part(VisitngCardApiService.country) RequestBody country,
                                                      @Part(VisitngCardApiService.website) RequestBody website,
                                                      @Part(VisitngCardApiService.nob) RequestBody nob,
                                                      @Part("old_front_img") RequestBody old_front_img,
                                                      @Part("old_back_img") RequestBody old_back_img,
                                                      @Part MultipartBody.Part imgFrontFile,
                                                      @Part MultipartBody.Part imgBackFile);


    /**
     * Takes the same parts, in the same order, as the multipart add call, with an extra id part
     * first. As in the add call, old_front_img and old_back_img are plain text parts whose names
     * are written as literal strings rather than taken from the constants.
     */
    @Multipart
    @POST("{op}")
    Call<VisitingCardAddResponse> EditVisitingCard_New(@Path("op") String op,
                                                       @Part(VisitngCardApiService.id) RequestBody id,
                                                       @Part(VisitngCardApiService.user_id) RequestBody user_id,
                                                       @Part(VisitngCardApiService.register_id) RequestBody register_id,
                                                       @Part(VisitngCardApiService.utype) RequestBody utype,
                                                       @Part(VisitngCardApiService.company) RequestBody company,
                                                       @Part(VisitngCardApiService.cperson) RequestBody cperson,
                                                       @Part(VisitngCardApiService.desig) RequestBody desig,
                                                       @Part(VisitngCardApiService.mobile1) RequestBody mobile1,
                                                       @Part(VisitngCardApiService.mobile2) RequestBody mobile2,
                                                       @Part(VisitngCardApiService.landline) RequestBody landline,
                                                       @Part(VisitngCardApiService.emailid) RequestBody emailid,
                                                       @Part(VisitngCardApiService.address) RequestBody address,
                                                       @Part(VisitngCardApiService.city) RequestBody city,
                                                       @Part(VisitngCardApiService.state) RequestBody state,
                                                       @Part(VisitngCardApiService.country) RequestBody country,
                                                       @Part(VisitngCardApiService.website) RequestBody website,
                                                       @Part(VisitngCardApiService.nob) RequestBody nob,
                                                       @Part("old_front_img") RequestBody old_front_img,
                                                       @Part("old_back_img") RequestBody old_back_img,
                                                       @Part MultipartBody.Part imgFrontFile,
                                                       @Part MultipartBody.Part imgBackFile);

    /**
     * JSON counterpart of the multipart edit call. It returns the same VisitingCardAddResponse
     * type as both add methods, so callers handle add and edit results through one response class.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("{op}")
    Call<VisitingCardAddResponse> EditVisitngCard(@Path("op") String op, @Body JsonObject jsondata);


    /**
     * DeleteVisitingCard
     *
     * @param op        = operation
     * @param jsondata = request data
     * @return the call
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("{op}")
    Call<VisitingCardDeleteResponse> DeleteVisitingCard(@Path("op") String op, @Body JsonObject jsondata);
}
