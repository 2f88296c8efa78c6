/*
 * Gson-mapped dashboard row holding a category name and its integer total.
 */
package com.ixlara.dashboard.model;

import com.google.gson.annotations.SerializedName;

public class DashboardModel {
    @SerializedName("category")
    public String category;

    @SerializedName("total")
    public int total;

}
