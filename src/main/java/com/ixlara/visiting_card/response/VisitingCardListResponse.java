package com.ixlara.visiting_card.response;

import com.ixlara.visiting_card.model.VisitingCardModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson target for the visiting card list call. The payload sits inside the "response" array, not
 * at the JSON root.
 */
public class VisitingCardListResponse {
    @SerializedName("response")
    public ArrayList<VisitingCardListResponse.Response> responses;

    public class Response {

        /**
         * Null when the server omits "data", so callers must check it before iterating.
         */
        @SerializedName("data")
        public ArrayList<VisitingCardModel> listVisitngCard;

        /**
         * Stays 0 when the key is absent.
         */
        @SerializedName("totalpage")
        public int totalpage;

        @SerializedName("message")
        public String message;

    }
}
