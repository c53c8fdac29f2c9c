/*
 * Slides a target view down to the bottom edge of its parent to hide it and back to its starting Y
 * to show it, calling setY from a ValueAnimator on each frame. The start position and travel
 * distance are read once in the constructor, so both views should already be laid out then. Later
 * layout changes are not picked up, and a null parent or target leaves both values at 0.
 */
package com.dratavan.selnerex.behavior.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.dratavan.selnerex.home.behavior.VisibilityAnimator;

public class SlideYBehavior extends AnimationBehavior implements VisibilityAnimator {


    private View target;
    private float distance;
    private float originY;
    private ValueAnimator currentAnimator;

    public SlideYBehavior(View parent, View target) {
        this.target = target;
        if (parent != null && target != null) {
            // Example: a parent height of 1000 and a target Y of 800 give a distance of 200, so
            // hide animates Y from 800 to 1000.
            distance = parent.getHeight() - target.getY();
            originY = target.getY();
        }
    }

    @Override
    public void hide() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(originY, originY + distance);
        currentAnimator = valueAnimator;
        valueAnimator.setDuration(getDuration());
        valueAnimator.setInterpolator(getInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setY((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    @Override
    public void show() {
        // Cancelling stops the running animator from writing Y. Because the new animation starts
        // from the current Y, a show called during a hide reverses from midway.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(target.getY(), originY);
        currentAnimator = valueAnimator;
        valueAnimator.setDuration(getDuration());
        valueAnimator.setInterpolator(getInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setY((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }
}
