/*
 * Text view whose typeface comes from FontUtils.geMED. Each constructor calls setFont after super,
 * so any typeface or textStyle from XML attributes is replaced by the medium face.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.utils.FontUtils;

/**
 * AppCompatTextView that always uses the app's medium typeface from FontUtils.
 */
public class MedTextView extends AppCompatTextView {

    public MedTextView(Context context) {
        super(context);
        setFont();
    }

    public MedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public MedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        try {
            // geMED loads the typefaces itself if they are still null, so this works before
            // FontUtils is constructed.
            setTypeface(FontUtils.geMED());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
