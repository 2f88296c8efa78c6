/*
 * Text view whose typeface comes from FontUtils.geBOLD. All three constructors call setFont after
 * super, so the bold face replaces any typeface or textStyle set in XML.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.utils.FontUtils;

/**
 * AppCompatTextView that always uses the app's bold typeface from FontUtils.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        setFont();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        try {
            // geBOLD builds the typefaces on first use, so no FontUtils instance is needed here.
            setTypeface(FontUtils.geBOLD());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
