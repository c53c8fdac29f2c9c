/*
 * Slides a view down by its own height to hide it and back to translation 0 to show it. The view
 * property animator starts by itself on the next frame, so no start call is made.
 */
package com.dratavan.selnerex.behavior.animation;

import android.view.View;

import com.dratavan.selnerex.home.behavior.VisibilityAnimator;

public class TranslateBehavior extends AnimationBehavior implements VisibilityAnimator {
    private View view;

    public TranslateBehavior(View view) {
        this.view = view;
    }

    @Override
    public void hide() {
        view.animate().translationY(view.getHeight()).setDuration(getDuration()).setInterpolator(getInterpolator());
    }

    @Override
    public void show() {
        view.animate().translationY(0).setDuration(getDuration()).setInterpolator(getInterpolator());
    }
}
