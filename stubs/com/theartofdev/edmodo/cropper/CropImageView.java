package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the Android Image Cropper library's CropImageView (com.theartofdev.edmodo), which
 * no registry serves. The app only names its Guidelines option, so this holds just that enum; it
 * is not a view.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /** When crop guidelines would be drawn. The stand-in draws none. */
    public enum Guidelines {
        ON
    }
}
