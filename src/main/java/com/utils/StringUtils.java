package com.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * First character of the trimmed value, upper-cased; "" for a null or blank value.
     */
    public static String getFirstCharOfString(String value) {
        try {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim().substring(0, 1).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
