/*
 * A RelativeLayout that can force its height to a fixed multiple of its width.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dratavan.selnerex.R;

public class RectLayout extends RelativeLayout {
    /**
     * Read from index 0 of the RectLayout styleable. Zero or a negative value, including the -1
     * default, leaves measuring unchanged. The one-argument constructor never reads it.
     */
    private float ratio = -1f; // height / width

    public RectLayout(Context context) {
        super(context);
    }

    public RectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectLayout,
                defStyleAttr, 0);
        ratio = typedArray.getFloat(0, -1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is recorded first so getMeasuredWidth can be read on the next line. Example: a
        // width of 300px with ratio 0.5 forces an exact 150px height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int expectHeight = ratio > 0 ? MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * ratio), MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, expectHeight);
    }
}
