/*
 * Shows and hides one view by scaling it in both axes between 0 and 1 with the compat view
 * animator, using the inherited duration and interpolator. Visibility is switched in listener
 * callbacks, so the view stays visible while it shrinks or grows.
 */
package com.dratavan.selnerex.behavior.animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewCompat;

import com.dratavan.selnerex.home.behavior.VisibilityAnimator;

public class FadeBehavior extends AnimationBehavior  implements VisibilityAnimator {

    private View view;

    public FadeBehavior(View view) {
        this.view = view;
    }

    @Override
    public void hide() {
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(view);
        // Scales to 0 about the view's pivot, which by default is its centre.
        viewPropertyAnimatorCompat.scaleX(0F);
        viewPropertyAnimatorCompat.scaleY(0F);
        viewPropertyAnimatorCompat.setDuration(getDuration());
        viewPropertyAnimatorCompat.setInterpolator(getInterpolator());
        viewPropertyAnimatorCompat.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // Set only once the scale has reached 0, so the whole shrink is drawn before the
                // view is hidden.
                view.setVisibility(View.INVISIBLE);
            }
        });
        viewPropertyAnimatorCompat.start();
    }

    @Override
    public void show() {
        ViewPropertyAnimatorCompat  viewPropertyAnimatorCompat =  ViewCompat.animate(view);
        viewPropertyAnimatorCompat.scaleX(1f);
        viewPropertyAnimatorCompat.scaleY(1f);
        viewPropertyAnimatorCompat.setDuration(getDuration());
        viewPropertyAnimatorCompat.setInterpolator(getInterpolator());
        viewPropertyAnimatorCompat.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                // Made visible when the animation starts so the growth is drawn. The scale is not
                // reset first, so after a full hide the view grows from 0.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {

            }
        });
        viewPropertyAnimatorCompat.start();
    }
}
