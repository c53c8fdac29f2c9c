/*
 * Shows a room's elimination wheel game as an overlay and drives it from creation to the final
 * winner. Calling setVisibility(VISIBLE) runs init(), which loads two backgrounds and swaps them
 * every 300 ms, fills the fee list and calls refreshUi(). refreshUi() chooses the idle, running or
 * finished layout from the game's status; a finished game spins one round at a time, and each
 * rotation result either shows the player knocked out and spins again, or shows the winner and
 * hides the view. Bus events, button clicks and server replies all end in another fetch, a
 * refresh, or hide(). reset() clears subscriptions, the dialog and the bus registration.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.selnerex.databinding.ViewTurntableBinding;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.HorizontalEdgeDecoration;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.TurntableAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;
import com.dratavan.xchat_android_core.room.turntable.TurntableUpdateEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.HandlerUtil;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurntableView extends LinearLayout implements View.OnClickListener {

    /**
     * Set once refreshUi() first sees no game, so the fetch in getTurntableInfo() fires from there
     * only once per instance. Nothing shown sets it back to false.
     */
    private boolean initialized = false;
    private ViewTurntableBinding binding;
    private CompositeDisposable disposables;
    /**
     * Layout state: 1 is idle, 2 is running and 3 is finished. The show*State methods write it,
     * reset() returns it to 1, and onCloseClick() reads it to choose between closing and asking
     * for confirmation.
     */
    private int viewState = 1;
    private DialogManager loadingDialog;
    /**
     * Fee for a new game. It is written by the fee list's item clicks and by selectCoin(), and is
     * sent by startGame() and checked against the wallet in onStartClick().
     */
    private int coinCost = 0;
    /**
     * Toggled by the join switch. When true, creating a game asks for a balance check and
     * confirmation first. The value is sent to applyGame as its last argument.
     */
    private boolean joinEnabled = true;
    /**
     * The two header backgrounds the 300 ms timer in init() alternates between. reset() nulls
     * both, and the timer checks for null before each swap.
     */
    private Drawable wheelBackground;
    private Drawable wheelBackgroundAlt;
    WheelSurfView wheelView;
    /**
     * Copy of the game's joiners with the players knocked out in earlier rounds removed, so an
     * index here is a wheel slot in the current round. setupWheel() rebuilds it each round.
     */
    private List<TurntableGame.TurntableJoiner> joiners;
    TurntableCoinAdapter joinerAdapter;
    /**
     * Palette colour to "already given to a joiner". Insertion order follows wheelColors, so a new
     * joiner gets the first unused colour. Nothing shown sets an entry back to false, so this
     * instance hands out at most nine colours in total.
     */
    private LinkedHashMap<Integer, Boolean> colorUsage;
    /**
     * Joiner uid to assigned colour. SparseIntArray.get returns 0 for a missing key, and no
     * palette value is 0, so 0 means no colour has been assigned yet.
     */
    private SparseIntArray joinerColorIds;
    /**
     * One-based round number. refreshUi() seeds it from the game, clamped to at least 1, and each
     * non-final rotation result adds one.
     */
    private int currentRound = 1;
    /**
     * Index into joiners of the player the server result removes in the current round, or -1 when
     * the game result has no entry for that round yet. spinWheel() and onRotateResult() do nothing
     * while it is -1.
     */
    private int winIndex = 1;
    /**
     * Copied from each update event. In the finished state it chooses between a three-second
     * countdown before the spin (true) and a spin after 300 ms (false).
     */
    public boolean startMsg = false;

    /**
     * Nine ARGB colour ints. Their order is the order in which joiners are given colours.
     */
    Integer[] wheelColors = new Integer[]{
            -8257545,
            -10559241,
            -16335360,
            -479404,
            -2944284,
            -1099401,
            -2322180,
            -9145624,
            -14770436,
    };

    public TurntableView(Context context) {
        super(context);
        // The context must be stored before initViews(), which uses it to build the dialog and
        // inflate the layout.
        this.context = context;
        initViews();
    }

    /**
     * Runs once, from the constructor. This is the only place that registers with EventBus, so
     * after reset() unregisters, this instance gets no more bus events.
     */
    private void initViews() {
        disposables = new CompositeDisposable();
        loadingDialog = new DialogManager(context);
        // Inflates the layout and attaches it to this view. hide() later removes all children,
        // including this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_turntable, this, true);
        binding.setClickListener(this);
        EventBus.getDefault().register(this);
        colorUsage = new LinkedHashMap<>();
        // Every palette colour starts as unused.
        for (Integer i : wheelColors) {
            colorUsage.put(i, false);
        }
    }

    /**
     * Runs each time the view becomes visible. reset() nulls the dialog and both backgrounds, so
     * they are rebuilt here if missing before anything uses them.
     */
    protected void init() {
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(context);
        }
        if (wheelBackground == null) {
            wheelBackground = getResources().getDrawable(R.mipmap.ic_turntable_circle);
        }
        if (wheelBackgroundAlt == null) {
            wheelBackgroundAlt = getResources().getDrawable(R.mipmap.ic_turntable_circle2);
        }
        // 设置背景
        binding.headerLayout.setBackground(wheelBackground);
        // Called before the fee list adapter below is created. refreshJoiners() only touches the
        // adapter inside its asynchronous success callback.
        refreshUi();

        // 切换背景
        Observable.interval(0, 300, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            boolean useFirstBackground = true;

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // Each tick flips useFirstBackground, so the header alternates between the two
                // drawables every 300 ms. A swap is skipped while its drawable is null or its
                // bitmap is recycled.
                if (useFirstBackground && wheelBackground != null && !((BitmapDrawable) wheelBackground).getBitmap().isRecycled()) {
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task, because reset() may null the
                            // drawable between posting and running.
                            if (wheelBackground != null && !((BitmapDrawable) wheelBackground).getBitmap().isRecycled()) {
                                binding.headerLayout.setBackground(wheelBackground);
                            }
                        }
                    });
                    useFirstBackground = false;
                } else if (wheelBackgroundAlt != null && !((BitmapDrawable) wheelBackgroundAlt).getBitmap().isRecycled()) {
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            if (wheelBackgroundAlt != null && !((BitmapDrawable) wheelBackgroundAlt).getBitmap().isRecycled()) {
                                binding.headerLayout.setBackground(wheelBackgroundAlt);
                            }
                        }
                    });
                    useFirstBackground = true;
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // 设置币列表
        binding.coinList.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        joinerAdapter = new TurntableCoinAdapter();
        binding.coinList.addItemDecoration(new HorizontalEdgeDecoration(DensityUtils.dip2px(context, 2.5f), false, false));
        binding.coinList.setAdapter(joinerAdapter);
        // Fee items are numeric strings, and the tapped one becomes the fee for a new game. A
        // non-numeric item would throw NumberFormatException here.
        joinerAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                coinCost = Integer.valueOf(data);
            }
        });


        // 先请求钱包信息
        ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo().subscribe(new SingleObserver<WalletInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(WalletInfo walletInfo) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private Context context;

    /**
     * setVisibility(GONE) already calls reset(), so reset() runs twice; the second call finds the
     * dialog already null. removeAllViews() then drops the inflated layout.
     */
    public void hide() {
        setVisibility(GONE);
        reset();
        removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs when the view leaves the window, so subscriptions and the bus registration do not
        // outlive it.
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurntableUpdateEvent(TurntableUpdateEvent event) {
        this.startMsg = event.startMsg;
        // An end, expired or cancel message, a missing game, or status 0, 2 or 4 means the game is
        // over: clear the model, mark it inactive and hide. Any other update fetches the full game
        // state again.
        if (event.turntableAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameWheel_End ||
                event.turntableAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameWheel_Expired ||
                event.turntableAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_GameWheel_Cancel ||
                event.turntableGame == null ||
                event.turntableGame.getStatus() == 0 ||
                event.turntableGame.getStatus() == 2 ||
                event.turntableGame.getStatus() == 4
        ) {
            TurntableModel.get().clearGame();
            TurntableModel.active = false;
            hide();
        } else getTurntableInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout always closes the overlay and marks the game inactive.
        TurntableModel.active = false;
        hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeTurntable(TurntableActivity.OnClickTurntableBackEvent event) {
        LogUtil.i("032t", "CloseTurntableEvent");
        TurntableModel.active = false;
        hide();
    }

    /**
     * Without current room info there is no room uid to ask for, so the view hides. Otherwise the
     * room's game is fetched and refreshUi() redraws from it.
     */
    private void getTurntableInfo() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            hide();
            return;
        }
        TurntableModel.get().getGame(AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<TurntableGame>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(TurntableGame t) {
                turntableGame = t;
                // Statuses 0, 2 and 4 are stored as no game, so refreshUi() shows the idle layout.
                if (t.getStatus() == 0 || t.getStatus() == 2 || t.getStatus() == 4) {
                    turntableGame = null;
                }
                refreshUi();
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch leaves turntableGame and the layout unchanged; it only shows the
                // error text.
                ToastUtils.show(e.getMessage());
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every change to VISIBLE rebuilds through init(), and every other value tears down
        // through reset().
        if (visibility == VISIBLE)
            init();
        else reset();
    }

    /**
     * Returns the view to its idle values. Clearing disposables cancels all pending requests and
     * the background timer, so none of their callbacks touch the layout afterwards.
     */
    private void reset() {
        viewState = 1;
        turntableGame = null;
        disposables.clear();
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        wheelBackground = null;
        wheelBackgroundAlt = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mini:
                // Minimise hides the view but marks the game active; the back event and logout
                // instead set active to false.
                TurntableModel.active = true;
                hide();
                break;
            case R.id.iv_help:
                TurntableRulesActivity.start(context);
                break;
            case R.id.iv_close:
                onCloseClick();
                break;
            case R.id.iv_go:
                onStartClick();
                break;
            case R.id.ll_start_coin1:
                // Each preset button's own text is parsed as its fee. selectCoin() rewrites the
                // first button's text when a non-preset fee is shown.
                selectCoin(0, false, Integer.valueOf(binding.fansButton.getText().toString()));
                break;
            case R.id.ll_start_coin2:
                selectCoin(1, false, Integer.valueOf(binding.followingButton.getText().toString()));
                break;
            case R.id.ll_start_coin3:
                selectCoin(2, false, Integer.valueOf(binding.visitorButton.getText().toString()));
                break;
            case R.id.ll_start_coin4:
                selectCoin(3, false, Integer.valueOf(binding.shareButton.getText().toString()));
                break;
            case R.id.ll_join:
                toggleJoin();
                break;
        }
    }

    /**
     * Only the flag and its icon change; the flag is read later by onStartClick() and startGame().
     */
    private void toggleJoin() {
        if (joinEnabled) {
            joinEnabled = false;
            binding.joinSwitchIcon.setImageResource(R.mipmap.ic_turntable_off);
        } else {
            joinEnabled = true;
            binding.joinSwitchIcon.setImageResource(R.mipmap.ic_turntable_on);
        }
    }

    /**
     * Three cases. With no game, only the room owner or an admin may create one, and with join
     * enabled they must have enough coins and confirm. A player other than the starter may join
     * once, after the same balance check against the game's fee. The starter may start the spin
     * only while status is 1 with at least two joiners.
     */
    private void onStartClick() {
        if (turntableGame == null) {
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                if (joinEnabled) {
                    // Returns silently while the wallet has not loaded.
                    if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo() == null) return;
                    // Example: 200 coins with coinCost 500 opens the charge dialog instead of the
                    // confirmation.
                    if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo().goldNum < coinCost) {
                        InsufficientBalanceDialogs.showChargeDialog(context, loadingDialog);
                    } else {
                        loadingDialog.showConfirmDialog(context.getString(R.string.turntable_need_coins_tips, String.valueOf(coinCost)), context.getString(R.string.ok), context.getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                            @Override
                            public void onOk() {
                                startGame();
                            }
                        });
                    }
                } else {
                    // With join off, the game is created at once, without the balance check or
                    // confirmation.
                    startGame();
                }
            } else return;
        } else if (turntableGame.getStarterUid() != ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            boolean joined = false;
            for (TurntableGame.TurntableJoiner joiner : turntableGame.getJoiners()) {
                // Every joiner is checked. Any entry with the current uid makes the user already
                // joined, and a second tap does nothing.
                if (joiner.uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) joined = true;
            }
            if (joined) return;
            if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo() == null) return;
            if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo().goldNum < turntableGame.getFee()) {
                InsufficientBalanceDialogs.showChargeDialog(context, loadingDialog);
            } else {
                loadingDialog.showConfirmDialog(context.getString(R.string.turntable_need_coins_tips, String.valueOf(turntableGame.getFee())), context.getString(R.string.ok), context.getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onOk() {
                        joinGame();
                    }
                });
            }
        } else {
            if (turntableGame.getStatus() == 1) {
                // Fewer than two joiners leaves the button inert, which matches the grey icon set
                // in showRunningState().
                if (!CollectionUtils2.isEmpty(turntableGame.getJoiners()) && turntableGame.getJoiners().size() >= 2) {
                    finishGame();
                } else return;
            } else return;
        }
    }

    private void onCloseClick() {
        // Close just hides when idle, when there is no game, or when the user did not start the
        // game. Only the starter of a running game must confirm, which cancels the game on the
        // server. A finished game with the starter viewing ignores the tap.
        if (viewState == 1 || turntableGame == null || (turntableGame != null && turntableGame.getStarterUid() != ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
            hide();
        } else if (viewState == 2) {
            loadingDialog.showConfirmDialog(context.getString(R.string.turntable_close_tips), context.getString(R.string.ok), context.getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                @Override
                public void onOk() {
                    exitTurntable();
                }
            });
        } else return;
    }

    private void exitTurntable() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            ToastUtils.show(R.string.roominfo_null_re_enter_again);
            return;
        }
        loadingDialog.showProgressDialog();
        // The cancel request uses the current user's uid and the room owner's uid. Success hides
        // the view; a failure response or an error shows a toast and the view stays open.
        TurntableModel.get().cancelGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ServiceResult t) {
                loadingDialog.dismissDialog();
                if (t.isSuccess()) {
                    hide();
                } else {
                    ToastUtils.show(t.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismissDialog();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * Asks the server to begin the game that is already set up; the spin itself starts when a
     * later update reports status 3. The go icon is disabled while the request runs and is
     * re-enabled here only on failure.
     */
    private void finishGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            ToastUtils.show(R.string.roominfo_null_re_enter_again);
            return;
        }
        binding.followIcon.setEnabled(false);
        loadingDialog.showProgressDialog();
        TurntableModel.get().startGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ServiceResult t) {
                loadingDialog.dismissDialog();
                if (t.isSuccess()) {
                    StatisticManager.Instance().umengEvent("RoomPage_Game_LuckyWheel_StartSucceed_Times", "A120110-\u8f6c\u76d8\u6e38\u620f\u5f00\u542f\u6210\u529f\u6b21\u6570");
                    Map<String, String> params = new HashMap<>();
                    // Reads the game held before the request, so the joiner count reported is the
                    // one the starter saw when tapping.
                    params.put("startRecordId", String.valueOf(turntableGame.getStartRecordId()));
                    params.put("joinNum", String.valueOf(turntableGame.getJoiners().size()));
                    StatisticManager.Instance().umengEvent("RoomPage_Game_LuckyWheel_StartSucceed_Numbers", "A120111-\u8f6c\u76d8\u6210\u529f\u5f00\u542f\u4eba\u6570", params);
                } else {
                    ToastUtils.show(t.getMessage());
                    binding.followIcon.setEnabled(true);
                    StatisticManager.Instance().umengEvent("RoomPage_Game_LuckyWheel_StartFailed_Times", "A120112-\u8f6c\u76d8\u6e38\u620f\u5f00\u542f\u5931\u8d25\u6b21\u6570");
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismissDialog();
                ToastUtils.show(e.getMessage());
                binding.followIcon.setEnabled(true);
                StatisticManager.Instance().umengEvent("RoomPage_Game_LuckyWheel_StartFailed_Times", "A120112-\u8f6c\u76d8\u6e38\u620f\u5f00\u542f\u5931\u8d25\u6b21\u6570");
            }
        });
    }

    /**
     * Creates a game with the selected fee and join choice. On success the start is announced in
     * the public chat hall; a failed response or an error re-enables the go icon.
     */
    private void startGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            ToastUtils.show(R.string.roominfo_null_re_enter_again);
            return;
        }
        binding.followIcon.setEnabled(false);
        loadingDialog.showProgressDialog();
        TurntableModel.get().applyGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), AvRoomDataManager.get().getCurrentRoomInfo().getUid(), coinCost, joinEnabled).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ServiceResult t) {
                loadingDialog.dismissDialog();
                if (t.isSuccess()) {
                    sendStartMessage();
                } else {
                    ToastUtils.show(t.getMessage());
                    binding.followIcon.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismissDialog();
                ToastUtils.show(e.getMessage());
                binding.followIcon.setEnabled(true);
            }
        });

        // Logged right after subscribing, so it counts every attempt whatever the server answers.
        StatisticManager.Instance().umengEvent("RoomPage_Game_LuckyWheel_StartClick", "A120109-\u8f6c\u76d8\u6e38\u620f\u53d1\u8d77\u6b21\u6570");
    }

    private void joinGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            ToastUtils.show(R.string.roominfo_null_re_enter_again);
            return;
        }

        binding.followIcon.setEnabled(false);
        loadingDialog.showProgressDialog();
        // On success the go icon and label turn grey, the same as the already-joined case in
        // showRunningState(). On failure or error they return to the enabled look.
        TurntableModel.get().joinGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ServiceResult t) {
                loadingDialog.dismissDialog();
                if (t.isSuccess()) {
                    ToastUtils.show(R.string.success);
                    binding.followIcon.setImageResource(R.mipmap.ic_turntable_grey);
                    binding.followIcon.setEnabled(false);
                    setStartButtonEnabled(false);
                } else {
                    ToastUtils.show(t.getMessage());
                    binding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                    binding.followIcon.setEnabled(true);
                    setStartButtonEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismissDialog();
                ToastUtils.show(e.getMessage());
                binding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                binding.followIcon.setEnabled(true);
                setStartButtonEnabled(true);
            }
        });
    }

    /**
     * Posts a custom message to the public chat hall naming this room. On success the message is
     * also pushed into the hall's local list, so the sender sees it too; on failure only the stack
     * trace is printed.
     */
    private void sendStartMessage() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) return;
        TurntableAttachment attachment = new TurntableAttachment(47, 471);
        // A new game object that carries only the room's title and uid, not the local game state.
        TurntableGame turntableGame = new TurntableGame();
        turntableGame.setRoomName(AvRoomDataManager.get().getCurrentRoomInfo().title);
        turntableGame.setRoomUid(AvRoomDataManager.get().getCurrentRoomInfo().getUid());
        attachment.setTurntableGame(turntableGame);
        IMMessage message = new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                IMMessage.SessionType.CHATROOM,
                String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid()))
                .builderCustomMessage(attachment);
        ModelHelper.getModel(IPublicChatHallModel.class)
                .sendChatRoomMessage(message, true)
                .subscribe((iMMessage, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    } else {
                        PublicChatHallDataManager.get().pushMyMessage(message);
                    }
                });
    }

    private TurntableGame turntableGame;

    /**
     * Default layout when there is no game: zero joiners out of the model's maximum, a zero pot,
     * and the second preset fee selected. Selecting it also sets coinCost from that button's text.
     */
    private void showIdleState() {
        viewState = 1;
        binding.vipIcon.setVisibility(View.GONE);
        binding.levelBadge.setVisibility(View.VISIBLE);

        binding.giftButton.setText("0/" + TurntableModel.maxPlayers);
        binding.followButton.setText("0");
        selectCoin(1, false, Integer.valueOf(binding.followingButton.getText().toString()));
    }

    /**
     * Running-game layout. The go icon and label depend on who is viewing: the starter needs at
     * least two joiners, a player who already joined gets the grey look, and anyone else sees the
     * join action. The fee preset is picked from the game's fee.
     */
    private void showRunningState() {
        viewState = 2;
        binding.vipIcon.setVisibility(VISIBLE);
        binding.levelBadge.setVisibility(GONE);

        if (turntableGame.getStarterUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            binding.messageButton.setText(R.string.turntable_start);
            // 当前用户是开启者
            if (turntableGame.getJoiners() == null || turntableGame.getJoiners().size() < 2) {
                // With fewer than two joiners the starter cannot start the spin.
                binding.levelBadge.setVisibility(VISIBLE);
                // 人数小于2
                binding.followIcon.setImageResource(R.mipmap.ic_turntable_grey);
                binding.followIcon.setEnabled(false);
                setStartButtonEnabled(false);
            } else {
                binding.levelBadge.setVisibility(GONE);
                binding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                binding.followIcon.setEnabled(true);
                setStartButtonEnabled(true);
            }
        } else {
            // 当前用户不是开启者
            boolean joined = false;
            if (turntableGame.getJoiners() != null) {
                for (TurntableGame.TurntableJoiner joiner : turntableGame.getJoiners()) {
                    if (joiner.uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                        joined = true;
                }
            }
            if (joined) {
                binding.messageButton.setText(R.string.turntable_start);
                binding.followIcon.setImageResource(R.mipmap.ic_turntable_grey);
                binding.followIcon.setEnabled(false);
                setStartButtonEnabled(false);
            } else {
                binding.messageButton.setText(R.string.turntable_join);
                binding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                binding.followIcon.setEnabled(true);
                setStartButtonEnabled(true);
            }
        }

        // Shows joiners out of the game's maximum, and the game's total fee as the pot.
        int joinerCount = CollectionUtils2.isEmpty(turntableGame.getJoiners()) ? 0 : turntableGame.getJoiners().size();
        binding.giftButton.setText(joinerCount + "/" + turntableGame.getMaxNum());
        binding.followButton.setText("" + turntableGame.getTotalFee());

        binding.statsRow2.setVisibility(GONE);
        binding.signatureText.setVisibility(VISIBLE);

        // The init flag in the call hides every preset but the game's own fee.
        selectCoinByFee(turntableGame.getFee());
    }

    /**
     * Finished-game layout: the go icon is disabled because the spin is driven by refreshUi(), not
     * by a tap.
     */
    private void showFinishedState() {
        viewState = 3;
        binding.vipIcon.setVisibility(VISIBLE);
        binding.levelBadge.setVisibility(GONE);

        int joinerCount = CollectionUtils2.isEmpty(turntableGame.getJoiners()) ? 0 : turntableGame.getJoiners().size();
        binding.giftButton.setText(joinerCount + "/" + turntableGame.getMaxNum());
        binding.followButton.setText("" + turntableGame.getTotalFee());
        selectCoinByFee(turntableGame.getFee());

        binding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
        binding.followIcon.setEnabled(false);
        binding.messageButton.setEnabled(true);
        binding.statsRow2.setVisibility(GONE);
        binding.signatureText.setVisibility(VISIBLE);

    }

    /**
     * The fee list is fetched only while no game exists. With a game, or when the list is empty or
     * fails to load, the stats row is shown instead of the fee banner.
     */
    private void refreshJoiners() {
        if (turntableGame == null) {
            TurntableModel.get().getFeeList().subscribe(new SingleObserver<List<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(List<String> strings) {
                    if (CollectionUtils2.isEmpty(strings)) {
                        binding.statsRow1.setVisibility(VISIBLE);
                        binding.bannerLayout.setVisibility(GONE);
                    } else {
                        // Checked again because a game may have arrived while the request was
                        // pending. With two or more fees the second is preselected; with one, the
                        // first.
                        if (turntableGame == null) {
                            binding.statsRow1.setVisibility(GONE);
                            binding.bannerLayout.setVisibility(VISIBLE);
                            joinerAdapter.setItems(strings);
                            joinerAdapter.selectItem(strings.size() <= 1 ? 0 : 1);
                        } else {
                            binding.statsRow1.setVisibility(VISIBLE);
                            binding.bannerLayout.setVisibility(GONE);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    binding.statsRow1.setVisibility(VISIBLE);
                    binding.bannerLayout.setVisibility(GONE);
                }
            });
        } else {
            binding.statsRow1.setVisibility(VISIBLE);
            binding.bannerLayout.setVisibility(GONE);
        }
    }

    /**
     * Clears the highlight from all four presets, optionally hides them all, then highlights one
     * and sets coinCost from that button's text. Index -1 writes the fee into the first button and
     * selects it, e.g. fee 300 turns the first button into "300" and sets coinCost to 300. That
     * text stays until it is rewritten.
     */
    private void selectCoin(int index, boolean init, int fee) {
        // 清除选择
        binding.statsRow3.setBackground(null);
        binding.fansButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));
        binding.actionRow1.setBackground(null);
        binding.followingButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));
        binding.actionRow2.setBackground(null);
        binding.visitorButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));
        binding.actionRow3.setBackground(null);
        binding.shareButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));

        // 隐藏
        if (init) {
            binding.statsRow3.setVisibility(GONE);
            binding.actionRow1.setVisibility(GONE);
            binding.actionRow2.setVisibility(GONE);
            binding.actionRow3.setVisibility(GONE);
        }

        if (index == -1) {
            binding.fansButton.setText(String.valueOf(fee));
            index = 0;
        }
        // An index outside 0 to 3 leaves all presets unselected and coinCost unchanged.
        switch (index) {
            case 0:
                coinCost = Integer.valueOf(binding.fansButton.getText().toString());
                binding.statsRow3.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                binding.fansButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                binding.statsRow3.setVisibility(VISIBLE);
                break;
            case 1:
                coinCost = Integer.valueOf(binding.followingButton.getText().toString());
                binding.actionRow1.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                binding.followingButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                binding.actionRow1.setVisibility(VISIBLE);
                break;
            case 2:
                coinCost = Integer.valueOf(binding.visitorButton.getText().toString());
                binding.actionRow2.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                binding.visitorButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                binding.actionRow2.setVisibility(VISIBLE);
                break;
            case 3:
                coinCost = Integer.valueOf(binding.shareButton.getText().toString());
                binding.actionRow3.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                binding.shareButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                binding.actionRow3.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Maps a fee onto one of the four preset buttons: 100 to 0, 500 to 1, 1000 to 2 and 2000 to 3.
     * Any other fee is shown in the first button through index -1. The presets are always hidden
     * except the chosen one.
     */
    private void selectCoinByFee(int fee) {
        int index = -1;
        if (fee == 100) {
            index = 0;
        } else if (fee == 500) {
            index = 1;
        } else if (fee == 1000) {
            index = 2;
        } else if (fee == 2000) {
            index = 3;
        }
        selectCoin(index, true, fee);
    }

    /**
     * Redraws everything from turntableGame. Status 0, 2 or 4 shows the idle layout only to the
     * room owner or an admin and hides the view for anyone else. A negative getNum() also hides
     * it. Statuses 1 and 3 rebuild the wheel for the current round first. The fee list refresh
     * runs last in every branch that does not return early.
     */
    protected void refreshUi() {
        // Assumes init() has rebuilt the dialog, since reset() sets it to null.
        loadingDialog.dismissDialog();

        binding.messageButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (turntableGame == null) {
            showIdleState();
            if (!initialized) {
                initialized = true;
                getTurntableInfo();
            }
        } else if (turntableGame.getStatus() == 0 || turntableGame.getStatus() == 2 || turntableGame.getStatus() == 4) {
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                showIdleState();
            } else {
                TurntableModel.active = false;
                hide();
            }
        } else {
            if (turntableGame.getNum() < 0) {
                TurntableModel.active = false;
                hide();
                return;
            }
            // The round is clamped to at least 1 and written back to the game so later reads
            // match.
            currentRound = turntableGame.getCurrentRound() > 1 ? turntableGame.getCurrentRound() : 1;
            turntableGame.setCurrentRound(currentRound);
            setupWheel(currentRound);
            if (turntableGame.getStatus() == 1) {
                showRunningState();
            } else if (turntableGame.getStatus() == 3) {
                showFinishedState();
                // When startMsg is set, a three-second countdown runs before the first spin;
                // otherwise the spin starts after 300 ms.
                if (!startMsg) {
                    Runnable delayTask = new Runnable() {
                        @Override
                        public void run() {
                            spinWheel();
                        }
                    };
                    HandlerUtil.postDelayed(delayTask, 300);
                } else {
                    startCountdown();
                }
            }
        }

        refreshJoiners();
    }

    /**
     * Builds the wheel for a round. Each earlier round's result index is removed from the joiner
     * copy while more than two players remain. Example: joiners [A,B,C,D] with results [2,0] at
     * round 3: removing 2 leaves [A,B,D], and removing 0 leaves [B,D]. The results are therefore
     * indexes into the list left after the previous removals. winIndex is then this round's
     * result, or -1.
     */
    private void setupWheel(int round) {
        joiners = turntableGame.getJoiners() == null ? new ArrayList<>() : new ArrayList<>(turntableGame.getJoiners());
        if (round != 1 && !CollectionUtils2.isEmpty(turntableGame.getGameResult())) {
            for (int i = 1; i < round; i++) {
                if (turntableGame.getGameResult().size() >= i && joiners.size() > 2) {
                    joiners.remove((int) turntableGame.getGameResult().get(i - 1));
                }
            }
        }
        ArrayList<Bitmap> avatars = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        for (TurntableGame.TurntableJoiner joiner : joiners) {
            Bitmap avatar = joiner.avatarBitmap;
            // Joiners without a loaded bitmap are drawn with the default avatar.
            if (avatar == null) {
                avatars.add(BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));
            } else {
                avatars.add(avatar);
            }

            // 颜色
            if (joinerColorIds == null) joinerColorIds = new SparseIntArray();
            // The uid becomes an int key by parsing its decimal text, which throws
            // NumberFormatException beyond int range. A uid seen before keeps its colour across
            // rounds. A new uid takes the first unused palette colour, and gets none if all nine
            // are used.
            if (joinerColorIds.get(Integer.valueOf("" + joiner.uid)) == 0) {
                for (int i : colorUsage.keySet()) {
                    if (!colorUsage.get(i)) {
                        colorUsage.put(i, true);
                        colorList.add(i);
                        joinerColorIds.put(Integer.valueOf("" + joiner.uid), i);
                        break;
                    }
                }
            } else {
                colorList.add(joinerColorIds.get(Integer.valueOf("" + joiner.uid)));
            }
        }
        int joinerCount = joiners.size();
        binding.giftButton.setText(joinerCount + "/" + turntableGame.getMaxNum());

        String[] nicknames = new String[joinerCount];
        for (int i = 0; i < joiners.size(); i++) {
            nicknames[i] = joiners.get(i).nick;
        }

        // The colours, nicknames and avatars all follow the order of joiners, so wheel slot i is
        // joiners[i].
        Integer[] colors = colorList.toArray(new Integer[joiners.size()]);
        WheelSurfView.WheelConfig playConfig = new WheelSurfView.WheelConfig();
        playConfig.setColors(colors);
        playConfig.setTextColor(-1);
        playConfig.setShowText(false);
        playConfig.setDeses(nicknames);
        playConfig.setIcons(avatars);
        playConfig.setType(1);
        playConfig.setTypeNum(joinerCount);
        // Each spin's animation lasts 2360 ms.
        playConfig.setRotateTime(2360L);
        playConfig.build();

        // A fresh wheel view is inflated every round and replaces the previous one in the
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_turntable, null);
        wheelView = view.findViewById(R.id.ws_turntable);

        binding.wheelContainer.removeAllViews();
        binding.wheelContainer.addView(view);

        wheelView.setRotateListener(new RotateListener() {
            @Override
            public void onPointerClick(ImageView view) {

            }

            @Override
            public void onRotateResult(int position, String des) {
                // Ignores results once the game is cleared, and while this round has no server
                // result.
                if (turntableGame == null || CollectionUtils2.isEmpty(turntableGame.getJoiners())) return;
                if (winIndex == -1) return;

                // The final round is reached when the round number equals the total joiner count
                // minus one. Example: with 4 joiners, rounds 1 and 2 each show a player knocked
                // out, and round 3 shows the winner.
                if (currentRound >= turntableGame.getJoiners().size() - 1) {
                    // 展示最终结果
                    TurntableGame.TurntableJoiner winner = null;
                    // The winner is looked up by uid among all joiners. If no joiner matches, the
                    // player at winIndex is removed from the remaining list and the first one left
                    // is shown instead.
                    for (TurntableGame.TurntableJoiner j : turntableGame.getJoiners()) {
                        if (j.uid == turntableGame.getWinUid()) {
                            winner = j;
                            break;
                        }
                    }
                    if (winner != null) {
                        binding.nameText.setText(winner.nick);
                        binding.avatarImage.setImageBitmap(winner.avatarBitmap);
                    } else {
                        if (joiners.size() >= 2) {
                            joiners.remove((int) winIndex);
                            binding.nameText.setText(joiners.get(0).nick);
                            binding.avatarImage.setImageBitmap(joiners.get(0).avatarBitmap);
                        } else {
                            binding.nameText.setText("");
                            binding.avatarImage.setImageResource(R.drawable.default_avatar);
                        }
                    }
                    binding.crownIcon.setVisibility(VISIBLE);
                    binding.medalIcon.setVisibility(GONE);
                    binding.ageText.setVisibility(VISIBLE);
                    binding.idText.setVisibility(GONE);
                    binding.tagRow.setVisibility(VISIBLE);
                    // The winner card shows the whole pot.
                    binding.prizeText.setText("" + turntableGame.getTotalFee());
                    binding.moreIcon.setVisibility(VISIBLE);
                    Animation rotate = AnimationUtils.loadAnimation(context, R.anim.comm_loading);
                    binding.moreIcon.setAnimation(rotate);
                    rotate.start();

                    SVGAParser parser = new SVGAParser(context);
                    parser.decodeFromAssets("anim_ribbon.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            binding.svgaGift.setVisibility(VISIBLE);
                            binding.svgaGift.setClearsAfterStop(true);
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            binding.svgaGift.setImageDrawable(drawable);
                            binding.svgaGift.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });

                    // The winner card, ribbon animation and spinning icon stay for 5160 ms, then
                    // the view hides.
                    Runnable delayTask = new Runnable() {
                        @Override
                        public void run() {
                            binding.bodyLayout.setVisibility(GONE);
                            hide();
                        }
                    };
                    HandlerUtil.postDelayed(delayTask, 5160);
                } else {
                    // 展示淘汰者
                    if (joiners.size() > winIndex) {
                        binding.nameText.setText(joiners.get(winIndex).nick);
                        binding.avatarImage.setImageBitmap(joiners.get(winIndex).avatarBitmap);
                    } else {
                        binding.nameText.setText("");
                        binding.avatarImage.setImageResource(R.drawable.default_avatar);
                    }
                    binding.crownIcon.setVisibility(GONE);
                    binding.medalIcon.setVisibility(VISIBLE);
                    binding.ageText.setVisibility(GONE);
                    binding.idText.setVisibility(VISIBLE);
                    binding.tagRow.setVisibility(GONE);

                    // setupWheel() also sets winIndex from the next round's result, so spinWheel()
                    // after the 1180 ms pause targets the next player. If that result is missing,
                    // winIndex is -1 and the spin stops.
                    currentRound += 1;
                    setupWheel(currentRound);

                    // 转下一轮
                    Runnable delayTask = new Runnable() {
                        @Override
                        public void run() {
                            binding.bodyLayout.setVisibility(GONE);
                            spinWheel();
                        }
                    };
                    HandlerUtil.postDelayed(delayTask, 1180);
                }
                // The result card shows in both branches and is hidden by the delayed task.
                binding.bodyLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onRotateAnimation(ValueAnimator valueAnimator) {

            }
        });

        wheelView.setConfig(playConfig);


        if (CollectionUtils2.isEmpty(turntableGame.getGameResult()) || turntableGame.getGameResult().size() < round) {
            winIndex = -1;
        } else {
            winIndex = turntableGame.getGameResult().get(round - 1);
        }
    }

    // 计算转盘需停在的位置
    private int calcWheelIndex(int joinerCount, int round) {
        // The round argument receives winIndex + 1 from spinWheel(). A first slot maps to 1; any
        // other slot i maps to n + 2 - i. Example with 4 joiners: winIndex 1 gives 4 + 2 - 2 = 4,
        // winIndex 3 gives 2, and winIndex 0 gives 1.
        if (round == 1) return round;
        return joinerCount + 2 - round;
    }

    /**
     * Counts down three seconds on the go label, then spins. The timer is not held in disposables,
     * so reset() does not cancel it.
     */
    private void startCountdown() {
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                binding.messageButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                // The remaining milliseconds are rounded down to whole seconds and one is added,
                // e.g. 2400 ms shows "3".
                binding.messageButton.setText(String.valueOf((l / 1000) + 1));
            }

            @Override
            public void onFinish() {
                binding.messageButton.setText("");
                spinWheel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Hides the go icon and label, then rotates the wheel to the slot that calcWheelIndex() maps
     * from the result. Nothing happens while winIndex is -1.
     */
    private void spinWheel() {
        if (winIndex == -1) return;
        binding.followIcon.setVisibility(GONE);
        binding.messageButton.setVisibility(GONE);

        int index = winIndex + 1;
        wheelView.rotateTo(calcWheelIndex(joiners.size(), index));
    }

    /**
     * Changes only the label's text colour. Whether the go icon accepts taps is set separately
     * through followIcon.setEnabled.
     */
    private void setStartButtonEnabled(boolean enabled) {
        if (enabled) {
            binding.messageButton.setTextColor(getResources().getColor(R.color.turntable_go_enable));
        } else {
            binding.messageButton.setTextColor(getResources().getColor(R.color.turntable_go_disable));
        }
    }


}
