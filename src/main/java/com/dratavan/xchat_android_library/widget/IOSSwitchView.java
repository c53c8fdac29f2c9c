/*
 * progress drives all drawing: it sets the thumb's x position and, on either side of 0.5, the
 * track colour and whether the off-state border is drawn. Every setter and a tap go through
 * setOn(on, animated, notify). That method changes on at once, while progress moves to the target
 * either instantly or over a 200 ms animation. onMeasure sizes the view to 51 x 31 dp unless the
 * parent limits it, and can keep that ratio.
 */
package com.dratavan.xchat_android_library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it and tells the
 * listener; setting the state from code does not, unless asked to.
 */
public class IOSSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChanged(boolean isOn);
    }

    /**
     * Default size in dp, and also the width-to-height ratio applied when keepRate is set.
     */
    private static final int WIDTH_DP = 51;
    private static final int HEIGHT_DP = 31;
    /**
     * Track fill colour used while progress is below 0.5; the border colour below is drawn only in
     * that same state.
     */
    private static final int OFF_COLOR = 0xFFE5E5E5;
    private static final int STROKE_COLOR = 0xFFD8D8D8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The logical state. It changes at once, even while progress is still animating toward it.
     */
    private boolean on;
    /** Thumb position, 0 at the off end and 1 at the on end. */
    private float progress;
    /**
     * When true, the off-state track is drawn without a border.
     */
    private boolean noStrokeColor;
    private boolean keepRate;
    /**
     * The running thumb animation; the next setOn cancels it, so two animations never write
     * progress at the same time.
     */
    private ValueAnimator animator;
    private OnSwitchStateChangeListener listener;

    public IOSSwitchView(Context context) {
        super(context);
    }

    public IOSSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOSSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The track colour when on. */
    public int getSelectedColor() {
        // A fixed value. onDraw reads it on every draw, so a subclass can override this method to
        // change the on colour.
        return 0xFF4CD964;
    }

    public void setNoStrokeColor(boolean noStrokeColor) {
        this.noStrokeColor = noStrokeColor;
        invalidate();
    }

    /** Keeps the track at its width to height rate whatever size the layout gives. */
    public void setmIsKeepRate(boolean keepRate) {
        this.keepRate = keepRate;
        // requestLayout, not just invalidate, because the ratio is applied in onMeasure.
        requestLayout();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return on;
    }

    public void setOn(boolean on) {
        setOn(on, false, false);
    }

    public void setOn(boolean on, boolean animated) {
        setOn(on, animated, false);
    }

    public void setChecked(boolean checked) {
        setOn(checked, false, false);
    }

    public void setChecked(boolean checked, boolean animated) {
        setOn(checked, animated, false);
    }

    /** notify: also tell the listener, as a tap does. */
    public void setOn(boolean on, boolean animated, boolean notify) {
        // changed is taken before the field is overwritten. Setting the current value again with
        // notify therefore calls no listener.
        boolean changed = this.on != on;
        this.on = on;
        // Cancelling leaves progress where the old animation stopped, so a new animation starts
        // from the thumb's current spot.
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        // A view not attached to a window jumps straight to the target.
        if (animated && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target).setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        // The listener runs at once, before any animation ends, and only when notify is set, as it
        // is for a tap.
        if (changed && notify && listener != null) {
            listener.onSwitchStateChanged(on);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the touch is not consumed here.
        if (!isEnabled()) {
            return false;
        }
        // Toggles only on a release inside the view's bounds, so sliding off before lifting does
        // nothing. Returning true for every event keeps the rest of the gesture coming to this
        // view.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
            setOn(!on, true, true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default when unconstrained, caps it under AT_MOST and takes the
        // exact size under EXACTLY.
        int width = resolveSize((int) (WIDTH_DP * density), widthMeasureSpec);
        int height = resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec);
        if (keepRate) {
            // For example, an exact 102 x 100 px with keepRate gives a height of min(100,
            // 102*31/51 = 62) = 62, then a width of 62*51/31 = 102.
            height = Math.min(height, width * HEIGHT_DP / WIDTH_DP);
            width = height * WIDTH_DP / HEIGHT_DP;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until padding leaves a positive area.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        // The colour flips at the halfway point instead of blending, so during an animation the
        // track changes as the thumb passes the middle.
        paint.setColor(progress >= 0.5f ? getSelectedColor() : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!noStrokeColor && progress < 0.5f) {
            paint.setStyle(Paint.Style.STROKE);
            // Stroke width grows with height, one px per 31 px of height, and is never thinner
            // than 1 px.
            paint.setStrokeWidth(Math.max(1f, h / 31f));
            paint.setColor(STROKE_COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // The thumb sits inset from the track edge by h/15, and by at least 1 px. For example, h =
        // 31 gives a thumbRadius of 15.5 - 2.07, about 13.4.
        float inset = Math.max(1f, h / 15f);
        float thumbRadius = radius - inset;
        // The thumb's centre runs from left + radius at progress 0 to left + w - radius at 1, so
        // it stays inside the rounded ends.
        float cx = left + radius + (w - 2 * radius) * progress;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
