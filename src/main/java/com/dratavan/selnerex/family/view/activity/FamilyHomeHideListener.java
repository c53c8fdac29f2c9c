/*
 * Hides the activity's numEndGreyView when an animation ends, but only if the value given at
 * construction reached the limit.
 */
package com.dratavan.selnerex.family.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FamilyHomeHideListener extends AnimatorListenerAdapter {

    final FamilyHomeActivity homeActivity;
    final double value;
    final double limit;

    FamilyHomeHideListener(FamilyHomeActivity homeActivity, double value, double limit) {
        this.homeActivity = homeActivity;
        this.value = value;
        this.limit = limit;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both numbers are fixed when the listener is built, so value 100 with limit 100 hides the
        // view, while 99 leaves it as it was.
        if(value >= limit){
            homeActivity.numEndGreyView.setVisibility(View.GONE);
        }
    }
}
