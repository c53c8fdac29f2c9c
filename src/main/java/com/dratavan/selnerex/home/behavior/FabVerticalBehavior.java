/*
 * Behavior whose child is moved vertically by a SlideYBehavior, while CommonBehavior decides when
 * to show or hide it from nested scrolling.
 */
package com.dratavan.selnerex.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dratavan.selnerex.behavior.animation.SlideYBehavior;

public class FabVerticalBehavior extends CommonBehavior implements BehaviorControllerFactory {

    /**
     * 这个构造函数不能少
     */
    public FabVerticalBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public VisibilityAnimator createController(CoordinatorLayout coordinatorLayout, View child) {
        // Unlike the other behaviors, this animator also gets the CoordinatorLayout; it is built
        // once, at the first nested scroll start.
        return new SlideYBehavior(coordinatorLayout, child);
    }
}
