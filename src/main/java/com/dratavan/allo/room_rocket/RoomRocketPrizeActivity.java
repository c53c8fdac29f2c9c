/*
 * Shows the prize for a rocket bomb. The intent carries a RoomRocketMsg and a flag; when the flag
 * is set, an SVGA animation chosen by the bomb level plays before the card appears. Tapping open
 * calls saveBombPrize with the room id, the current user id and the bomb record id. On success the
 * card flips in a 3D rotation, and at the halfway point, while the card is edge-on, the main panel
 * is swapped for the prize panel and showPrizes fills in images and names. The flip state lives in
 * flipped, the two first-half animations and the pivot fields, which startFlip sets before any
 * animation is built.
 */
package com.dratavan.allo.room_rocket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.allo.R;
import com.dratavan.allo.room_rocket.model.RocketPrize;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityRoomRocketPrizeBinding;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@BindLayout(R.layout.activity_room_rocket_prize)
public class RoomRocketPrizeActivity extends BaseBindingActivity<ActivityRoomRocketPrizeBinding> {

    /**
     * Read in init from the "roomRocketMsg" extra; requestPrize does nothing while it is null.
     */
    private RoomRocketMsg rocketMsg;
    /**
     * Holds the result of the last claim. A failed request sets it to null, which showPrizes
     * treats as nothing to show.
     */
    private RocketPrize rocketPrize;
    private boolean showHeartAnim;

    /**
     * Passed as the depth argument to every Rotate3dAnimation built here.
     */
    private int depth = 400;
    /**
     * Each half of a flip lasts 600 ms, so a full flip takes 1200 ms.
     */
    private int duration = 600;
    /**
     * Set by startFlip to the centre of llRoot. The first-half animations capture the values from
     * their first build, while each second half reads them again when it is created.
     */
    private int pivotX;
    private int pivotY;
    /**
     * False while the main panel faces the user; it toggles as soon as a flip starts, not when the
     * flip ends.
     */
    private boolean flipped = false;

