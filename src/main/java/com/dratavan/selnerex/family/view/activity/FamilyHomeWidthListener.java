/*
 * Resizes the activity's numProgressText on every frame of a width animation, keeping it 23 dp
 * narrower than the animated width.
 */
package com.dratavan.selnerex.family.view.activity;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;

class FamilyHomeWidthListener implements ValueAnimator.AnimatorUpdateListener {

    final FamilyHomeActivity homeActivity;

    FamilyHomeWidthListener(FamilyHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Float values; any other type throws
        // ClassCastException here.
        float width = (float) animation.getAnimatedValue();
        // Widths of 23 dp or less are skipped and the text keeps its last size, so the subtraction
        // below cannot go negative; if 23 dp is 69 px, a 300 px frame gives the text 231 px.
        if (width > UIUtil.dip2px(homeActivity.context, 23.0)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeActivity.numProgressText.getLayoutParams();
            layoutParams.width = (int) width - UIUtil.dip2px(homeActivity.context, 23.0);
            homeActivity.numProgressText.setLayoutParams(layoutParams);
        }
    }
}
