/*
 * Holds a live and a test base URL and the PHP script names for each web operation. The script
 * names carry no host or path, only a file name.
 */
package com.config;

public class WebConfig {

     public static String WEB_URL = "https://www.cardhost.example/wbservice/";
    public static String TEST_WEB_URL = "http://192.168.1.123/cardhost/wbservice/cardhost_ecard/";

    public static String OP_VP_LOGIN = "vp-login.php";
    public static String OP_VP_DELETE_CARD = "vp-delete_card.php";
    public static String OP_VP_ADD_CARD = "vp-add_card.php";
    public static String OP_VP_EDIT_CARD = "vp-edit_card.php";
    public static String OP_VP_VIEW_CATEGORY = "vp-view_category.php";
    public static String OP_VP_CATEGORY = "vp-category.php";

}
