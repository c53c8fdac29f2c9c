/*
 * Holds the duration and interpolator that subclasses read through the getters each time they
 * build a show or hide animation, so a setter call takes effect on the next show or hide.
 */
package com.dratavan.selnerex.behavior.animation;

import android.view.animation.Interpolator;

import com.dratavan.selnerex.home.behavior.VisibilityAnimator;

/**
 * 后期全局属性设置
 * e.g. 动画时间,插值器
 */

public abstract class AnimationBehavior implements VisibilityAnimator{
    private Interpolator interpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    /**
     * In milliseconds and passed straight to the animators; stays 800 unless setDuration is
     * called.
     */
    private int duration = 800;

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
