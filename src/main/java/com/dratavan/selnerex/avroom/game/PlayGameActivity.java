/*
 * Hosts an HTML5 game in a WebView and wires it to native room, voice and result handling. Each
 * launch helper puts the url plus its own set of extras into the intent; init reads them into
 * fields, joins the voice channel in IM mode, loads the url and exposes a JavaScript bridge. The
 * page then drives the rest through that bridge: onPKStart marks the match as started and loads
 * the players, onPKFinish saves results and shows a result dialog or closes, and
 * onPKExceptionFinish closes. The pkStarted flag decides whether back asks to surrender and
 * whether destroy notifies the opponent.
 */
package com.dratavan.selnerex.avroom.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.orhanobut.logger.Logger;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ActivityPlayGameBinding;
import com.dratavan.selnerex.base.BaseBindingActivity;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.game.GameResultEvent;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.AiPlayEndEvent;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.room.game.GameUidInfo;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.event.EventBusManager;

@BindLayout(R.layout.activity_play_game)
public class PlayGameActivity extends BaseBindingActivity<ActivityPlayGameBinding> {
    /**
     * Holds the mic state and the left and right players bound to the layout, and is also handed
     * to the result dialog.
     */
    private GameViewModel viewModel;
    /**
     * Set only when onPKStart finds the current user among the two uids; spectators leave it
     * false.
     */
    private boolean pkStarted = false;
    /**
     * Zero means no AI opponent; a non-zero value makes init load that user and send an AI-enter
     * message, and makes onDestroy post AiPlayEndEvent when the user owns the room.
     */
    private long aiUid;

    /**
     * Only startWatchRoom sets it, from its isBack argument; it selects the audience role in the
     * voice channel.
     */
    boolean isWatch;
    /**
     * Set by the three room launchers; it enables the voice channel, skips the status updates, and
     * switches which result-saving rules apply.
     */
    private boolean isIm;
    /**
     * The voice channel id, also compared with the current uid when deciding whether an IM draw is
     * saved.
     */
    private long roomId;
    /**
     * Passed to each result save; startWithAiUid leaves it null.
     */
    private String uuId;

