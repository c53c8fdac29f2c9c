/*
 * Hides a view by sliding it up by its own height and shows it by sliding it back to translation
 * 0, using the inherited duration and interpolator.
 */
package com.dratavan.selnerex.behavior.animation;

import android.view.View;

import com.dratavan.selnerex.home.behavior.VisibilityAnimator;

public class NegativeTranslateBehavior extends AnimationBehavior implements VisibilityAnimator {
    private View view;

    public NegativeTranslateBehavior(View view) {
        this.view = view;
    }

    @Override
    public void hide() {
        view.animate().translationY(-view.getHeight()).setDuration(getDuration()).setInterpolator(getInterpolator());
    }

    @Override
    public void show() {
        view.animate().translationY(0).setDuration(getDuration()).setInterpolator(getInterpolator());
    }
}
