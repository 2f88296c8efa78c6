package com.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's three typefaces, built from system font families (the app ships no font files).
 * The getters build them on first use if the constructor has not run yet.
 */
public class FontUtils {
    private static Typeface typefaceReg;
    private static Typeface typefaceMed;
    private static Typeface typefaceBold;

    public FontUtils(Context context) {
        loadTypefaces();
    }

    private static void loadTypefaces() {
        try {
            typefaceReg = Typeface.create("sans-serif", Typeface.NORMAL);
            typefaceMed = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            typefaceBold = Typeface.DEFAULT_BOLD;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Typeface geREG() {
        if (typefaceReg == null) loadTypefaces();
        return typefaceReg;
    }

    public static Typeface geMED() {
        if (typefaceMed == null) loadTypefaces();
        return typefaceMed;
    }

    public static Typeface geBOLD() {
        if (typefaceBold == null) loadTypefaces();
        return typefaceBold;
    }
}
