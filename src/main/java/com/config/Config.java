/*
 * Holds mutable static settings: a folder under external storage, preference and database names, a
 * currency sign, boolean strings and per-screen counters. SD_CARD_PATH_WITH_FOLDER and DB_PATH
 * both come out as the external storage path plus "/" plus FOLDER_NAME, so they name the same
 * directory.
 */
package com.config;

import android.os.Environment;

public class Config {
    public static String FOLDER_NAME = ".E Card Saver";
    public static String PREFERENCE_NAME = "e_card_saver";
    public static String SD_CARD_PATH = Environment.getExternalStorageDirectory().toString();
    public static String VISITING_CARD_FOLDER_NAME = ".Visiting Card";
    /**
     * Built once during class initialization, so reassigning SD_CARD_PATH or FOLDER_NAME later
     * does not change this value.
     */
    public static String SD_CARD_PATH_WITH_FOLDER = SD_CARD_PATH + "/" + FOLDER_NAME;
    public static String DB_NAME = "e_card_saver.db";
    public static String DB_PATH = Environment.getExternalStorageDirectory().toString()+ "/" + Config.FOLDER_NAME;
    public static String _RS = "₹";
    public static String TRUE = "true";
    public static String FALSE = "false";

//    screen wise refresh count or data should be there

    public static int FRAG_HOME_API_COUNT = 0;
    public static int FRAG_ADD_VISITING_CARD_CATE_API_COUNT = 0;
    public static int FRAG_VISITING_CARD_LISTING = 0;
}
