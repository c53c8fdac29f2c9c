/*
 * Slides a LinearLayout inside a CoordinatorLayout out of view and back in response to nested
 * scrolling. It accepts only vertical nested scrolls. On each scroll step, leftover downward
 * movement (positive dyUnconsumed) animates the layout 500 pixels down, and leftover upward
 * movement animates it back to zero translation. Two flags, set by each animation's listener, keep
 * a running hide or show from being restarted by the next scroll step.
 */
package com.dratavan.selnerex.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ScrollAwareBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * Set true by the hide animation's listener while that animation runs, and checked before
     * starting another hide. hideInProgress plays the same role for the show animation.
     */
    private boolean showInProgress = false;
    private boolean hideInProgress = false;
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a
     * layout's layout_behavior attribute.
     */
    public ScrollAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View directTargetChild, View target, int axes, int type) {
        // Returning false for horizontal-only scrolls means onNestedScroll is never called for
        // them.
        return ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final LinearLayout linearLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, linearLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Zero unconsumed movement matches neither branch, so the layout stays where it is.
        if (dyUnconsumed > 0 && !showInProgress) {
            hideLayout(linearLayout);
        } else if (dyUnconsumed < 0 && !hideInProgress) {
            showLayout(linearLayout);
        }
    }

    private void hideLayout(LinearLayout v) {
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
        // translationY sets an absolute target, so repeated hides end at the same 500-pixel offset
        // instead of moving further down.
        animator.translationY(500);
        animator.setInterpolator(interpolator);
        animator.withLayer();
        animator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationCancel(View view) {
                showInProgress = false;
            }

            @Override
            public void onAnimationEnd(View view) {
                showInProgress = false;
            }

            @Override
            public void onAnimationStart(View view) {
                showInProgress = true;
            }

        });
        animator.start();
    }


    private void showLayout(LinearLayout v) {
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
        animator.translationY(0);
        animator.setInterpolator(interpolator);
        animator.withLayer();
        animator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationCancel(View view) {
                hideInProgress = false;
            }

            @Override
            public void onAnimationEnd(View view) {
                hideInProgress = false;
            }

            @Override
            public void onAnimationStart(View view) {
                hideInProgress = true;
            }
        });
        animator.start();
    }

}
