/*
 * Hides or shows the child of a CoordinatorLayout as vertical nested scrolling goes on: a positive
 * consumed dy hides it and a negative one shows it. When the first nested scroll starts, a
 * subclass's createController supplies the VisibilityAnimator, which is kept for the life of the
 * behavior. Before each scroll step the duration and interpolator are pushed into that animator.
 * The step's consumed dy is then added to a running total that must pass a threshold before
 * anything moves, and mHidden stops the same change from firing twice in a row.
 */
package com.dratavan.selnerex.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * <p> 通用 Behavior 实现 </p>
 *
 */
public abstract class CommonBehavior extends CoordinatorLayout.Behavior<View> implements BehaviorControllerFactory {

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private boolean mScrollEnabled = true; // 可滑动:默认可以
    private boolean mHidden;              // 是否被隐藏:默认显示
    /**
     * Sum of consumed dy since the last show/hide decision, positive and negative steps cancelling
     * each other.
     */
    private int mTotalScrollY;
    private boolean mNeedsInit = true;     // 防止重复初始化
    private VisibilityAnimator mController; // 控制器
    private OnVisibilityChangeListener mListener;
    private int mAnimationDuration = 400;  // 动画持续事件：默认 400ms
    private Interpolator mInterpolator = new LinearOutSlowInInterpolator(); // 插值器
    /**
     * A step acts if its own |dy| is at least 5 or the running total has reached 40 in either
     * direction.
     */
    private int minScrollDelta = 5;//滑动屏幕的距离大于这个值才显示/隐藏
    private int minTotalScroll = 40;

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, 0);

        // mController is only created in onStartNestedScroll, so these calls depend on that
        // callback having run first.
        mController.setDuration(mAnimationDuration);
        mController.setInterpolator(mInterpolator);

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);

        if (!mScrollEnabled) {
            return;
        }

        mTotalScrollY += dyConsumed;
        Log.i("028t", "mTotalScrollY=" + mTotalScrollY);
        // Example: steps of 3 px are each below 5, so they only build up the total (3, 6 … 39)
        // until it reaches 42, which passes and hides the child.
        if (Math.abs(dyConsumed) < minScrollDelta && Math.abs(mTotalScrollY) < minTotalScroll) {
            return;
        }
        Log.i("028t", "dyConsumed=" + dyConsumed);
        if (dyConsumed < 0) {
            if (mHidden) {
                mController.show();
                if (null != mListener) {
                    mListener.onVisibilityChanged(true);
                }
                mHidden = false;
            }
        } else if (dyConsumed > 0) {
            if (!mHidden) {
                mController.hide();
                if (null != mListener) {
                    mListener.onVisibilityChanged(false);
                }
                mHidden = true;
            }
        }
        // Reset after every step that passes the thresholds, even when the child was already in
        // the wanted state.
        mTotalScrollY = 0;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The flag makes createController run only once per behavior instance.
        if (mNeedsInit) {
            mController = createController(coordinatorLayout, child);
            mNeedsInit = false;
        }
        // Only vertical scrolls are accepted; for any other axis the layout sends this behavior no
        // further callbacks for that scroll.
        return 0 != (nestedScrollAxes & CoordinatorLayout.SCROLL_AXIS_VERTICAL);
    }
}
