/*
 * Behavior whose child is hidden and shown by a NegativeTranslateBehavior, with CommonBehavior
 * deciding when from nested scrolling.
 */
package com.dratavan.selnerex.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dratavan.selnerex.behavior.animation.NegativeTranslateBehavior;

public class TitleBehavior extends CommonBehavior implements BehaviorControllerFactory {

    /**
     * 这个构造函数不能少
     */
    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public VisibilityAnimator createController(CoordinatorLayout coordinatorLayout, View child) {
        // Created once, on the first nested scroll start, and kept for every later show and hide.
        return new NegativeTranslateBehavior(child);
    }
}
