package com.ixlara.visiting_card.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the delete card call. "response" is a single object here, not an array.
 */
public class VisitingCardDeleteResponse {
    @SerializedName("response")
    public VisitingCardDeleteResponse.Response responses;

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
