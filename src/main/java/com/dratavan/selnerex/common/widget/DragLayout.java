/*
 * Lets the user move the layout with a finger by changing its translation, clamped inside the
 * parent. onInterceptTouchEvent takes the gesture from the children once the finger passes the
 * touch slop, and onTouchEvent then moves the layout step by step. downX, downY and dragging are
 * shared by both methods and reset on each down. When the layout itself handles a gesture that
 * never passes the slop, lifting the finger performs its click.
 */
package com.dratavan.selnerex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating button the user can drag around inside its parent; a touch that does not move is a click.
 */
public class DragLayout extends FrameLayout {

    /**
     * Platform distance in pixels a finger may move before the touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates of the last position handled; after each drag step they move to the
     * current point, so every step moves by the change since the previous one, unaffected by the
     * layout's own translation.
     */
    private float downX;
    private float downY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here too, because a child that takes the down keeps onTouchEvent from
            // seeing it.
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && movedBeyondSlop(event)) {
            dragging = true;
            // Returning true sends the rest of the gesture to onTouchEvent with dragging already
            // set, and the child gets a cancel.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                // Returning true on down is what brings the later move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedBeyondSlop(event)) {
                    dragging = true;
                    // The first step after interception moves by the whole distance since the
                    // down, so the layout catches up with the finger.
                    moveBy(event.getRawX() - downX, event.getRawY() - downY);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that never dragged counts as a click, and only while the layout is
                // enabled.
                if (!dragging && isEnabled()) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean movedBeyondSlop(MotionEvent event) {
        return Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop;
    }

    /** Moves the layout, keeping it inside its parent. */
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Keeps the view within the parent: e.g. left 100, right 200, parent width 500, no
        // translation and dx 400 give min(400, 300) = 300, so the right edge stops at 500; dx -150
        // gives max(-100, -150) = -100, putting the left edge at 0.
        float x = Math.max(-getLeft(), Math.min(getTranslationX() + dx, parent.getWidth() - getRight()));
        float y = Math.max(-getTop(), Math.min(getTranslationY() + dy, parent.getHeight() - getBottom()));
        setTranslationX(x);
        setTranslationY(y);
    }
}
