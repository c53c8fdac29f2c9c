/*
 * Contract CommonBehavior drives: it sets the duration and interpolator before each scroll step,
 * then calls hide or show.
 */
package com.dratavan.selnerex.home.behavior;

import android.view.animation.Interpolator;

public interface VisibilityAnimator {
    void hide();
    void show();
    void setDuration(int duration);
    void setInterpolator(Interpolator interpolator);
}
