package com.dratavan.allo.pk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dratavan.allo.R;

/**
 * 能量的2个值
 */
public class PkTwoValueView extends View {

    private Paint paint;
    /**
     * -1 means no value yet. Until setLeftPercent is called, onDraw paints only white.
     */
    private int leftPercent = -1;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    public PkTwoValueView(Context context) {
        super(context);
        initView();
    }

    public PkTwoValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PkTwoValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (leftPercent == -1) {
            return;
        }
        if (leftDrawable == null) {
            leftDrawable = getContext().getResources().getDrawable(R.drawable.shape_pk_value1);
        }
        // Both bars are built at the current measured size and reused until setLeftPercent clears them.
        if (leftBitmap == null) {
            leftBitmap = PkShapeUtils.drawLeftPart(leftDrawable, getMeasuredWidth(), getMeasuredHeight(), leftPercent);
        }
        if (rightDrawable == null) {
            rightDrawable = getContext().getResources().getDrawable(R.drawable.shape_pk_value2);
        }
        if (rightBitmap == null) {
            // The right bar gets the remainder, so both bars meet at the same x. For example,
            // leftPercent 75 gives the right bar 25.
            rightBitmap = PkShapeUtils.drawRightPart(rightDrawable, getMeasuredWidth(), getMeasuredHeight(), 100 - leftPercent);
        }
        canvas.drawBitmap(leftBitmap, 0f, 0f, paint);
        canvas.drawBitmap(rightBitmap, 0f, 0f, paint);
        invalidate();
    }

    /**
     * Takes the left share as a percent.
     */
    public void setLeftPercent(int value) {
        this.leftPercent = value;
        leftBitmap = null;
        rightBitmap = null;
        postInvalidate();
    }
}