    /**
     * Both are built together on the first startFlip call and then reused.
     */
    private Rotate3dAnimation flipOutAnim;
    private Rotate3dAnimation flipInAnim;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    protected void init() {
        // The key must match the one used in start.
        rocketMsg = (RoomRocketMsg) getIntent().getSerializableExtra("roomRocketMsg");
        showHeartAnim = getIntent().getBooleanExtra("showHeartAnim", false);
        // In this mode the card stays hidden until the animation finishes, fails to decode, or the
        // four-second timer fires.
        if (showHeartAnim) {
            mBinding.svgaImage.setVisibility(View.VISIBLE);
            mBinding.llRoot.setVisibility(View.GONE);
            String name = "";
            // getBombLevel is called here without a check, so a message extra is required whenever
            // showHeartAnim is true.
            if (rocketMsg.getBombLevel() == 1) {
                name = "anim_rocket_prize_1.svga";
            } else if (rocketMsg.getBombLevel() == 2) {
                name = "anim_rocket_prize_2.svga";
            } else if (rocketMsg.getBombLevel() == 3) {
                name = "anim_rocket_prize_3.svga";
            }
            SVGAParser parse = new SVGAParser(context);
            parse.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    mBinding.svgaImage.setVisibility(View.VISIBLE);
                    // The animation plays once, and onFinished hides the player, drops the
                    // drawable and reveals the card.
                    mBinding.svgaImage.setClearsAfterStop(true);
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    mBinding.svgaImage.setLoops(1);
                    mBinding.svgaImage.setImageDrawable(drawable);
                    mBinding.svgaImage.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onFinished() {
                            mBinding.svgaImage.setVisibility(View.GONE);
                            mBinding.svgaImage.setImageDrawable(null);
                            mBinding.llRoot.setVisibility(View.VISIBLE);
                        }
                    });
                    mBinding.svgaImage.startAnimation();
                    // Reveals the card after 4 seconds even if the animation is still running.
                    // Both this and onFinished only set the card visible, so running both does no
                    // harm.
                    HandlerUtil.postDelayed(() -> mBinding.llRoot.setVisibility(View.VISIBLE), 4 * 1000);
                }

                @Override
                public void onError() {
                    mBinding.svgaImage.setVisibility(View.GONE);
                    mBinding.llRoot.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mBinding.svgaImage.setVisibility(View.GONE);
            mBinding.llRoot.setVisibility(View.VISIBLE);
        }
        // The loading animation is attached to ivPrize in both modes.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.comm_loading);
        mBinding.ivPrize.setAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_ok:
                finish();
                break;
            case R.id.tv_open:
                requestPrize();
                break;
            default:
                break;
        }
    }


    /**
     * Runs from the end of the flip-out animation, so the prize panel is filled while it is still
     * edge-on.
     */
    private void showPrizes() {
        if (rocketPrize == null) {
            return;
        }
        // An empty prize list shows the no-prize panel instead of the images and names.
        if (CollectionUtils2.isEmpty(rocketPrize.getPrize())) {
            mBinding.llPrize.setVisibility(View.GONE);
            mBinding.llNoPrize.setVisibility(View.VISIBLE);
            return;
        } else {
            mBinding.llPrize.setVisibility(View.VISIBLE);
            mBinding.llNoPrize.setVisibility(View.GONE);
            // A single prize enlarges ivPrize1 to 120 dp square. The cast requires ivPrize1 to sit
            // inside a LinearLayout.
            if (rocketPrize.getPrize().size() == 1) {
                mBinding.ivPrize1.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(context, rocketPrize.getPrize().get(0).getPrizeImgUrl(), mBinding.ivPrize1);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.ivPrize1.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(context, 120);
                layoutParams.height = DensityUtils.dip2px(context, 120);
                mBinding.ivPrize1.setLayoutParams(layoutParams);
            }
            // Prizes fill the slots in reverse order: with two, the first goes to ivPrize2 and the
            // second to ivPrize1; with three, the first goes to ivPrize3 and the third to
            // ivPrize1. With more than three, no image is set but every name is still listed.
            if (rocketPrize.getPrize().size() == 2) {
                mBinding.ivPrize1.setVisibility(View.VISIBLE);
                mBinding.ivPrize2.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(context, rocketPrize.getPrize().get(0).getPrizeImgUrl(), mBinding.ivPrize2);
                ImageLoadUtils.loadImage(context, rocketPrize.getPrize().get(1).getPrizeImgUrl(), mBinding.ivPrize1);
            } else if (rocketPrize.getPrize().size() == 3) {
                mBinding.ivPrize1.setVisibility(View.VISIBLE);
                mBinding.ivPrize2.setVisibility(View.VISIBLE);
                mBinding.ivPrize3.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(context, rocketPrize.getPrize().get(0).getPrizeImgUrl(), mBinding.ivPrize3);
                ImageLoadUtils.loadImage(context, rocketPrize.getPrize().get(1).getPrizeImgUrl(), mBinding.ivPrize2);
                ImageLoadUtils.loadImage(context, rocketPrize.getPrize().get(2).getPrizeImgUrl(), mBinding.ivPrize1);
            }
            String prizeName = "";
            // Names are joined with commas and the trailing comma is cut, so "A,B," becomes "A,B".
            // The list is non-empty here, so the cut always has a character to remove.
            for (RocketPrize.RocketPrizeBean rocketPrizeBean : rocketPrize.getPrize()) {
                prizeName += (rocketPrizeBean.getPrizeName() + ",");
            }
            prizeName = prizeName.substring(0, prizeName.length() - 1);
            // Builds the tip text, then the names in a coloured span padded with spaces, then the
            // closing text.
            MessageView.SpanTextBuilder spanTextBuilder = new MessageView.SpanTextBuilder(mBinding.tvRocketExtra);
            spanTextBuilder.append(context.getString(R.string.rocket_prize_tips));
            spanTextBuilder.appendWithSpan(" " + prizeName + " ", new ForegroundColorSpan(Color.parseColor("#E65100")));
            spanTextBuilder.append(context.getString(R.string.rocket_prize));
            mBinding.tvRocketExtra.setText(spanTextBuilder.getText());
        }
    }

    private void requestPrize() {
        if (rocketMsg == null) return;
        // Uses the room id from the message when it is non-zero, falls back to the current room,
        // and otherwise stays 0.
        long roomId = 0;
        if (rocketMsg.getRoomId() != 0) {
            roomId = rocketMsg.getRoomId();
        } else if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            roomId = AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
        }
        // The progress dialog is dismissed on both the success and the error path.
        getDialogManager().showProgressDialog();
        RoomRocketModel.get().saveBombPrize(roomId, ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                rocketMsg.getBombRecordId())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<RocketPrize>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RocketPrize rocketPrize) {
                        getDialogManager().dismissDialog();
                        RoomRocketPrizeActivity.this.rocketPrize = rocketPrize;
                        // With status 2 a toast appears and no flip starts, although the response
                        // is still stored.
                        if (RoomRocketPrizeActivity.this.rocketPrize.getStatus() == 2) {
                            toast(R.string.rocket_prize_out_of_data);
                            return;
                        }
                        //领取成功
                        startFlip();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so that a later showPrizes draws nothing from an earlier claim.
                        rocketPrize = null;
                        getDialogManager().dismissDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * The extra keys match those read in init. The zoom transition is applied only when the caller
     * is an Activity.
     */
    public static void start(Context context, RoomRocketMsg rocketMsg, boolean showHeartAnim) {
        Intent intent = new Intent(context, RoomRocketPrizeActivity.class);
        intent.putExtra("roomRocketMsg", rocketMsg);
        intent.putExtra("showHeartAnim", showHeartAnim);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        }
    }

    /**
     * Turns the card back: it rotates from 360 to 270, then at the end the prize panel is swapped
     * for the main panel and the turn finishes from 90 to 0.
     */
    private void initFlipInAnim() {
        flipInAnim = new Rotate3dAnimation(360, 270, pivotX, pivotY, depth, true);
        flipInAnim.setDuration(duration);
        flipInAnim.setFillAfter(true);
        flipInAnim.setInterpolator(new AccelerateInterpolator());
        flipInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panels are swapped while the card is edge-on, so the switch itself is not
                // visible.
                mBinding.clMain.setVisibility(View.VISIBLE);
                mBinding.clPrize.setVisibility(View.GONE);
                Animation rotateAnimation = new Rotate3dAnimation(90, 0, pivotX, pivotY, depth, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                mBinding.llRoot.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initFlipOutAnim() {
        // Turns the card over: it rotates from 0 to 90, then at the end the main panel is swapped
        // for the prize panel, prizes are drawn, and the turn finishes from 270 to 360.
        flipOutAnim = new Rotate3dAnimation(0, 90, pivotX, pivotY, depth, true);
        flipOutAnim.setDuration(duration);
        flipOutAnim.setFillAfter(true);
        flipOutAnim.setInterpolator(new AccelerateInterpolator());
        flipOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.clMain.setVisibility(View.GONE);
                mBinding.clPrize.setVisibility(View.VISIBLE);
                showPrizes();
                Animation rotateAnimation = new Rotate3dAnimation(270, 360, pivotX, pivotY, depth, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                mBinding.llRoot.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startFlip() {
        // Pivots are measured now, so a 600 by 800 px root gives a pivot of 300, 400.
        pivotX = mBinding.llRoot.getWidth() / 2;
        pivotY = mBinding.llRoot.getHeight() / 2;
        // Both animations are built together, so checking one is enough.
        if (flipOutAnim == null) {
            initFlipOutAnim();
            initFlipInAnim();
        }
        // A call while either first half is still running is ignored; the second halves are not
        // checked.
        if (flipOutAnim.hasStarted() && !flipOutAnim.hasEnded()) {
            return;
        }
        if (flipInAnim.hasStarted() && !flipInAnim.hasEnded()) {
            return;
        }
        // Each successful claim flips the card in the direction opposite to the previous flip.
        if (flipped) {
            mBinding.llRoot.startAnimation(flipInAnim);
        } else {
            mBinding.llRoot.startAnimation(flipOutAnim);
        }
        flipped = !flipped;
    }


    /**
     * Left empty, so this hook shows no notice dialog on this screen.
     */
    @Override
    protected void showNoticeDialog() {

    }
}
