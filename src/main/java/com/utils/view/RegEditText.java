/*
 * Edit text whose typeface comes from FontUtils.geREG. setFont runs after every super constructor,
 * so the regular face replaces any typeface or textStyle given in XML.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.utils.FontUtils;

/**
 * AppCompatEditText that always uses the app's regular typeface from FontUtils.
 */
public class RegEditText extends AppCompatEditText {

    public RegEditText(Context context) {
        super(context);
        setFont();
    }

    public RegEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public RegEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        try {
            // geREG creates the typefaces lazily, so this works even if FontUtils was never
            // constructed.
            setTypeface(FontUtils.geREG());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
