/*
 * Removes one prize image from the activity's container once the animation set it is attached to
 * ends, and logs the start and end.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.animation.Animator;
import android.widget.ImageView;

import com.dratavan.xchat_android_library.utils.log.MLog;

class BoxAnimatorListener implements Animator.AnimatorListener {

    final TreasureBoxActivity hostActivity;
    final ImageView prizeView;

    BoxAnimatorListener(TreasureBoxActivity hostActivity, ImageView prizeView) {
        this.hostActivity = hostActivity;
        this.prizeView = prizeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        MLog.debug("BOXAnimation", "start animation");

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel too, so a cancelled set still
        // removes its view.
        hostActivity.mBinding.flContainer.removeView(prizeView);
        MLog.debug("BOXAnimation", "end animation");
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
