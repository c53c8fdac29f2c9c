/*
 * Shows a room's rocket progress screen. On init it subscribes to room events and loads rocket
 * info for the current room, then draws the first level whose current value is still below its
 * threshold. The loaded RocketInfo is shared state: the level tabs in onClick redraw from it
 * without reloading. EventBus messages reload it when a gift is sent or a level is upgraded, and
 * an upgrade also opens the prize screen five seconds later. The static isShowing flag is set by
 * start and cleared by finish, and a logout or room event code 2 closes the screen.
 */
package com.dratavan.allo.room_rocket;

import android.app.Activity;
import com.dratavan.xchat_android_library.utils.IntUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratavan.allo.R;
import com.dratavan.allo.room_rocket.model.RocketInfo;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityRoomRocketBinding;
import com.dratavan.selnerex.room.rank.event.RoomRankEventExtra;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomRocketAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsg;
import com.dratavan.xchat_android_core.room.rocket.RoomRocketMsgEvent;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_room_rocket)
public class RoomRocketActivity extends BaseBindingActivity<ActivityRoomRocketBinding> {

    /**
     * Static so callers can check it without an instance; start sets it right after requesting the
     * activity and finish clears it.
     */
    public static boolean isShowing;

    /**
     * Null until the first load succeeds, which showLevel checks before drawing; every reload
     * replaces it, even one that then fails the three-level check.
     */
    private RocketInfo rocketInfo;

    @Override
    public void finish() {
        super.finish();
        // Pairs with the up_in transition applied in start, so the screen leaves in the opposite
        // direction.
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
        isShowing = false;
    }

    @Override
    protected void init() {
        // Bound to the lifecycle so the subscription ends with the activity; handleRoomEvent
        // closes the screen on event code 2.
        IMNetEaseManager.get().getChatRoomEventObservable().compose(bindToLifecycle()).subscribe(this::handleRoomEvent);
        loadRocketInfo();
    }

