/*
 * Draws blockNum vertical bars along the bottom edge and animates their heights on a background
 * thread. start sets animating and launches a BarAnimator when the view is attached; otherwise
 * attaching launches it later. Detaching or stop interrupts the thread. The animator writes bar
 * heights while holding the lock on bars and posts an invalidate, and onDraw draws each bar upward
 * from bottomY. Layout derives the bar width and the gap from the content width.
 */
package com.dratavan.selnerex.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LivingIconView extends View {
    private int blockNum = 3;//色块的数量
    private int barWidth = 0;//色块的宽度
    private int barGap = 0;//色块之间的距离
    private int color = Color.RED;//色块的颜色
    /**
     * Only one thread runs at a time, because both start and onAttachedToWindow create one only
     * while this is null.
     */
    private Thread animThread;
    /**
     * Written on the UI thread and read in the animator loop, hence volatile.
     */
    private volatile long speed = 40;//闪动的速度(毫秒)
    private volatile boolean animating = false;
    private volatile boolean attached = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (animating && animThread == null) {
            animThread = new Thread(new BarAnimator(this));
            animThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
    }

    private static class BarAnimator implements Runnable {
        /**
         * The thread holds the view weakly, so a running animation does not keep a discarded view
         * alive.
         */
        WeakReference<LivingIconView> viewRef;

        public BarAnimator(LivingIconView view) {
            viewRef = new WeakReference<LivingIconView>(view);
        }

        @Override
        public void run() {
            LivingIconView view;
            view = viewRef.get();
            if (view == null) {
                return;
            }
            float inc = 0.1f;
            float cur = 0;
            try {
                // The loop ends when the view is detached, stopped, interrupted or collected; an
                // interrupt during the sleep throws InterruptedException, which is caught and ends
                // the thread.
                while (view.attached && view.animating) {
                    if (Thread.interrupted()) break;
                    view = viewRef.get();
                    if (view == null) {
                        break;
                    }
                    synchronized (view.bars) {
                        for (int i = 0; i < view.bars.size(); i++) {
                            // 在这里通过时间函数控制条高变化
                            final float y = (float) Math.abs(Math.sin(i + cur));
                            view.bars.get(i).setHeight((view.bottomY - view.getPaddingTop()) * y);
                        }
                    }
                    cur += inc;
                    // 更新
                    if (cur > 100) cur = 0;
                    // postInvalidate is used because this runs off the UI thread.
                    view.postInvalidate();
                    Thread.sleep(view.speed);
                }
            } catch (InterruptedException e) {
                // do nothing
            }
        }
    }

    private Paint paint;

    /**
     * Baseline for the bars, set during layout to the height minus the bottom padding.
     */
    private float bottomY;//用于计算每个块显示的时候，顶部的位置

    public LivingIconView(Context context) {
        super(context);
        init(context);
    }

    public LivingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public LivingIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        new Random();
        bars = new ArrayList<>();
        for (int i = 0; i < blockNum; i++) {
            bars.add(new Bar(0));
        }
    }

    private float currentX;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        currentX = getPaddingLeft() + 0;
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRect(currentX, bottomY - bars.get(i).getHeight(), currentX + barWidth, bottomY, paint);
            currentX += barWidth + barGap;
        }
    }


    private List<Bar> bars;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // bottomY is refreshed on every layout, so the bars follow size changes.
        bottomY = getHeight() - getPaddingBottom();
        if (barWidth <= 0) {
            // Content width is split into 2n−1 equal slots. For example, 50 px with 3 blocks gives
            // 10 px bars. The width is computed only while it is not positive.
            barWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (blockNum * 2 - 1);
        }
        // The width left after the bars is shared across the blockNum − 1 gaps; for example, 50 px
        // with three 10 px bars gives gaps of (50 − 30) / 2 = 10 px.
        barGap = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * blockNum) / (blockNum - 1);
    }


    /**
     * 设置色块的数量
     */
    /**
     * Starts the bars; while detached, they start when the view attaches.
     */
    public void start() {
        animating = true;
        if (attached && animThread == null) {
            animThread = new Thread(new BarAnimator(this));
            animThread.start();
        }
    }

    /**
     * Clearing animating stops a later attach from restarting the thread, and the interrupt wakes
     * the thread from its sleep so it exits promptly.
     */
    public void stop() {
        animating = false;
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
    }

    public void setBlockNum(int blockNum) {
        // Bars are rebuilt at zero height, and a layout pass is requested so the width and gap
        // are recomputed.
        this.blockNum = blockNum;
        barWidth = 0;
        synchronized (bars) {
            if (!bars.isEmpty()) {
                bars.clear();
            }
            for (int i = 0; i < blockNum; i++) {
                bars.add(new Bar(0));
            }
        }
        requestLayout();
    }

    /**
     * 设置色块的颜色
     */
    public void setColor(int color) {
        // The paint is updated in place, so the new color appears on the next draw.
        this.color = color;
        paint.setColor(this.color);
    }


    private class Bar {
        private float height;

        public Bar(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * The delay in milliseconds between frames; it is read on every loop iteration, so a change
     * takes effect at the next sleep.
     */
    public void setSpeed(long speed) {
        this.speed = speed;
    }
}
