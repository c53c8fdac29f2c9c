/*
 * Drives a reward overlay inside a layout the caller supplies. init binds the child views of the
 * root and hides it. showPrize or showReward then fills the overlay and plays a pop animation on
 * the reward image, followed 200ms later by a scale animation on the background. Tapping the root
 * hides it, and dismissIfShowing does the same while reporting whether it was visible. For reward
 * types other than 1 and 5, a share click opens a ShareDialog whose SignRewardShareListener calls
 * requestShareImage, and the fetched image goes to the OnShareListener. init must run before any
 * other method, since every view field is null until then.
 */
package com.dratavan.selnerex.sign.reward;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.family.bean.response.RewardInfo;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.task.bean.PrizeAnim;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RewardDialogView {
    private View rootView;
    private DialogManager dialog;
    private ImageView rewardBgView;
    private ImageView rewardContentView;
    private TextView prizeNameView;

    private TextView labelNumberView;
    private TextView prizeNumberView;
    private TextView tipsView;
    private TextView shareView;
    private OnShareListener shareListener;

    private Context context;
    /**
     * Package-private so SignRewardShareListener can read it for statistics. It is set in init,
     * can be changed with setType, and also selects the share image type.
     */
    int rewardType;
    /**
     * The prize on show: set by showPrize and cleared when the root is tapped. The share click
     * reads it and returns early once it is null.
     */
    private PrizeAnim prize;

    /**
     * Each play call replaces these fields with a new set, so cancelAnimations stops only the most
     * recent ones.
     */
    private AnimatorSet scaleAnimator;
    private AnimatorSet popAnimator;

    /**
     * Unlike dismissIfShowing, this also drops the prize.
     */
    private void hideReward() {
        rootView.setVisibility(View.GONE);
        prize = null;
    }

    private void playScaleAnimation(View view) {
        // Both scale axes overshoot to 1.1 before settling at 1, while alpha rises from 0.4 to
        // full.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.1f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.1f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f);
        alpha.setDuration(120);
        scaleAnimator = new AnimatorSet();
        scaleAnimator.play(scaleX).with(scaleY).with(alpha);
        scaleAnimator.setDuration(720);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.start();
    }

    private void playPopAnimation(View view) {
        // Alpha fades in over 200ms while the nested scale set overshoots to 1.15 over 640ms. The
        // outer set has no duration of its own, so each part keeps its own length.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(200);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.15f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.15f, 1f);
        AnimatorSet popScale = new AnimatorSet();
        popScale.play(scaleX).with(scaleY);
        popScale.setDuration(640);
        popAnimator = new AnimatorSet();
        popAnimator.play(alpha).with(popScale);
        popAnimator.setInterpolator(new DecelerateInterpolator());
        popAnimator.start();
    }

    /**
     * The Activity is stored as the context, which is used for image loading and passed to
     * RxHelper.bindContext for the image load and the delay timer.
     */
    public void init(Activity context, View root, int rewardType, DialogManager dialogManager) {
        this.context = context;
        this.rootView = root;
        this.rewardBgView = rootView.findViewById(R.id.iv_reward_bg);
        this.rewardContentView = rootView.findViewById(R.id.iv_reward_content);
        this.prizeNameView = rootView.findViewById(R.id.tv_detail_prize_name);
        this.labelNumberView = rootView.findViewById(R.id.tv_label_number);
        this.prizeNumberView = rootView.findViewById(R.id.tv_detail_prize_number);
        LinearLayout prizeAndNumContainer = rootView.findViewById(R.id.ll_prize_and_num);

        this.tipsView = rootView.findViewById(R.id.tv_detail_tips);
        this.shareView = rootView.findViewById(R.id.tv_detail_share);

        rootView.setOnClickListener(v -> {
            hideReward();
        });

        this.rewardType = rewardType;
        // A DialogManager passed in is reused, and null creates one for this Activity. It is used
        // only for the share progress dialog.
        this.dialog = dialogManager == null ? new DialogManager(context) : dialogManager;
        // The overlay starts hidden and becomes visible only through showPrize or showReward.
        rootView.setVisibility(View.GONE);
        // Types 1 and 5 show the tips line. Every other type hides both tips and share views but
        // still wires up the share click.
        if (this.rewardType == 1 || this.rewardType == 5) {
            tipsView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            shareView.setOnClickListener(v -> {
                if (null == prize) return;
                // The sign-day count is joined with the localized day string, so 7 days gives "7"
                // followed by that string.
                String dayLabel = prize.getSignDays() + BasicConfig.INSTANCE.getString(R.string.day);
                String prizeName = prize.getPrizeName();
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setType(4);
                shareDialog.setOnShareDialogItemClick(new SignRewardShareListener(this, dayLabel, prizeName));
                shareDialog.show();
            });
        }
    }

    /**
     * The null checks let this run before any animation has been played.
     */
    public void cancelAnimations() {
        if (popAnimator != null) {
            popAnimator.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
    }

    public void showPrize(PrizeAnim prize) {
        // A null prize is ignored and leaves the overlay as it was.
        if (prize == null) return;
        this.prize = prize;
        rootView.setVisibility(View.VISIBLE);
        // A prize picture is loaded asynchronously and animated only when it arrives. A load error
        // is ignored, so the overlay stays visible with whatever image it held before and nothing
        // animates.
        if (!TextUtils.isEmpty(prize.getPrizePic())) {
            ImageLoadUtils.loadDrawable(context, prize.getPrizePic())
                    .compose(RxHelper.bindContext(context))
                    .subscribe(new BeanObserver<Drawable>() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            showRewardImage(drawable);
                        }

                        @Override
                        public void onErrorMsg(String message) {

                        }
                    });
        } else {
            // Without a picture, the built-in gold icon is shown and animated at once.
            showRewardImage(rewardContentView.getContext().getResources().getDrawable(R.drawable.icon_draw_gold));
        }
        prizeNameView.setText(prize.getPrizeName());
        prizeNameView.setVisibility(View.VISIBLE);
        labelNumberView.setVisibility(View.GONE);
        prizeNumberView.setVisibility(View.GONE);
        // Only type 1 refreshes the tips text. Type 5 also shows tips but keeps the text they
        // already had.
        if (this.rewardType == 1) {
            tipsView.setText(prize.getTips());
        }
    }

    /**
     * Always shows the gold icon. The total gold number is written to the name view, which is then
     * hidden, so only the message in the tips line is visible.
     */
    public void showReward(RewardInfo rewardInfo) {
        if (rewardInfo == null) return;
        rootView.setVisibility(View.VISIBLE);
        showRewardImage(rewardContentView.getContext().getResources().getDrawable(R.drawable.icon_draw_gold));
        prizeNameView.setText(rewardInfo.getTotalGoldNum());
        prizeNameView.setVisibility(View.GONE);
        labelNumberView.setVisibility(View.GONE);
        prizeNumberView.setVisibility(View.GONE);
        tipsView.setText(rewardInfo.getMsg());
    }

    @SuppressLint("CheckResult")
    private void showRewardImage(Drawable drawable) {
        // The background is reset and hidden here so it can scale in after the content pop has
        // started.
        rewardBgView.setImageResource(R.drawable.icon_reward_bg);
        rewardContentView.setImageDrawable(drawable);
        playPopAnimation(rewardContentView);
        rewardBgView.setVisibility(View.INVISIBLE);
        // the background pops in a little after the reward image
        io.reactivex.Single.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxHelper.bindContext(context))
                .subscribe((time) -> {
                    playScaleAnimation(rewardBgView);
                    rewardBgView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Changes the reward type after init, e.g. for the share image a later prize asks for.
     */
    public void setType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * Hides the overlay without clearing the prize or cancelling animations. The return value
     * tells the caller whether anything was visible to close.
     */
    public boolean dismissIfShowing() {
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    final void requestShareImage(ShareTypeEnum shareTypeEnum, String dayLabel, String prizeName) {
        // Reward type 4 asks the server for image type 3; every other type asks for type 2.
        int type = rewardType == 4 ? 3 : 2;
        // This progress dialog is dismissed here only on error. On success the image goes straight
        // on to the share listener.
        dialog.showProgressDialog(context, "", true);
        new SignInModel().getShareImage(type, dayLabel, prizeName)
                .subscribe(new BeanObserver<String>() {
                    @Override
                    public void onSuccess(String shareImage) {
                        dispatchShare(shareTypeEnum, shareImage);
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        ToastUtils.show(message);
                        dialog.dismissDialog();
                    }
                });
    }

    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * With no listener set, the fetched image is dropped.
     */
    private void dispatchShare(ShareTypeEnum shareTypeEnum, String image) {
        if (shareListener != null) {
            shareListener.onShare(shareTypeEnum, image);
        }
    }

    public interface OnShareListener {
        void onShare(ShareTypeEnum shareType, String shareImage);
    }
}