    /**
     * 加载礼炮数据
     */
    private void loadRocketInfo() {
        // Without a current room there is no room id to query, so no request is made and the views
        // keep their layout defaults.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        RoomRocketModel.get().getRocketInfo(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<RocketInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RocketInfo rocketInfo) {
                        RoomRocketActivity.this.rocketInfo = rocketInfo;
                        // showLevel indexes this list with levelNumber - 1 for levels 1 to 3, so
                        // any size other than exactly three is treated as a failed load and the
                        // screen closes.
                        if (CollectionUtils2.isEmpty(rocketInfo.getGameConfig()) || rocketInfo.getGameConfig().size() != 3) {
                            toast(R.string.network_failed);
                            finish();
                            return;
                        }
                        selectActiveLevel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                        finish();
                    }
                });
    }

    /**
     * 选择正在进行的礼炮
     */
    private void selectActiveLevel() {
        // Picks the first entry, in list order, whose current value is below its threshold; with
        // 100/100, 40/200 and 0/500 the second entry is chosen. If every level is full, nothing is
        // redrawn.
        RocketInfo.RocketLevel level = null;
        for (RocketInfo.RocketLevel rocketLevel : rocketInfo.getGameConfig()) {
            if (rocketLevel.getCurrentVal() < rocketLevel.getThreshold()) {
                level = rocketLevel;
                break;
            }
        }
        if (level == null) return;
        // The entry's own level number, not its list position, decides which entry showLevel
        // draws.
        showLevel(IntUtils.parseInt(level.getLevel()));
    }

    /**
     * 呈现礼炮进度
     */
    private void showLevel(int levelNumber) {
        if (rocketInfo == null) return;
        // All three tabs are reset to the normal style first, so only the tab chosen in the switch
        // below ends up highlighted.
        mBinding.countView.setBackgroundResource(R.drawable.bg_rocket_level_normal);
        mBinding.countView.setTextColor(context.getResources().getColor(R.color.text_color_rocket_level_normal));
        mBinding.timeView.setBackgroundResource(R.drawable.bg_rocket_level_normal);
        mBinding.timeView.setTextColor(context.getResources().getColor(R.color.text_color_rocket_level_normal));
        mBinding.rankView.setBackgroundResource(R.drawable.bg_rocket_level_normal);
        mBinding.rankView.setTextColor(context.getResources().getColor(R.color.text_color_rocket_level_normal));

        // Level numbers 1 to 3 map to list indexes 0 to 2.
        RocketInfo.RocketLevel level = rocketInfo.getGameConfig().get(levelNumber - 1);
        // With a threshold of 200 and a current value of 40, the bar is one fifth full.
        mBinding.progressView.setMax(level.getThreshold());
        mBinding.progressView.setProgress(level.getCurrentVal());
        mBinding.nameView.setText(String.valueOf(level.getThreshold()));
        ImageLoadUtils.loadImage(context, level.getPrizeUrl(), mBinding.giftIcon, R.mipmap.ic_rocket_prize_default);

        int currentGameLevel = rocketInfo.getCurrentGameLevel();
        // Level 1 always shows its progress. Levels 2 and 3 show progress only once the game has
        // reached them; otherwise a title names the level still to be completed. Numbers outside 1
        // to 3 keep the reset styling with no tab highlighted.
        switch (levelNumber) {
            case 1:
                mBinding.levelIcon.setImageResource(R.mipmap.ic_rocket_12);
                mBinding.countView.setBackgroundResource(R.drawable.bg_rocket_level_select);
                mBinding.countView.setTextColor(context.getResources().getColor(R.color.text_color_rocket_level_select));
                mBinding.progressLayout.setVisibility(View.VISIBLE);
                mBinding.titleView.setVisibility(View.GONE);
                break;
            case 2:
                mBinding.levelIcon.setImageResource(R.mipmap.ic_rocket_22);
                mBinding.timeView.setBackgroundResource(R.drawable.bg_rocket_level_select);
                mBinding.timeView.setTextColor(context.getResources().getColor(R.color.text_color_rocket_level_select));
                if (currentGameLevel >= 2) {
                    mBinding.progressLayout.setVisibility(View.VISIBLE);
                    mBinding.titleView.setVisibility(View.GONE);
                } else {
                    mBinding.progressLayout.setVisibility(View.GONE);
                    mBinding.titleView.setVisibility(View.VISIBLE);
                    mBinding.titleView.setText(R.string.rocket_complete_level1);
                }
                break;
            case 3:
                mBinding.levelIcon.setImageResource(R.mipmap.ic_rocket_32);
                mBinding.rankView.setBackgroundResource(R.drawable.bg_rocket_level_select);
                mBinding.rankView.setTextColor(context.getResources().getColor(R.color.text_color_rocket_level_select));
                if (currentGameLevel >= 3) {
                    mBinding.progressLayout.setVisibility(View.VISIBLE);
                    mBinding.titleView.setVisibility(View.GONE);
                } else {
                    mBinding.progressLayout.setVisibility(View.GONE);
                    mBinding.titleView.setVisibility(View.VISIBLE);
                    // Viewing level 3 while the game is at level 1 shows the level 1 text; at
                    // level 2 it shows the level 2 text.
                    if (currentGameLevel == 1) {
                        mBinding.titleView.setText(R.string.rocket_complete_level1);
                    } else {
                        mBinding.titleView.setText(R.string.rocket_complete_level2);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping cl closes the screen, the same as the close button.
            case R.id.cl:
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_send_gift:
                // The rank event is posted before finishing so its subscribers get it while this
                // screen closes.
                EventBus.getDefault().post(new RoomRankEventExtra());
                finish();
                break;
            case R.id.iv_help:
                RoomRocketRulesActivity.start(context);
                break;
            case R.id.tv_rocket_level_1:
                showLevel(1);
                break;
            case R.id.tv_rocket_level_2:
                showLevel(2);
                break;
            case R.id.tv_rocket_level_3:
                showLevel(3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so the subscriber methods below receive events only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomRocketMsg(RoomRocketMsgEvent event) {

        RoomRocketAttachment attachment = event.attachment;
        // A gift message only refreshes progress. An upgrade message refreshes it and also
        // schedules the prize screen five seconds later.
        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameRocketSendGift) {
            loadRocketInfo();
        } else if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameRocketUpgrade) {
            loadRocketInfo();
            postPrizeDelayed(5, attachment.getRoomRocketMsg());
        }
    }

    /**
     * The transition is applied only when the caller is an Activity, because
     * overridePendingTransition is an Activity method.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomRocketActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
        isShowing = true;
    }

    private void handleRoomEvent(RoomEvent roomEvent) {
        if (roomEvent == null) return;
        // Code 0 is ignored and only code 2 closes the screen; every other code does nothing.
        if (roomEvent.getEvent() == 0) return;
        if (roomEvent.getEvent() == 2) {
            finish();
        }
    }

    private void postPrizeDelayed(int second, final RoomRocketMsg msg) {
        // The delay is given in milliseconds, so 5 seconds becomes 5000. The runnable reloads the
        // data once more and then opens the prize screen.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRocketInfo();
                openPrizeDialog(msg);
            }
        }, second * 1000);
    }

    private void openPrizeDialog(RoomRocketMsg msg) {
        // Passing true makes the prize screen play the level animation before showing its card.
        RoomRocketPrizeActivity.start(context, msg, true);
    }

    /**
     * Left empty, so this hook shows no notice dialog on this screen.
     */
    @Override
    protected void showNoticeDialog() {

    }
}
