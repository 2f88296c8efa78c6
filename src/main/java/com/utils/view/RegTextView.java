/*
 * Text view whose typeface comes from FontUtils.geREG. Each constructor applies setFont after
 * super, so the regular face overrides typeface or textStyle attributes from XML.
 */
package com.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.utils.FontUtils;

/**
 * AppCompatTextView that always uses the app's regular typeface from FontUtils.
 */
public class RegTextView extends AppCompatTextView {

    public RegTextView(Context context) {
        super(context);
        setFont();
    }

    public RegTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public RegTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        try {
            // Because geREG loads missing typefaces on demand, no prior FontUtils setup is
            // required.
            setTypeface(FontUtils.geREG());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
