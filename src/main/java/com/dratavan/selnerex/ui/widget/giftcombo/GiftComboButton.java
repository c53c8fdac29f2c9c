/*
 * Shows a gift combo count inside a ring that sweeps back from a full circle to nothing over a set
 * time, then hides itself. Each startCombo call restarts the countdown and sets the count. A
 * ValueAnimator drives the ring's sweep through setRingDegree, and each redraw writes comboCount
 * into a child number view. A listener hears when a combo starts (false) and when the countdown
 * runs out (true).
 */
package com.dratavan.selnerex.ui.widget.giftcombo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.textview.NumToImgTextView;

/**
 * 礼物连击按钮，圆环倒计时动画
 */
public class GiftComboButton extends LinearLayout implements GiftComboView {

    /**
     * Countdown length in milliseconds; the third styled attribute replaces this default before
     * init() builds the animator.
     */
    private int duration = 15 * 1000;

    private float width;
    private float height;

    private int ringColor;
    private int ringWidth;
    private Paint paint;

    /**
     * Read on every draw, so a new value shows on the next invalidate.
     */
    public int comboCount = 1;

    private GiftComboView.OnAnimationListener animationListener;

    private RectF ringRect;
    /**
     * Current sweep of the arc in degrees, starting full at 360 and falling to 0 as the animator
     * runs.
     */
    private float ringDegree = 360.f;
    private ValueAnimator ringAnimator;

    /**
     * Payload kept with this button for callers; the view itself never reads it.
     */
    public Object giftComboObject = null;

    NumToImgTextView amountView;

    public GiftComboButton(Context context) {
        this(context, null);
    }

    public GiftComboButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftComboButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftComboButton);
        // 0: 圆环颜色, 1: 圆环宽度, 2: 动画时长
        ringColor = typedArray.getInteger(0, 0x50ffffff);
        ringWidth = (int) typedArray.getDimension(1, 10);
        // init() must run after this line, because it passes duration to the animator once, and a
        // later change would not reach it.
        duration = typedArray.getInteger(2, duration);
        init();
        typedArray.recycle();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        Typeface typeface = Typeface.create("", Typeface.BOLD_ITALIC);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);

        // Runs 1 to 100 at a constant rate; each step becomes an angle, e.g. 25 gives 360 -
        // 25/100*360 = 270 degrees left.
        ringAnimator = ValueAnimator.ofInt(1, 100);
        ringAnimator.setDuration(duration);
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            float angle = 360.f - (value / (float) 100 * 360.f);
            setRingDegree(angle);
            // Only the last frame reaches 100. cancel() stops without pushing that end value, so a
            // restart from startCombo never counts as a timeout.
            if (value == 100) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(true);
                }
                setVisibility(GONE);
            }

        });
    }

    public Object getGiftComboObject() {
        return giftComboObject;
    }

    /**
     * Takes the second child as the count view, or falls back to the view with id tv_amount if the
     * second child has another type.
     */
    protected void getTvNumView() {
        if (getChildCount() > 0) {
            View view = getChildAt(1);
            if (!(view instanceof NumToImgTextView)) view = this.findViewById(R.id.tv_amount);
            if (view instanceof NumToImgTextView) amountView = ((NumToImgTextView) view);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outset rect is built once, from the size measured on the first draw, and is not
        // rebuilt afterwards.
        if (ringRect == null) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();

            ringRect = new RectF();
            // Pushes the rect out by twice the ring width on every side; with ringWidth 10 and a
            // 100x100 view it spans -20 to 120.
            ringRect.top = -ringWidth * 2;
            ringRect.left = -ringWidth * 2;
            ringRect.right = getMeasuredWidth() - ringRect.left;
            ringRect.bottom = getMeasuredHeight() - ringRect.top;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#00000000"));
        canvas.drawCircle(width, height, width, paint);

        drawComboCount(canvas);
        drawRing(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (amountView == null) getTvNumView();
    }

    public void setGiftComboObject(Object giftComboObject) {
        this.giftComboObject = giftComboObject;
    }

    public void setOnAnimationListener(GiftComboView.OnAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setRingDegree(float degree) {
        ringDegree = degree;
        invalidate();
    }

    public void drawRing(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE); //空心
        paint.setStrokeWidth(ringWidth); //宽度
        paint.setColor(ringColor);//颜色
        paint.setStrokeCap(Paint.Cap.ROUND);
        RectF strokeRectF = new RectF();
        // With ringWidth 10 and a 100x100 view, this gives -5 to 100 + 20 - 15 = 105 on both axes.
        strokeRectF.top = -ringWidth / 2.f;
        strokeRectF.left = -ringWidth / 2.f;
        strokeRectF.right = getMeasuredWidth() - ringRect.left - ringWidth * 1.5f;
        strokeRectF.bottom = getMeasuredHeight() - ringRect.top - ringWidth * 1.5f;
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise by ringDegree, so the arc
        // shrinks as the countdown goes on.
        canvas.drawArc(strokeRectF, -90, ringDegree, false, paint);
    }

    public void drawComboCount(Canvas canvas) {
        if (amountView == null) getTvNumView();
        if (amountView != null) {
            amountView.setText(String.valueOf(comboCount));
            // Counts above 1000 get the smaller size: 1001 gives 15, and 1000 still gives 21.
            amountView.setTextSize(comboCount > 1000 ? 15 : 21);
        }
    }

    public void startCombo(int count) {
        this.comboCount = count;
        // A running countdown is restarted from the beginning; a stopped one first makes the
        // button visible again, since a timeout left it GONE.
        if (ringAnimator.isRunning()) {
            ringAnimator.cancel();
        } else {
            setVisibility(VISIBLE);
        }
        ringAnimator.start();
        if (animationListener != null) {
            animationListener.onAnimationEnd(false);
        }
    }

    /**
     * After this the animator has no update listener, so a later startCombo would neither move the
     * ring nor report a timeout.
     */
    public void release() {
        if (ringAnimator != null) {
            ringAnimator.cancel();
            ringAnimator.removeAllUpdateListeners();
        }
        if (animationListener != null) animationListener = null;
        if (amountView != null) amountView = null;
    }

}
