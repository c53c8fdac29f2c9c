/*
 * Declares the single hook a behavior uses to build the VisibilityAnimator that shows and hides
 * its child view.
 */
package com.dratavan.selnerex.home.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * <p> 行为控制器工厂类 </p>
 *
*/
public interface BehaviorControllerFactory {

    VisibilityAnimator createController(CoordinatorLayout coordinatorLayout, View child);
}
