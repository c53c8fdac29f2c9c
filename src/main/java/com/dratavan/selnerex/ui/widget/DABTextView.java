/*
 * Text view that applies the bold DIN Alternate font from the app assets; every constructor goes
 * through the three-argument one, so the font is always applied.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DABTextView extends AppCompatTextView {

    public DABTextView(Context context) {
        this(context, null);
    }

    private void applyFont(Context context) {
        // Each instance loads the font file from assets again when it is constructed.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINAlternateBold.ttf");
        this.setTypeface(typeface);
    }

    public DABTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DABTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
