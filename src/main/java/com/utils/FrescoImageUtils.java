package com.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.utils.view.fresco_zoomable.ZoomableDraweeView;

/**
 * Loads an image URL or URI string into a Fresco view. A null or empty string clears the view.
 */
public class FrescoImageUtils {

    public static void setFrescoImageToImageView(SimpleDraweeView imageView, String url) {
        try {
            if (NotNullUtils.isValueNotNull(url)) {
                imageView.setImageURI(Uri.parse(url));
            } else {
                imageView.setImageURI((Uri) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFrescoImageToZoomableDraweeView(ZoomableDraweeView imageView, String url) {
        setFrescoImageToImageView(imageView, url);
    }
}
