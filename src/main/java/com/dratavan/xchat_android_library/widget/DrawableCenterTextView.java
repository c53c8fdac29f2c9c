/*
 * onDraw measures the text plus the left drawable and its padding, moves the canvas right by half
 * the spare width, and then lets normal TextView drawing run on the moved canvas. Without a left
 * drawable it draws as usual, and layout and measurement are never changed.
 */
package com.dratavan.xchat_android_library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that centres its left drawable together with its text, instead of pinning the
 * drawable to the left edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Measures the full text as one run, plus the drawable's own width and the gap between
            // drawable and text.
            float contentWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth()
                    + getCompoundDrawablePadding();
            // save and restore stop the translation from reaching later drawing on the same
            // canvas.
            canvas.save();
            // For example, a 300px view with no padding, 100px of text, a 24px drawable and a 6px
            // gap gives a contentWidth of 130 and a shift of 85px.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
