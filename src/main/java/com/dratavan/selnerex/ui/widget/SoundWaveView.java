/*
 * Animates a phase from 0 to 1 every 800 ms, repeating, and draws three bars whose heights follow
 * a sine of that phase. stopWave and detaching drop the animator and leave the bars still at half
 * height.
 */
package com.dratavan.selnerex.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Three bars that rise and fall while a room (or a voice effect) is playing sound.
 */
public class SoundWaveView extends View {

    private static final int BARS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * A second call while the animation runs keeps the current one instead of stacking another.
     */
    public void startWave() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the endless animator when the view leaves the window.
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into five equal slots, with a bar in each even slot: a width of 50
        // gives 10 px bars at 0, 20 and 40.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Each bar follows the phase shifted by a third, between a quarter and the full height.
            double wave = Math.sin(2 * Math.PI * (phase + i / (float) BARS));
            // No animator means the wave is stopped, so every bar rests at half height. At phase 0
            // the bars sit at 0.625, about 0.95 and about 0.30 of the height.
            float level = animator == null ? 0.5f : (float) (0.625 + 0.375 * wave);
            float left = i * 2 * barWidth;
            // The bars grow up from the bottom edge.
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }
}
