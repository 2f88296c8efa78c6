package com.utils;

/**
 * Form validation. Each check returns true when the value is NOT acceptable, so the caller shows
 * its error on true.
 */
public class NullControlUtils {

    /**
     * True when the value is null or blank.
     */
    public static boolean isValueNotNull(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * True when the value is not exactly 10 digits.
     */
    public static boolean isMobileValid10Digits(String value) {
        return value == null || !value.trim().matches("\\d{10}");
    }
}
