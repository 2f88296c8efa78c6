package com.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    /**
     * Scales the bitmap down, keeping its aspect ratio, so its larger side is maxSize. A bitmap
     * already within maxSize is returned as it is.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            if (Math.max(width, height) <= maxSize) {
                return image;
            }
            float ratio = (float) width / (float) height;
            if (ratio > 1) {
                width = maxSize;
                height = Math.max(1, Math.round(maxSize / ratio));
            } else {
                height = maxSize;
                width = Math.max(1, Math.round(maxSize * ratio));
            }
            return Bitmap.createScaledBitmap(image, width, height, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }
}
