package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Android Image Cropper library's CropImage (com.theartofdev.edmodo), which no
 * registry serves. Only the members the app calls. The screen it opens, CropImageActivity, lets
 * the user pick an image and returns it uncropped.
 */
public final class CropImage {

    /** Request code start(Activity) uses, so the caller's onActivityResult can recognise it. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 0x7C01;

    /** Result code CropImageActivity returns when no image could be had. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 0x7C02;

    static final String EXTRA_SOURCE_URI = "com.theartofdev.edmodo.cropper.SOURCE_URI";
    static final String EXTRA_TITLE = "com.theartofdev.edmodo.cropper.TITLE";

    private CropImage() {
    }

    /**
     * Options for the crop screen. A null uri lets the user pick the image; a given uri is
     * returned as it is.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The outcome carried by CropImageActivity's result intent; null when there is no intent. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    /**
     * Collects the crop screen options. Only the title is used; guidelines, colours and the crop
     * icon are accepted and ignored, since nothing is drawn.
     */
    public static final class ActivityBuilder {
        private final Uri source;
        private CharSequence title;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setBackgroundColor(int color) {
            return this;
        }

        public ActivityBuilder setActivityMenuIconColor(int color) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Opens CropImageActivity; its result reaches activity.onActivityResult. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE_URI, source)
                    .putExtra(EXTRA_TITLE, title);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The image the crop screen returned. */
    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
