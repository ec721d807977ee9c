/*
 * Text view whose three constructors each call the matching AppCompatTextView constructor and then
 * replace the typeface with the one FontLoader.getPrimeRegular returns for the context.
 */
package com.pelvenix.zambiancityguide.TextviewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvenix.zambiancityguide.font.FontLoader;

/**
 * Custom Font Text-view=> TextView with PrimeRegular Font
 */

public class PrimeRegularTextview extends AppCompatTextView {

    public PrimeRegularTextview(Context context) {
        super(context);
        setFont(context);
    }

    public PrimeRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public PrimeRegularTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context);
    }

    /**
     * Runs after super, so the typeface set here overrides any typeface the superclass applied
     * from XML attributes or style.
     */
    private void setFont(Context context){
        Typeface tf = FontLoader.getPrimeRegular(context);
        setTypeface(tf);
    }

}
