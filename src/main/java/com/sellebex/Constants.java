/*
 * Holds shared key strings and one static list. The keys name login and first-launch flags, user
 * profile fields and a visiting-card model, and two name prefixes mark front and back card
 * pictures. arrayListCategory is a single app-wide list of DashboardModel, shared by all code that
 * reads or changes it.
 */
package com.sellebex;

import com.ixlara.dashboard.model.DashboardModel;

import java.util.ArrayList;

public class Constants {
    //    screen to screen data transfer strings or value
    public static String ITAG_FROM = "ITAG_FROM";
    public static ArrayList<DashboardModel> arrayListCategory = new ArrayList<>();

    public static String isLogin = "isLogin";
    public static String isAppOpenForFirstTime = "isAppOpenForFirstTime";

    public static String strUserId = "strUserId";
    public static String strUserRegisterId = "strUserRegisterId";
    public static String strUserFullName = "strUserFullName";
    public static String strUserMobile = "strUserMobile";
    public static String strUserEmail = "strUserEmail";
    public static String strUserUType = "strUserUType";
    public static String strNOB = "strNOB";


    public static String strVisitingCardModel = "strVisitingCardModel";


    public static String VC_F_PIC_NAME = "VisitingCard_F";
    public static String VC_B_PIC_NAME = "VisitingCard_B";
}
