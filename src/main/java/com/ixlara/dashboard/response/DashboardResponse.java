/*
 * Gson shape of the dashboard reply: a "response" array whose entries each carry a "data" list of
 * DashboardModel rows, a totalpage count and a message.
 */
package com.ixlara.dashboard.response;

import com.ixlara.dashboard.model.DashboardModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashboardResponse {
    @SerializedName("response")
    public ArrayList<DashboardResponse.Response> responses;


    public class Response {



        @SerializedName("data")
        public ArrayList<DashboardModel> listCategory;

        @SerializedName("totalpage")
        public int totalpage;

        @SerializedName("message")
        public String message;

    }
}