    /**
     * Carries no room id and no isIm flag, so the voice channel is never joined on this path.
     */
    public static void startWithAiUid(Context context, String url, long aiUid) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("aiUid", aiUid);
        context.startActivity(intent);
    }

    public static void startWithUuid(Context context, String url, String uuId) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("uuId", uuId);
        context.startActivity(intent);
    }

    public static void startImRoom(Context context, String url, long roomId, String uuId) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isIm", true);
        intent.putExtra("uuId", uuId);
        context.startActivity(intent);
    }

    /**
     * Same extras as startImRoom plus isPub, which only sets the result dialog's public flag.
     */
    public static void startPublicRoom(Context context, String url, long roomId, String uuId) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isIm", true);
        intent.putExtra("uuId", uuId);
        intent.putExtra("isPub", true);
        context.startActivity(intent);
    }

    public static void startWatchRoom(Context context, String url, long roomId, String uuId, boolean isBack) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isIm", true);
        intent.putExtra("uuId", uuId);
        intent.putExtra("isWatch", isBack);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        viewModel = new GameViewModel();
        mBinding.setViewModel(viewModel);
        // Absent extras read back as 0, false or null, which is what the zero checks below depend
        // on.
        aiUid = getIntent().getLongExtra("aiUid", 0);
        isIm = getIntent().getBooleanExtra("isIm", false);
        roomId = getIntent().getLongExtra("roomId", 0);
        isWatch = getIntent().getBooleanExtra("isWatch", false);
        uuId = getIntent().getStringExtra("uuId");

        // Must run after isIm, roomId and isWatch are read, since it branches on all three.
        enterRtcChannel();
        if (aiUid != 0) {
            viewModel.loadRightUser(aiUid).subscribe(
                    userInfo -> GameModel.get().sendAiEnterMsg(userInfo.getNick()));
        }
        // On room event code 9 the mic indicator is refreshed from whether the room owner is on
        // mic; the subscription ends with the activity.
        IMNetEaseManager.get().getChatRoomEventObservable().compose(bindToLifecycle()).subscribe((RoomEvent roomEvent) -> {
            if (roomEvent.getEvent() == 9) {
                viewModel.onMic.set(AvRoomDataManager.get().isOwnerOnMic());
            }
        });
        setupWebView();
        String url = getIntent().getStringExtra("url");
        mBinding.webView.loadUrl(url);
        registerNimBroadcastMessage(false);
    }

    /**
     * Returns at once outside IM mode or while roomNoDestory is set; otherwise it requests an exit
     * from the current room, ignoring the outcome, and joins the channel for roomId as the current
     * user.
     */
    private void enterRtcChannel() {
        if (!isIm || AvRoomDataManager.get().roomNoDestory) return;
        ModelHelper.getModel(IAvRoomModel.class).exitRoom(new com.dratavan.xchat_android_library.net.rxnet.callback.Callback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                onRoomInfo(data);
            }

            @Override
            public void onFail(int code, String error) {

            }

            public void onRoomInfo(RoomInfo roomInfo) {
                // do nothing
            }
        });
        // The join is issued right after the exit request, without waiting for its callback.
        RtcEngineManager.get().joinChannel(roomId, AuthModel.get().getCurrentUid());
        if (!isWatch) {
            // Players go on mic as broadcasters; watchers join as audience and leave onMic
            // untouched.
            viewModel.onMic.set(true);
            RtcEngineManager.get().setRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            RtcEngineManager.get().setRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        onBackPressed();
    }


    /**
     * JavaScript must be on for the bridge and the game page; caching is off so each load fetches
     * fresh content, and text zoom is fixed at 100 percent.
     */
    private void setupWebView() {
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBinding.webView.getSettings().setTextZoom(100);
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        NativeAppBridge nativeAppBridge = new NativeAppBridge();
        // The bridge appears to the page as the global object nativeApp, through which it calls
        // onPKStart, onPKFinish and onPKExceptionFinish.
        mBinding.webView.addJavascriptInterface(nativeAppBridge, "nativeApp");
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.d("shouldOverrideUrlLoading--------" + url);
                if ((url.startsWith("http") || url.startsWith("https")) && isGameHost(url)) {
                    webView.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d("onPageFinished--------" + url);
                super.onPageFinished(view, url);
            }
        });
        // The page sees the default user agent with this suffix appended directly, with no
        // separating space.
        mBinding.webView.getSettings().setUserAgentString(mBinding.webView.getSettings().getUserAgentString() + "alloAppAndroid");
    }

    /**
     * Hosts are compared case-insensitively; a missing start url or a url with no host yields
     * false.
     */
    private boolean isGameHost(String url) {
        String startUrl = getIntent().getStringExtra("url");
        if (startUrl == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(startUrl).getHost());
    }

    @Override
    public void onBackPressed() {
        // During a match, leaving requires confirming the give-up dialog, which calls the page's
        // surrender function, reports the status outside IM mode, then closes; before a match,
        // back simply closes.
        if (pkStarted) {
            GameGiveUpDialog gameGiveUpDialog = new GameGiveUpDialog(this, () -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.h5_gamepage_giveup_click, "认输退出");
                mBinding.webView.loadUrl("javascript:surrender()");
                if (!isIm) {
                    GameModel.get().updateGameStatus(AuthModel.get().getCurrentUid(), 2, "", "").subscribe();
                }
                finish();
            });
            gameGiveUpDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aiUid != 0 && AvRoomDataManager.get().isRoomOwner()) {
            EventBusManager.get().post(new AiPlayEndEvent(aiUid));
        }
        // Mirrors the condition under which enterRtcChannel joined, so the channel is left only if
        // it was joined here.
        if (isIm && !AvRoomDataManager.get().roomNoDestory) {
            RtcEngineManager.get().leaveChannel();
        }
        // The WebView is detached from its parent before destroy so it is no longer part of the
        // view tree.
        if (mBinding.webView != null) {
            ViewParent parent = mBinding.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mBinding.webView);
            }
            mBinding.webView.removeAllViews();
            mBinding.webView.destroy();
        }
        ImGameMode.get().resetTime();
        // The opponent's user may still be null if its load never finished, in which case no
        // notification is sent.
        if (pkStarted && viewModel.rightUser.get() != null) {
            ImGameMode.get().sendNotify(viewModel.rightUser.get().getUid() + "", 4);
        }
    }

    /**
     * The dialog shares the view model, and any url it requests is loaded into this same WebView.
     */
    private void showGameResult(GameResultInfo.ResultBean result) {
        GameResultDialog dialog = new GameResultDialog(this, result, viewModel);
        dialog.setPublic(getIntent().getBooleanExtra("isPub", false));
        dialog.setOnLoadUrlListener(url -> mBinding.webView.loadUrl(url));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 shares the room message to the chosen contact;
        // the session type defaults to 1 when absent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String contactId = data.getStringExtra("EXTRA_TARGET_UID");
            data.getStringExtra("EXTRA_TARGET_NAME");
            int sessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
            IMNetEaseManager.get().sendSharingRoomMessage(sessionType, contactId);
        }
    }

    /**
     * Methods marked JavascriptInterface are called by the page on a WebView background thread,
     * not the UI thread, which is why the result dialog is posted to the WebView.
     */
    class NativeAppBridge {
        @JavascriptInterface
        public void onPKFinish(final String json) {
            LogUtil.e("onPKFinish" + json);
            try {
                GameResultInfo gameResultInfo = JSON.parseObject(json, GameResultInfo.class);
                final GameResultInfo.ResultBean result = gameResultInfo.getResult();
                if (result == null) {
                    return;
                }
                // Outside IM mode nothing is saved without a current room.
                if (!isIm) {
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo == null) return;
                    // Example: a not_draw with winners [uid 5] and current uid 5 is saved, while
                    // current uid 7 is saved only if an AI opponent is set.
                    if (("not_draw".equals(result.getResultType()) && result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) || (aiUid != 0)) {
                        viewModel.saveGameResult(json, uuId, roomInfo, result);
                    } else if ("draw".equals(result.getResultType()) && result.getUsers().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                        viewModel.saveGameResult(json, uuId, roomInfo, result);
                    }
                } else {
                    // In IM mode the winner saves a decisive game, and a draw is saved only by the
                    // user whose uid equals roomId, so one player saves each result.
                    if ("not_draw".equals(result.getResultType()) && result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                        GameModel.get().saveGameResult(json, uuId).subscribe();
                        EventBusManager.get().post(new GameResultEvent(result));
                    } else if ("draw".equals(result.getResultType()) && AuthModel.get().getCurrentUid() == roomId) {
                        GameModel.get().saveGameResult(json, uuId).subscribe();
                        EventBusManager.get().post(new GameResultEvent(result));
                    }
                }
                // The result dialog appears only for a player in a match outside a CP room;
                // spectators and CP rooms close instead.
                if (pkStarted && !AvRoomDataManager.get().isCpRoom()) {
                    mBinding.webView.post(() -> showGameResult(result));
                } else {
                    finish();
                }
            } catch (Exception e) {
                LogUtil.e("onPKFinish error " + e);
                finish();
            }
        }

        @JavascriptInterface
        public void onPKStart(final String json) {
            GameUidInfo gameUidInfo = JSON.parseObject(json, GameUidInfo.class);
            // Whichever side the current user is on, the opponent is loaded into the right slot; a
            // spectator gets both sides loaded and pkStarted stays false.
            if (gameUidInfo.getUidLeft() == AuthModel.get().getCurrentUid()) {
                pkStarted = true;
                viewModel.loadRightUser(gameUidInfo.getUidRight()).subscribe();
            } else if (gameUidInfo.getUidRight() == AuthModel.get().getCurrentUid()) {
                pkStarted = true;
                viewModel.loadRightUser(gameUidInfo.getUidLeft()).subscribe();
            } else {
                viewModel.loadLeftUser(gameUidInfo.getUidLeft());
                viewModel.loadRightUser(gameUidInfo.getUidRight()).subscribe();
            }
            LogUtil.e("onPKStart" + json);
        }

        @JavascriptInterface
        public void onPKExceptionFinish(final String json) {
            LogUtil.e("onPKExceptionFinish" + json);
            // Outside IM mode the game status is reported and preparation cancelled before
            // closing; IM games just close.
            if (!isIm) {
                GameModel.get().updateGameStatus(AuthModel.get().getCurrentUid(), 2, "", "").subscribe();
                GameModel.get().sendCancelPrepare();
            }
            finish();
        }
    }

}
