/*
 * Draws a pill-shaped track and a filled part whose length is the progress percentage of the
 * width. startProgress animates progress from 0 to the clamped end value, and each frame redraws.
 */
package com.dratavan.selnerex.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar (0..100) that fills from 0 up to its end progress when started.
 */
public class HorizontalProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The target set by setEndProgress, already clamped to 0..100.
     */
    private float endProgress;
    /**
     * The value drawn now, moved by the animator; it stays 0 until startProgress runs.
     */
    private float progress;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFE5E5E5"));
        progressPaint.setColor(Color.parseColor("#FF7938FA"));
    }

    /** The progress, 0 to 100, that startProgress() fills up to. */
    public void setEndProgress(float endProgress) {
        // 150 becomes 100 and -5 becomes 0.
        this.endProgress = Math.max(0, Math.min(100, endProgress));
    }

    public void startProgress() {
        // Each call starts a new 600 ms animation from 0, so calling it again replays the fill
        // from empty.
        ValueAnimator animator = ValueAnimator.ofFloat(0, endProgress);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Same as startProgress(), under the name the badge screen calls. */
    public void start() {
        startProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius rounds the ends into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Reuses rect with only its right edge moved: a width of 300 and progress of 40 give a
        // fill 120 px wide.
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
