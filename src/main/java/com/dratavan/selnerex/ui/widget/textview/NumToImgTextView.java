package com.dratavan.selnerex.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The combo and count number: a bold text view for digits (no digit art ships, so the digits
 * are drawn as text).
 */
public class NumToImgTextView extends AppCompatTextView {

    public NumToImgTextView(Context context) {
        this(context, null);
    }

    public NumToImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD_ITALIC);
    }
}
