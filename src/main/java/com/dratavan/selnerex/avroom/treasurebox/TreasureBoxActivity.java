/*
 * Box-opening screen: the user spends keys to open one or ten boxes and watches each prize fly
 * from the centre animation to an icon. Key count and gold balance live in fields and reach the
 * screen through setKeyCount and setGoldBalance, fed by the key-info request, the buy dialogs, the
 * wallet and room events. openBox checks canOpen and the key supply, asks the box model to open,
 * expands the result into one entry per prize unit and passes it to playEggSvga. The SVGA
 * callbacks then launch flying prizes and set canOpen back once nothing is pending.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityTreasureBoxBinding;
import com.dratavan.selnerex.service.OpenBoxService;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.room.box.IBoxModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.svga.SvgaCallback;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.svga.SvgaView;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.ScreenUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

@BindLayout(R.layout.activity_treasure_box)
public class TreasureBoxActivity extends BaseBindingActivity<ActivityTreasureBoxBinding> {

    private int keyCount;
    /**
     * Default of 20 until getKeyInfo returns; feeds the buy dialog and the balance estimate in
     * showResidueKeyDialog.
     */
    private int keyPrice = 20;
    /**
     * Local copy of the gold shown in tvCount; setGoldBalance also writes it into the cached
     * wallet.
     */
    private double goldBalance;
    /**
     * Runs the delayed prize animations on the main thread; onDestroy clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 动画是否结束
     */
    private boolean canOpen = true;

    /**
     * Finish and error re-enable opening and show ivFifth only when hasPending() is false; start
     * blocks opening and hides ivFifth.
     */
    private SvgaCallback svgaCallback = new SvgaCallback() {
        @Override
        public void onError(SvgaView view, SvgaInfo svgaInfo) {
            if (!view.hasPending()) {
                mBinding.ivFifth.setVisibility(View.VISIBLE);
                canOpen = true;
            }
        }

        @Override
        public void onFinished(SvgaView view, SvgaInfo svgaInfo) {
            if (!view.hasPending()) {
                mBinding.ivFifth.setVisibility(View.VISIBLE);
                canOpen = true;
            }
        }

        @Override
        public void onRepeat(SvgaView view, SvgaInfo svgaInfo) {
            // The clip's binding is the prize list from playEggSvga; getRepeatIndex picks the
            // entry, and an index past the list's end shows nothing. Clips without a List binding
            // are ignored.
            Object bindingInfo = view.getBindingInfo();
            if (bindingInfo instanceof List) {
                List infoList = (List) bindingInfo;
                int currentIndex = view.getRepeatIndex();
                if (infoList.size() > currentIndex && infoList.get(currentIndex) instanceof PrizeInfo) {
                    showPrizeAnimation((PrizeInfo) infoList.get(currentIndex));
                }
            }
        }

        @Override
        public void onStart(SvgaView view, SvgaInfo svgaInfo) {
            canOpen = false;
            mBinding.ivFifth.setVisibility(View.INVISIBLE);
            Object bindingInfo = view.getBindingInfo();
            if (bindingInfo instanceof List) {
                List infoList = (List) bindingInfo;
                if (infoList.size() > 0 && infoList.get(0) instanceof PrizeInfo) {
                    showPrizeAnimation((PrizeInfo) infoList.get(0));
                }
            }
        }
    };

    /**
     * Each call adds a new 102dp square ImageView to flContainer, starting invisible;
     * BoxAnimatorListener removes it when its animation set ends.
     */
    private ImageView createPrizeView() {
        ImageView prizeIv = new ImageView(this);
        prizeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBinding.flContainer.addView(prizeIv, new FrameLayout.LayoutParams((int) ScreenUtils.dpToPx(102, this)
                , (int) ScreenUtils.dpToPx(102, this)));
        prizeIv.setVisibility(View.INVISIBLE);
        return prizeIv;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_close
                || id == R.id.view_top) {
            this.finish();
        } else if (id == R.id.img_bag) {
            BoxPrizeRecordActivity.launch(this);
        } else if (id == R.id.stv_jackpot) {
            BoxPrizeActivity.launch(this);
        } else if (id == R.id.stv_help) {
            //宝箱规则
            BoxHelpActivity.launch(this);
        } else if (id == R.id.img_ranking) {
            Router.goFormatted("/Jump/Pager/rank/egg");
        } else if (id == R.id.btn_one_time) {
            // One or ten boxes per tap; openBox does the key and busy checks.
            openBox(1);
        } else if (id == R.id.btn_ten_time) {
            openBox(10);
        } else if (id == R.id.stv_recharge) {
            ChargeActivity.start(this);
        } else if (id == R.id.tv_residue_count) {
            showResidueKeyDialog();
        }
    }

    /**
     * 显示购买钥匙对话框
     */
    private void showResidueKeyDialog() {
        new BuyKeyDialog(this, keyPrice)
                .setOnBuyListener(keyInfo -> {
                    // A returned gold value equal to the current balance is taken as not yet
                    // deducted, so the cost of the keys gained is subtracted here. Example:
                    // balance 500, 3 keys held, 8 returned, price 20 gives 500 - (8 - 3) * 20 =
                    // 400. keyCount must still hold the old count, so this runs before
                    // setKeyCount.
                    double goldNum = keyInfo.getGoldNum();
                    if (goldNum == goldBalance) {
                        goldNum = goldBalance - ((keyInfo.getKeyNum() - keyCount) * keyPrice);
                    }
                    setKeyCount(keyInfo.getKeyNum());
                    setGoldBalance(goldNum);

                }).show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TreasureBoxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeRoomEvents();
    }

    @SuppressLint("CheckResult")
    private void subscribeRoomEvents() {
        mCompositeDisposable.add(
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .compose(bindToLifecycle())
                        .subscribe(roomEvent -> {
                            int event = roomEvent.getEvent();
                            // Event code 2 closes the screen; code 37 takes the gold from the
                            // event's wallet info. Other codes are ignored.
                            switch (event) {
                                case 2:
                                    finish();
                                    break;
                                case 37:
                                    setGoldBalance(roomEvent.getWalletInfo().getGoldNum());
                                    break;
                                default:
                                    break;
                            }
                        }));
    }

    private void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
        // Concatenated into a String so setText gets text rather than an int, which would be read
        // as a resource id.
        mBinding.stvSecondary.setText(keyCount + "");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        Intent intent = new Intent(this, OpenBoxService.class);
        mBinding.setClickListener(this);
        // autoOpen becomes true when the service is not running and keeps its value otherwise; the
        // checkbox shows its inverse, and the listener keeps the two in step. Example: service
        // running with autoOpen false leaves the box checked.
        OpenBoxService.autoOpen = !OpenBoxService.isRunning || OpenBoxService.autoOpen;
        mBinding.cbSelect.setChecked(!OpenBoxService.autoOpen);
        mBinding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> OpenBoxService.autoOpen = !isChecked);
        // Key count and price come from the server; on failure the error is toasted and keyPrice
        // keeps its default.
        mCompositeDisposable.add(ModelHelper.getModel(IBoxModel.class)
                .getKeyInfo()
                .compose(bindToLifecycle())
                .subscribe(keyInfo -> {
                    setKeyCount(keyInfo.getKeyNum());
                    keyPrice = keyInfo.getKeyPrice();
                }, throwable -> {
                    toast(throwable.getMessage());
                }));

        mBinding.svgaView.setCallback(svgaCallback);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the cached wallet value when there is one; otherwise the wallet is loaded and
        // shown once it comes.
        WalletInfo info = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (null != info) {
            goldBalance = info.getGoldNum();
        } else {
            mCompositeDisposable.add(ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo()
                    .subscribe(wallet -> setGoldBalance(wallet.getGoldNum()), throwable -> toast(throwable.getMessage())));
        }
        // With a cached wallet this shows its gold; otherwise it shows the previous field value
        // until the remote wallet arrives and calls setGoldBalance again.
        setGoldBalance(goldBalance);

        CoreManager.get(IGlobalTipCore.class).setIsInRoom(true);
    }

    /**
     * @param count 这是开宝箱的数量
     */
    private boolean requireKeys(int count) {
        // Returns true when keys are short and the buy dialog was shown, telling openBox to stop.
        // Example: 4 keys and count 10 ask for 6; after buying, the counts are updated and
        // openBox(10) runs its checks again.
        if (keyCount < count) {
            new KeyDeficiencyDialog(this, count - keyCount)
                    .setOnBuyListener(keyInfo -> {
                        setKeyCount(keyInfo.getKeyNum());
                        setGoldBalance(keyInfo.getGoldNum());
                        openBox(count);
                    }).show();
            return true;
        }
        return false;
    }

    /**
     * 开宝箱
     *
     * @param count
     */
    @SuppressLint("CheckResult")
    private void openBox(int count) {
        // canOpen is false from playEggSvga until the SVGA callbacks release it, so taps during
        // the animation do nothing.
        if (!canOpen) {
            return;
        }
        if (requireKeys(count)) {
            return;
        }
        StatisticManager.Instance().umengEvent("RoomPage_Game_EggCrack_Times", "A120103-砸金蛋的次数（crack次数）");
        getDialogManager().showProgressDialog();
        // The second argument is the inverse of the checkbox, matching OpenBoxService.autoOpen.
        // delay moves emission to RxJava's computation scheduler, so observeOn brings it back to
        // the main thread before the UI is touched; on success the progress dialog stays up at
        // least one second.
        mCompositeDisposable.add(ModelHelper.getModel(IBoxModel.class).openBox(count, !mBinding.cbSelect.isChecked())
                .compose(bindToLifecycle())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openBoxResult -> {
                    getDialogManager().dismissDialog();
                    setKeyCount(openBoxResult.getRemainKeyNum());
                    // Each prize is added once per unit, so [A x2, B x1] becomes [A, A, B], the
                    // list playEggSvga binds to the second clip.
                    List<PrizeInfo> prizeInfoList = new ArrayList<>();
                    for (PrizeInfo info : openBoxResult.getPrizeItemList()) {
                        for (int j = 0; j < info.getPrizeNum(); j++) {
                            prizeInfoList.add(info);
                        }

                    }

                    playEggSvga(prizeInfoList);
                }, throwable -> {
                    getDialogManager().dismissDialog();
                    toast(throwable.getMessage());
                }));
    }

    /**
     * 播放砸蛋动画
     */
    private void playEggSvga(List<PrizeInfo> prizeInfoList) {

        // egg_a plays first; egg_b is queued with the prize count as its second argument and the
        // prize list as its binding, which the callbacks read.
        SvgaInfo svgaInfo1 = SvgaInfo.Companion.create("egg_a.svga", 1, 0, false, SvgaContentMode.AspectFill, SvgaPriority.Normal, SvgaType.Other);
        SvgaInfo svgaInfo2 = SvgaInfo.Companion.create("egg_b.svga", prizeInfoList.size(), 0, true, SvgaContentMode.AspectFill, SvgaPriority.Normal, SvgaType.Other);
        svgaInfo2.setBinding(prizeInfoList);
        mBinding.svgaView.play(svgaInfo1);
        mBinding.svgaView.enqueue(svgaInfo2);
        // Set here as well as in onStart so a tap before the clip starts cannot begin another
        // open.
        canOpen = false;
    }

    /**
     * 奖励，使用动画方式显示
     */
    private void showPrizeAnimation(PrizeInfo prizeInfo) {
        // The whole animation is posted 500 ms later on the main handler; onDestroy removes any
        // still pending.
        handler.postDelayed(() -> {
            ImageView ivAnimation = createPrizeView();
            ImageLoadUtils.loadImage(ivAnimation.getContext(), prizeInfo.getPrizeImgUrl(), ivAnimation);

            final float width = ScreenUtils.dpToPx(102, this);
            final float height = ScreenUtils.dpToPx(102, this);
            final float x = mBinding.svgaView.getX();
            final float y = mBinding.svgaView.getY();
            // Start is the svgaView centre raised by 52dp; target is the ivThird centre. Both are
            // top-left corners, found by subtracting half the 102dp size. Example at density 3:
            // svgaView at x 0 with width 1080 gives cx 540 and l 540 - 153 = 387.
            final float cx = x + mBinding.svgaView.getWidth() * .5f;
            final float cy = y + mBinding.svgaView.getHeight() * .5f;
            final float l = cx - width * .5f;
            final float t = cy - height * .5f - ScreenUtils.dpToPx(52, this);
            final float tx = (mBinding.ivThird.getX() + mBinding.ivThird.getWidth() * .5f) - width * .5f;
            final float ty = (mBinding.ivThird.getY() + mBinding.ivThird.getHeight() * .5f) - height * .5f;

            ivAnimation.setX(l);
            ivAnimation.setY(t);
            MLog.debug("BOXAnimation", "x->%s, y->%s, tx->%s, ty->%s", l, t, tx - l, ty - t);
            ObjectAnimator showAnimator1 = ObjectAnimator.ofFloat(
                    ivAnimation, View.SCALE_X, 0f, 1.0f).setDuration(120);
            showAnimator1.addListener(new PrizeRevealListener(this, ivAnimation));
            ObjectAnimator showAnimator2 = ObjectAnimator.ofFloat(ivAnimation, View.SCALE_Y, 0f, 1.0f).setDuration(120);

            ObjectAnimator moveAnimatorX = ObjectAnimator.ofFloat(ivAnimation, "X", l, tx).setDuration(400);
            ObjectAnimator moveAnimatorY = ObjectAnimator.ofFloat(ivAnimation, "Y", t, ty).setDuration(400);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivAnimation, View.SCALE_X, 1f, 0f).setDuration(400);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivAnimation, View.SCALE_Y, 1f, 0f).setDuration(400);
            AnimatorSet animatorSet = new AnimatorSet();
            // Timing after the 220 ms start delay: both scale-ins run 0 to 120 ms; after(1160)
            // holds the move until 1160 ms, then move X, move Y and both shrinks run together for
            // 400 ms, ending at 1560 ms.
            animatorSet.setStartDelay(220);
            animatorSet.play(showAnimator1).with(showAnimator2);
            animatorSet.play(moveAnimatorX).after(showAnimator2);
            animatorSet.play(moveAnimatorX).after(1140 + 20);
            animatorSet.play(moveAnimatorX).with(moveAnimatorY);
            animatorSet.play(moveAnimatorY).with(scaleX);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.addListener(new BoxAnimatorListener(this, ivAnimation));
            animatorSet.start();
        }, 500);
    }

    private void setGoldBalance(double gold) {
        this.goldBalance = gold;
        mBinding.tvCount.setText(ScoreFormatUtils.format(goldBalance));
        // Writing into the cached wallet keeps getCurrentWalletInfo readers, including onResume,
        // in step with this screen.
        if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo() != null) {
            ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo().setGoldNum(gold);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending prize animations so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
