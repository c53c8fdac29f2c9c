package com.dratavan.selnerex.avroom.treasurebox;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the prize view, added invisible by createPrizeView, when its scale-in starts; the view then
 * grows from nothing instead of flashing at full size before the animation.
 */
class PrizeRevealListener implements Animator.AnimatorListener {

    final TreasureBoxActivity hostActivity;
    final ImageView prizeView;

    PrizeRevealListener(TreasureBoxActivity hostActivity, ImageView prizeView) {
        this.hostActivity = hostActivity;
        this.prizeView = prizeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        prizeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
