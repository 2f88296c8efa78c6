package com.ixlara.visiting_card.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the add and edit card calls. "response" is a single object here, not an array.
 */
public class VisitingCardAddResponse {
    @SerializedName("response")
    public VisitingCardAddResponse.Response responses;

    public class Response {

        /**
         * 1 on success; stays 0 when the key is absent.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("message")
        public String message;

    }
}
