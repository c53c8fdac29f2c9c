/*
 * Shows a matchmaking screen for the passed game, starts matching through the view model, then
 * waits up to 20 seconds for an IM custom notification carrying the match. When a notification
 * parses into a match with data, the back button is hidden, the animation stops, the opponent is
 * chosen by comparing player uids with the current user, and after 2 seconds the room screen opens
 * with the room id, game info, game url and AI uid. If no match arrives first, the observer is
 * removed and the screen closes with a timeout toast; destroying the screen cancels matching and
 * unregisters the observer.
 */
package com.dratavan.selnerex.avroom.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ActivityMatchBinding;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameMatchInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

@BindLayout(R.layout.activity_match)
public class MatchActivity extends BaseBindingActivity <ActivityMatchBinding> {
    private MatchViewModel viewModel;
    private Observer<CustomNotification> notificationObserver;
    /**
     * Set at the start of init and used only to report, in whole seconds, how long the match
     * message took.
     */
    private long startTime;
    /**
     * True once a match notification was handled without error; it makes back presses do nothing
     * and stops the timeout from closing the screen, and it is reset to false if handling throws.
     */
    private boolean matched;

    /**
     * The GameInfo travels as a Serializable extra under "gameInfo", which init casts back, so the
     * key must match on both sides.
     */
    public static void start(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("gameInfo", gameInfo);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        startTime = System.currentTimeMillis();
        mBinding.ivBack.setOnClickListener(view -> onBackPressed());
        viewModel = new MatchViewModel((GameInfo) getIntent().getSerializableExtra("gameInfo"));
        mBinding.setViewModel(viewModel);
        // The request's result is not used here; the actual match is reported later through the
        // notification observer.
        viewModel.startMatch().subscribe();
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_match);
        mBinding.ivMatching.setImageDrawable(drawable);
        drawable.start();

        // Runs for every custom notification while registered: the content is parsed by fastjson,
        // re-serialized, then mapped by Gson into GameMatchInfo.
        notificationObserver = (notification) -> {
            if (null == notification) {
                return;
            }
            try {
                JSONObject msgJson = JSON.parseObject(notification.getContent());
                GameMatchInfo matchInfo = new Gson().fromJson(msgJson.toJSONString(), GameMatchInfo.class);
                LogUtil.e("系统消息" + msgJson.toJSONString());
                // A notification without data is ignored, so the animation keeps running and the
                // 20-second timeout still applies.
                if (matchInfo == null || matchInfo.getData() == null) {
                    return;
                }
                mBinding.ivBack.setVisibility(View.GONE);
                drawable.stop();
                matched = true;
                // Integer division truncates, so a message arriving 7500 ms after start is
                // reported as 7.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.game_matching_getnews,
                        "接受匹配消息" + (System.currentTimeMillis() - startTime) / 1000);
                // the player that is not the current user is the opponent; the game url is taken from the other side
                String url = "";
                // If both players carry the current uid, neither branch runs, the opponent stays
                // unset and the url stays empty.
                if (matchInfo.getData().getPlayer1().getUid() != AuthModel.get().getCurrentUid()) {
                   viewModel.opponent.set(matchInfo.getData().getPlayer1());
                   url = matchInfo.getData().getPlayer2().getGameUrl();
                } else if (matchInfo.getData().getPlayer2().getUid() != AuthModel.get().getCurrentUid()) {
                    viewModel.opponent.set(matchInfo.getData().getPlayer2());
                    url = matchInfo.getData().getPlayer1().getGameUrl();
                }
                String finalUrl = url;
                Single.timer(2, TimeUnit.SECONDS).subscribe(
                        aLong -> {
                            // Cleared just before the room screen opens, then this screen
                            // finishes.
                            AvRoomDataManager.get().mIsNeedOpenMic = false;
                            AVRoomActivity.start(this, matchInfo.getData().getRoomId(), viewModel.gameInfo, finalUrl, matchInfo.getData().getAiUid());
                            finish();
                        }
                );
            } catch (Exception e) {
                // Any parse or field error returns the screen to its waiting state: matched false,
                // back visible, animation restarted.
                LogUtil.e("系统消息" + e.getMessage());
                matched = false;
                mBinding.ivBack.setVisibility(View.VISIBLE);
                drawable.start();
            }
        };
        // give up after 20 seconds without a match message
        Single.timer(20, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(
                aLong -> {
                    // The observer is removed whether or not a match came; bindToLifecycle drops
                    // this timer if the screen is destroyed first.
                    NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
                    if (!matched) {
                        toast(getString(R.string.match_timed_out_try_again));
                        finish();
                    }
                }
        );
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matching is cancelled on every destroy, including after a successful match.
        viewModel.cancelMatch().subscribe();
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
    }

    @Override
    public void onBackPressed() {
        // After a match the press is swallowed so the pending room launch is not cut short.
        if (matched)  return;
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.gamematching_close_click, "取消匹配");
        super.onBackPressed();
    }
}
