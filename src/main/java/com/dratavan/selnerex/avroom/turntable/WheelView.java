package com.dratavan.selnerex.avroom.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * The wheel inside WheelSurfView: mTypeNum areas, each filled with its colour and labelled with
 * its description and icon, and turned by rotateTo onto the given area (1-based, under the pointer
 * at the top).
 */
public class WheelView extends View {
    private int mType = 1;
    private int mMinTimes = 3;
    private float mTextSize = 14f;
    private int mTextColor = Color.WHITE;
    private Integer mMainImgRes = 0;
    private Integer mHuanImgRes = 0;
    private int mTypeNum = 6;
    private int mVarTime = 75;
    private long mRotateTime = -1;
    private String[] mDeses;
    private List<Bitmap> mIcons;
    private Integer[] mColors;
    private boolean mShowText = true;
    private RotateListener rotateListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmType(int type) { mType = type; }
    public void setmMinTimes(int minTimes) { mMinTimes = minTimes; }
    public void setmTextSize(float textSize) { mTextSize = textSize; }
    public void setmTextColor(int textColor) { mTextColor = textColor; }
    public void setmMainImgRes(Integer mainImgRes) { mMainImgRes = mainImgRes; }
    public void setmHuanImgRes(Integer huanImgRes) { mHuanImgRes = huanImgRes; }
    public void setmTypeNum(int typeNum) { mTypeNum = typeNum; }
    public void setmVarTime(int varTime) { mVarTime = varTime; }
    public void setmRotateTime(long rotateTime) { mRotateTime = rotateTime; }
    public void setmDeses(String[] deses) { mDeses = deses; }
    public void setmIcons(List<Bitmap> icons) { mIcons = icons; }
    public void setmColors(Integer[] colors) { mColors = colors; }
    public void setmShowText(boolean showText) { mShowText = showText; }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * Type 2 shows the main image as the background; type 1 draws the areas itself.
     */
    public void apply() {
        if (mType == 2 && mMainImgRes != null && mMainImgRes != 0) {
            setBackgroundResource(mMainImgRes);
        }
        invalidate();
    }

    /**
     * Turns mMinTimes whole turns plus the way to the given area, slowing down, then reports the
     * area and its description. The turn takes mRotateTime ms, or mMinTimes * mVarTime * 10 ms
     * when no time was set.
     */
    public void rotateTo(int area) {
        if (mTypeNum <= 0) return;
        if (animator != null) animator.cancel();
        float sweep = 360f / mTypeNum;
        float start = getRotation() % 360;
        // Area n (1-based) has its centre at (n - 0.5) * sweep from the top; turning the wheel
        // back by that much brings it under the pointer.
        float target = 360f * Math.max(mMinTimes, 1) + (360f - (area - 0.5f) * sweep);
        long duration = mRotateTime > 0 ? mRotateTime : (long) Math.max(mMinTimes, 1) * mVarTime * 10L;
        animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            setRotation((Float) a.getAnimatedValue());
            if (rotateListener != null) rotateListener.onRotateAnimation(a);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener == null) return;
                String desc = mDeses != null && area >= 1 && area <= mDeses.length ? mDeses[area - 1] : "";
                rotateListener.onRotateResult(area, desc);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mType != 1 || mTypeNum <= 0) return;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float sweep = 360f / mTypeNum;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mTypeNum; i++) {
            // Area 1 starts at the top (-90 degrees) and the areas follow clockwise.
            float startAngle = -90f + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mColors != null && mColors.length > 0 ? mColors[i % mColors.length]
                    : (i % 2 == 0 ? 0xFFFFB300 : 0xFFFF7043));
            canvas.drawArc(rect, startAngle, sweep, true, paint);
            double mid = Math.toRadians(startAngle + sweep / 2);
            float tx = cx + (float) (Math.cos(mid) * size * 0.32);
            float ty = cy + (float) (Math.sin(mid) * size * 0.32);
            if (mIcons != null && i < mIcons.size() && mIcons.get(i) != null) {
                Bitmap icon = mIcons.get(i);
                canvas.drawBitmap(icon, tx - icon.getWidth() / 2f, ty - icon.getHeight() / 2f, paint);
            }
            if (mShowText && mDeses != null && i < mDeses.length && mDeses[i] != null) {
                paint.setColor(mTextColor);
                paint.setTextSize(mTextSize * getResources().getDisplayMetrics().scaledDensity);
                canvas.drawText(mDeses[i], tx, ty, paint);
            }
        }
    }
}
