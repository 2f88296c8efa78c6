package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Android Image Cropper library's CropImageActivity (com.theartofdev.edmodo),
 * which no registry serves. It does NO cropping: it asks the system picker (ACTION_GET_CONTENT,
 * image/*) for an image and returns the picked Uri unchanged as RESULT_OK (read it with
 * CropImage.getActivityResult(data).getUri()). A cancelled pick returns RESULT_CANCELED; no picker
 * or no Uri returns CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE. It has no layout.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState != null) {
            return; // recreated while the picker is open; its result still comes here
        }
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
        if (source != null) {
            finishWith(RESULT_OK, source);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w("CropImageActivity", "no image picker", e);
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(RESULT_OK, data.getData());
        } else if (resultCode == RESULT_CANCELED) {
            finishWith(RESULT_CANCELED, null);
        } else {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
        }
    }

    private void finishWith(int resultCode, Uri uri) {
        Intent result = new Intent();
        if (uri != null) {
            result.setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        setResult(resultCode, result);
        finish();
    }
}
