package com.utils;

/**
 * Checks for values coming from the server or preferences.
 */
public class NotNullUtils {

    /**
     * True when the value has text: not null, not blank, and not the literal "null".
     */
    public static boolean isValueNotNull(String value) {
        if (value == null) return false;
        String trimmed = value.trim();
        return !trimmed.isEmpty() && !trimmed.equalsIgnoreCase("null");
    }
}
