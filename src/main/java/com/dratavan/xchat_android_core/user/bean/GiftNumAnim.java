/*
 * Runs short scale animations on gift combo number views: one for the combo button, and one for
 * the combo text that fades it in and can hide it afterwards. Each method first ends whatever
 * animation the view's tag points to. It then builds phased AnimatorSets played in sequence and
 * starts them. Finally it records itself on the tag so the next call on that view can stop it.
 */
package com.dratavan.xchat_android_core.user.bean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dratavan.xchat_android_core.R;

/**
 * Scale animations for gift combo counters. Each run keeps its set and puts this instance on the
 * view's tag under R.id.gift_num_anim, where the next run on that view finds and ends it.
 */
public class GiftNumAnim {
    /**
     * Instance that was on the target's tag when startComboBtnNumAni last ran; only that method
     * writes it.
     */
    private GiftNumAnim lastNumAnim;
    /**
     * Set started by this instance's latest run; later runs on the same view reach it through the
     * tag and end it.
     */
    private Animator lastAnimator = null;
    /**
     * 礼物连击按钮数字变化动画
     */
    public void startComboBtnNumAni(final View target) {
        lastNumAnim = (GiftNumAnim) target.getTag(R.id.gift_num_anim);
        if (lastNumAnim != null && lastNumAnim.lastAnimator != null) {//存在上次动画，先取消上次动画
            // Listeners are removed before end() so the old set's end callback cannot fire now;
            // end() then jumps the old animators to their final values before the new set starts.
            lastNumAnim.lastAnimator.removeAllListeners();
            lastNumAnim.lastAnimator.end();
            lastNumAnim.lastAnimator.cancel();
        }
        // 放大
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(target, "scaleX", 1.3F);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(target, "scaleY", 1.3F);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setDuration(120);
        animatorSet1.setInterpolator(new LinearInterpolator());
        animatorSet1.playTogether(scaleX1, scaleY1);
        // 缩小
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(target, "scaleX", 0.80F);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(target, "scaleY", 0.80F);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(40);
        animatorSet2.setInterpolator(new LinearInterpolator());
        animatorSet2.playTogether(scaleX2, scaleY2);
        // 恢复
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(target, "scaleX", 1F);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(target, "scaleY", 1F);
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setDuration(120);
        animatorSet3.setInterpolator(new LinearInterpolator());
        animatorSet3.playTogether(scaleX3, scaleY3);
        // 整体数字动画序列
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSet1, animatorSet2, animatorSet3);
        animatorSet.playSequentially();
        animatorSet.start();
        lastAnimator = animatorSet;
        target.setTag(R.id.gift_num_anim, this);
    }

    /**
     * 礼物连击数字动画，isHit 为 true 时结束后隐藏
     */
    public void startComboTvNumAni(final View target, Boolean isHit) {
        // Uses a local rather than the lastNumAnim field, so this method leaves that field
        // untouched.
        GiftNumAnim previousNumAnim = (GiftNumAnim) target.getTag(R.id.gift_num_anim);
        if (previousNumAnim != null && previousNumAnim.lastAnimator != null) {//存在上次动画，先取消上次动画
            // Removing listeners first matters here: ending a previous text run with its listener
            // attached would run its onAnimationEnd and hide the view if that run had isHit true.
            previousNumAnim.lastAnimator.removeAllListeners();
            previousNumAnim.lastAnimator.end();
            previousNumAnim.lastAnimator.cancel();
        }
        // 放大消失
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(target, "scaleX", 6.55F);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(target, "scaleY", 6.55F);
        // Alpha is pinned at 0 for the first 60 ms, so the jump to 6.55 times scale is invisible;
        // the next phase then shrinks 6.55 to 0.9 while fading in over 120 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0F, 0F);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setDuration(60);
        animatorSet1.setInterpolator(new LinearInterpolator());
        animatorSet1.playTogether(scaleX1, scaleY1, alpha);
        // 缩小出现
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(target, "scaleX", 6.55F, 0.9f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(target, "scaleY", 6.55F, 0.9f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(target, "alpha", 0F, 1F);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(120);
        animatorSet2.setInterpolator(new LinearInterpolator());
        animatorSet2.playTogether(scaleX2, scaleY2, alpha2);
        // 舒缓节奏
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1.1f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1.1f);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(target, "alpha", 1F);
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setDuration(80);
        animatorSet3.setInterpolator(new LinearInterpolator());
        animatorSet3.playTogether(scaleX3, scaleY3, alpha3);
        // 恢复
        ObjectAnimator scaleX4 = ObjectAnimator.ofFloat(target, "scaleX", 1.1f, 1F);
        ObjectAnimator scaleY4 = ObjectAnimator.ofFloat(target, "scaleY", 1.1f, 1F);
        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(target, "alpha", 1F);
        AnimatorSet animatorSet4 = new AnimatorSet();
        animatorSet4.setDuration(80);
        animatorSet4.setInterpolator(new LinearInterpolator());
        animatorSet4.playTogether(scaleX4, scaleY4, alpha4);
        // 组合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSet1, animatorSet2, animatorSet3, animatorSet4);
        animatorSet.playSequentially();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the whole four-phase set finishes, about 340 ms after start; with
                // isHit false the view stays visible at scale 1.
                if (isHit) target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animatorSet.start();
        lastAnimator = animatorSet;
        target.setTag(R.id.gift_num_anim, this);
    }
}
