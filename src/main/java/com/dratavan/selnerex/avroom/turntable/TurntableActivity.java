/*
 * Shows and drives a voice room's spinning-wheel game in which joiners pay a coin fee and the
 * wheel picks one joiner per round until a winner remains. refreshState is the hub: it fetches the
 * room's game once through loadGame, then picks idle (phase 1), waiting (phase 2) or running
 * (phase 3) views from the game status and rebuilds the wheel for the current round. Button
 * handlers call TurntableModel to create, join, start or cancel a game, and EventBus update events
 * reload the game or close the screen. In the running phase spinWheel and the wheel's rotate
 * callback loop: each result shows the joiner picked that round, removes them by rebuilding the
 * wheel for the next round, and spins again, until the final round shows the winner and closes the
 * screen. Status values 0, 2 and 4 mean no live game; 1 is waiting and 3 is running.
 */
package com.dratavan.selnerex.avroom.turntable;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.common.widget.dialog.InsufficientBalanceDialogs;
import com.dratavan.selnerex.databinding.ActivityTurntableBinding;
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
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.room.turntable.TurntableGame;
import com.dratavan.xchat_android_core.room.turntable.TurntableUpdateEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.HandlerUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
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

@BindLayout(R.layout.activity_turntable)
public class TurntableActivity extends BaseBindingActivity<ActivityTurntableBinding> {
    /**
     * ARGB colour ints used both as wheel segment colours and as the keys of slotUsed; a joiner
     * keeps one colour for the whole game. All entries are non-zero, which uidSlotMap relies on
     * because it uses 0 to mean "no colour yet".
     */
    Integer[] wheelColors = new Integer[]{-8257545, -10559241, -16335360, -479404, -2944284, -1099401, -2322180, -9145624, -14770436};
    WheelSurfView wheelView;

    /**
     * Colour to "already given to a joiner" flag. It is filled in wheelColors order in onCreate,
     * so new joiners take the first free colour in that order.
     */
    private LinkedHashMap<Integer, Boolean> slotUsed;
    /**
     * Maps a joiner uid, parsed as an int, to the colour picked for it, so the same person keeps
     * the same segment colour across rounds when the wheel is rebuilt. It is created lazily in
     * setupWheel.
     */
    private SparseIntArray uidSlotMap;

    TurntableCoinAdapter joinerAdapter;

    /**
     * Current server game, or null when there is none or its status is 0, 2 or 4; refreshState and
     * the rotate callback both branch on null.
     */
    private TurntableGame game;
    /**
     * Copy of the game's joiners with earlier rounds' picks removed; setupWheel rebuilds it each
     * round, and its order is the wheel's segment order.
     */
    private List<TurntableGame.TurntableJoiner> joiners;
    /**
     * Ensures refreshState starts at most one loadGame from the no-game path, so a reply that
     * nulls game again does not trigger an endless reload loop.
     */
    private boolean gameRequested = false;
    private Drawable circleDrawable;
    private Drawable circleDrawableAlt;
    /**
     * 1 = idle, 2 = waiting for joiners, 3 = running; handleClose reads it to decide whether to
     * ask before closing.
     */
    private int phase = 1;
    /**
     * Fee in coins for a new game. It is parsed from the selected coin option's text or set by a
     * fee-list item click, and is sent with applyGame.
     */
    private int entryFee = 0;
    /**
     * Whether the starter also pays and joins when creating a game; when false, handleGo skips the
     * balance check. toggleJoin flips it.
     */
    private boolean joinEnabled = true;
    /**
     * 1-based round number. It drives how many earlier picks setupWheel removes and whether the
     * rotate result is the final one.
     */
    private int currentRound = 1;

    /**
     * Zero-based index into joiners of this round's pick, read from the game's result list; -1
     * means the server has no result for this round yet, and spinWheel then does nothing.
     */
    private int winnerSlot = 1;
    /**
     * Set from the last update event. When true, a running game is shown with a three-second
     * countdown before the spin; when false, the spin starts almost at once.
     */
    public boolean startMsg = false;

    /**
     * Asks the server to cancel the current user's game in this room. The screen closes only on
     * success; a failure or error leaves it open and shows the message.
     */
    private void cancelGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            toast(R.string.roominfo_null_re_enter_again);
            return;
        }

        getDialogManager().showProgressDialog();
        // The disposable is added to mCompositeDisposable so the request goes away with the
        // screen's other subscriptions.
        TurntableModel.get().cancelGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ServiceResult serviceResult) {
                getDialogManager().dismissDialog();
                if (serviceResult.isSuccess()) {
                    finish();
                } else {
                    toast(serviceResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialogManager().dismissDialog();
                toast(e.getMessage());
            }
        });
    }

    /**
     * Fetches the room's game and feeds it back into refreshState. A missing room closes the
     * screen, because every later step needs the room uid.
     */
    private void loadGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            finish();
            return;
        }

        TurntableModel.get().getGame(AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<TurntableGame>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(TurntableGame serviceResult) {
                game = serviceResult;
                // Finished, expired or cancelled games (status 0, 2 or 4) are treated like no
                // game, so refreshState shows the idle panel. gameRequested is already true by
                // then, so this does not loop.
                if (game.getStatus() == 0
                        || game.getStatus() == 2
                        || game.getStatus() == 4) {
                    game = null;
                }
                refreshState();
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }
        });
    }

    /**
     * Despite its name, fills the coin-fee banner, not the joiner list: with no game it loads the
     * server's fee options into joinerAdapter; otherwise it shows the fixed default coin layout.
     */
    private void loadJoiners() {
        if (game == null) {
            TurntableModel.get().getFeeList().subscribe(new SingleObserver<List<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mCompositeDisposable.add(d);
                }

                @Override
                public void onSuccess(List<String> strings) {
                    if (!CollectionUtils2.isEmpty(strings)) {
                        // game is checked again because loadGame may have set it while the fee
                        // list request was in flight.
                        if (game == null) {
                            mBinding.defaultCoinLayout.setVisibility(View.GONE);
                            mBinding.bannerLayout.setVisibility(View.VISIBLE);
                            joinerAdapter.setItems(strings);
                            // Preselects the second fee when there are two or more; for example, a
                            // list of 100, 500 and 1000 selects 500. A single entry selects index
                            // 0.
                            joinerAdapter.selectItem((strings.size() <= 1) ? 0 : 1);
                        } else {
                            mBinding.defaultCoinLayout.setVisibility(View.VISIBLE);
                            mBinding.bannerLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mBinding.defaultCoinLayout.setVisibility(View.VISIBLE);
                        mBinding.bannerLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mBinding.defaultCoinLayout.setVisibility(View.VISIBLE);
                    mBinding.bannerLayout.setVisibility(View.GONE);
                }
            });
        } else {
            mBinding.defaultCoinLayout.setVisibility(View.VISIBLE);
            mBinding.bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins another user's waiting game. The go button is turned off before the request. It stays
     * grey only on success, so a user who has joined cannot tap again, and it is turned back on
     * for any failure.
     */
    private void joinGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            toast(R.string.roominfo_null_re_enter_again);
            return;
        }

        mBinding.followIcon.setEnabled(false);
        getDialogManager().showProgressDialog();
        TurntableModel.get().joinGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ServiceResult serviceResult) {
                getDialogManager().dismissDialog();
                if (serviceResult.isSuccess()) {
                    toast(R.string.success);
                    mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_grey);
                    mBinding.followIcon.setEnabled(false);
                    updateGoTextColor(false);
                } else {
                    toast(serviceResult.getMessage());
                    mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                    mBinding.followIcon.setEnabled(true);
                    updateGoTextColor(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialogManager().dismissDialog();
                toast(e.getMessage());
                mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                mBinding.followIcon.setEnabled(true);
                updateGoTextColor(true);
            }
        });
    }

    /**
     * The starter of a waiting game (phase 2) gets a confirm dialog that cancels the game before
     * closing. Idle screens, screens with no game and users who did not start the game simply
     * close. For the starter in phase 3, neither branch runs, so the tap does nothing.
     */
    private void handleClose() {
        if (phase == 1 || game == null || (game != null && game.getStarterUid() != ModelHelper.getModel(IAuthModel.class).getCurrentUid())) {
            finish();
        } else if (phase == 2) {
            getDialogManager().showOkCancelDialog((CharSequence) getString(R.string.turntable_close_tips),
                    (CharSequence) getString(R.string.ok), (CharSequence) getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                        @Override
                        public void onOk() {
                            cancelGame();
                        }

                        @Override
                        public void onCancel() {
                            // The listener itself is passed as the event source, because this runs
                            // inside the anonymous class, not the activity.
                            DialogEventPublisher.postCancelEvent(this);
                        }

                        @Override
                        public void dismiss() {
                            DialogEventPublisher.postDismissEvent(this);
                        }
                    });
        }
    }

    /**
     * Handles the go button, whose meaning depends on state. With no game, only a room owner or
     * admin can create one. The starter of a waiting game can start it once at least two people
     * have joined. Anyone else can join if not already in the list and their wallet covers the
     * game fee.
     */
    private void handleGo() {
        if (game == null) {
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {

                if (joinEnabled) {
                    // The wallet is fetched in init; until that arrives the tap is ignored instead
                    // of guessing a balance.
                    if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo() == null) {
                        return;
                    }

                    // A balance exactly equal to the fee is enough: 500 coins with entryFee 500
                    // shows the confirm dialog, while 499 shows the top-up dialog.
                    if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo().goldNum >= entryFee) {
                        getDialogManager().showOkCancelDialog((CharSequence) getString(R.string.turntable_need_coins_tips, String.valueOf(entryFee)),
                                (CharSequence) getString(R.string.ok), (CharSequence) getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                    @Override
                                    public void onOk() {
                                        startGame();
                                    }

                                    @Override
                                    public void onCancel() {
                                        DialogEventPublisher.postCancelEvent(this);
                                    }

                                    @Override
                                    public void dismiss() {
                                        DialogEventPublisher.postDismissEvent(this);
                                    }
                                });
                    } else {
                        InsufficientBalanceDialogs.showChargeDialog(context, getDialogManager());
                    }
                } else {
                    // When the starter does not join, there is nothing to pay, so the game is
                    // created with no balance check or confirm.
                    startGame();
                }
            }
        } else {
            if (game.getStarterUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                if (game.getStatus() == 1) {
                    // The server status must still be 1 (waiting), and at least two joiners are
                    // needed before the start request is sent.
                    if (!CollectionUtils2.isEmpty(game.getJoiners()) && game.getJoiners().size() >= 2) {
                        requestStart();
                    }
                }
            } else {
                // Someone already in the joiner list is silently ignored, so no one can pay twice.
                for (TurntableGame.TurntableJoiner j : game.getJoiners()) {
                    if (j.uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                        return;
                    }
                }
                if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo() == null) {
                    return;
                }

                if (ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo().goldNum >= game.getFee()) {
                    getDialogManager().showOkCancelDialog((CharSequence) getString(R.string.turntable_need_coins_tips, String.valueOf(game.getFee())),
                            (CharSequence) getString(R.string.ok), (CharSequence) getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
                                @Override
                                public void onOk() {
                                    joinGame();
                                }

                                @Override
                                public void onCancel() {
                                    DialogEventPublisher.postCancelEvent(this);
                                }

                                @Override
                                public void dismiss() {
                                    DialogEventPublisher.postDismissEvent(this);
                                }
                            });
                } else {
                    InsufficientBalanceDialogs.showChargeDialog(context, getDialogManager());
                }
            }
        }
    }

    /**
     * Creates a new game with the chosen entryFee and the join flag, then announces it to the
     * public chat hall on success. The go button stays off after success, so a second tap cannot
     * create a duplicate game.
     */
    private void startGame() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            toast(R.string.roominfo_null_re_enter_again);
            return;
        }

        mBinding.followIcon.setEnabled(false);
        getDialogManager().showProgressDialog();
        TurntableModel.get().applyGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                AvRoomDataManager.get().getCurrentRoomInfo().getUid(), entryFee, joinEnabled).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ServiceResult serviceResult) {
                getDialogManager().dismissDialog();
                if (serviceResult.isSuccess()) {
                    sendTurntableMessage();
                } else {
                    toast(serviceResult.getMessage());
                    mBinding.followIcon.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialogManager().dismissDialog();
                toast(e.getMessage());
                mBinding.followIcon.setEnabled(true);
            }
        });

        // This event is logged each time the request is sent, whatever the server answers.
        StatisticManager.Instance().umengEvent(
                "RoomPage_Game_LuckyWheel_StartClick",
                "A120109-转盘游戏发起次数"
        );
    }

    /**
     * Announces the new game to the public chat hall with a custom attachment. The local
     * TurntableGame hides the field of the same name and carries only the room title and uid.
     */
    private void sendTurntableMessage() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        TurntableAttachment attachment = new TurntableAttachment(47, 471);
        TurntableGame game = new TurntableGame();
        game.setRoomName(AvRoomDataManager.get().getCurrentRoomInfo().title);
        game.setRoomUid(AvRoomDataManager.get().getCurrentRoomInfo().getUid());
        attachment.setTurntableGame(game);
        IMMessage message = new IMMessage.Builder(IMMessage.MessageType.CUSTOM,
                IMMessage.SessionType.CHATROOM, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid()))
                .builderCustomMessage(attachment);
        ModelHelper.getModel(IPublicChatHallModel.class).sendChatRoomMessage(message, true)
                .subscribe((aVoid, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    } else {
                        // The message goes into the local chat hall list only after the send
                        // succeeds, so a failed send never shows up there.
                        PublicChatHallDataManager.get().pushMyMessage(message);
                    }
                });
    }

    /**
     * Resets the panel for creating a game: zero joiners out of TurntableModel.maxPlayers, total
     * fee 0, and the second coin option preselected. The last step also sets entryFee from that
     * option's text.
     */
    private void showIdleState() {
        phase = 1;
        mBinding.chatIcon.setVisibility(View.GONE);
        mBinding.moreIcon.setVisibility(View.VISIBLE);
        mBinding.giftButton.setText("0/" + TurntableModel.maxPlayers);
        mBinding.totalFeeText.setText("0");
        selectCoinOption(1, false, Integer.valueOf(mBinding.followingButton.getText().toString()));
    }


    /**
     * Waiting view. The starter sees the start button, which is only active with at least two
     * joiners. Someone who has joined sees it greyed out. Anyone else sees an active join button.
     * The coin row is cut down to the game's own fee.
     */
    private void showWaitingState() {
        phase = 2;
        mBinding.chatIcon.setVisibility(View.VISIBLE);
        mBinding.moreIcon.setVisibility(View.GONE);

        if (game.getStarterUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
            mBinding.messageButton.setText(R.string.turntable_start);
            if (game.getJoiners() == null || game.getJoiners().size() < 2) {
                mBinding.moreIcon.setVisibility(View.VISIBLE);
                mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_grey);
                mBinding.followIcon.setEnabled(false);
                updateGoTextColor(false);
            } else {
                mBinding.moreIcon.setVisibility(View.GONE);
                mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                mBinding.followIcon.setEnabled(true);
                updateGoTextColor(true);
            }
        } else {
            // A linear scan, so it also copes with a joiner list that has not been loaded yet and
            // is null.
            boolean joined = false;

            if (game.getJoiners() != null) {
                for (TurntableGame.TurntableJoiner u : game.getJoiners()) {
                    if (u.uid == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                        joined = true;
                    }
                }
            }

            if (joined) {
                mBinding.messageButton.setText(R.string.turntable_start);
                mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_grey);
                mBinding.followIcon.setEnabled(false);
                updateGoTextColor(false);
            } else {
                mBinding.messageButton.setText(R.string.turntable_join);
                mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
                mBinding.followIcon.setEnabled(true);
                updateGoTextColor(true);
            }
        }

        // A null or empty list counts as 0; for example, 3 joiners and a maximum of 6 read as
        // "3/6".
        int i = CollectionUtils2.isEmpty(game.getJoiners()) ? 0 : game.getJoiners().size();
        mBinding.giftButton.setText(i + "/" + game.getMaxNum());
        mBinding.totalFeeText.setText(game.getTotalFee() + "");
        mBinding.startOptionLayout.setVisibility(View.GONE);
        mBinding.signatureText.setVisibility(View.VISIBLE);
        selectCoinForFee(game.getFee());
    }

    /**
     * Running view: shows the counts and the fee, turns off the go button and hides the fee
     * choice, since nothing can be changed once spinning has begun.
     */
    private void showRunningState() {
        phase = 3;
        mBinding.chatIcon.setVisibility(View.VISIBLE);
        mBinding.moreIcon.setVisibility(View.GONE);
        int i = CollectionUtils2.isEmpty(game.getJoiners()) ? 0 : game.getJoiners().size();
        mBinding.giftButton.setText(i + "/" + game.getMaxNum());
        mBinding.totalFeeText.setText(game.getTotalFee() + "");
        selectCoinForFee(game.getFee());
        mBinding.followIcon.setImageResource(R.mipmap.ic_turntable_start);
        mBinding.followIcon.setEnabled(false);
        mBinding.messageButton.setEnabled(true);
        mBinding.startOptionLayout.setVisibility(View.GONE);
        mBinding.signatureText.setVisibility(View.VISIBLE);
    }

    /**
     * Three-second countdown in large text on the go label, then one spin. The first tick shows
     * "3", because about 2999 ms left gives 2999 / 1000 + 1 = 3. refreshState sets the text size
     * back to 18sp later.
     */
    private void startCountdown() {
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.messageButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                mBinding.messageButton.setText(String.valueOf(((millisUntilFinished / 1000) + 1)));
            }

            @Override
            public void onFinish() {
                mBinding.messageButton.setText("");
                spinWheel();
            }
        }.start();
    }

    /**
     * Asks the server to start the waiting game. It does not spin here; the spin comes once a
     * later update event reloads the game with status 3. Only the analytics events depend on
     * whether the request succeeds.
     */
    private void requestStart() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            toast(R.string.roominfo_null_re_enter_again);
            return;
        }

        mBinding.followIcon.setEnabled(false);
        getDialogManager().showProgressDialog();
        TurntableModel.get().startGame(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                AvRoomDataManager.get().getCurrentRoomInfo().getUid()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ServiceResult serviceResult) {
                getDialogManager().dismissDialog();
                if (serviceResult.isSuccess()) {
                    StatisticManager.Instance().umengEvent(
                            "RoomPage_Game_LuckyWheel_StartSucceed_Times",
                            "A120110-转盘游戏开启成功次数"
                    );
                    Map<String, String> map = new HashMap<>();
                    map.put("startRecordId", String.valueOf(game.getStartRecordId()));
                    // Counts the joiners known locally when the request returns; the server may
                    // since have seen more or fewer.
                    map.put("joinNum", String.valueOf(game.getJoiners().size()));
                    StatisticManager.Instance().umengEvent(
                            "RoomPage_Game_LuckyWheel_StartSucceed_Numbers",
                            "A120111-转盘成功开启人数",
                            map
                    );
                } else {
                    toast(serviceResult.getMessage());
                    mBinding.followIcon.setEnabled(true);
                    StatisticManager.Instance().umengEvent(
                            "RoomPage_Game_LuckyWheel_StartFailed_Times",
                            "A120112-转盘游戏开启失败次数"
                    );
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialogManager().dismissDialog();
                toast(e.getMessage());
                mBinding.followIcon.setEnabled(true);
                StatisticManager.Instance().umengEvent(
                        "RoomPage_Game_LuckyWheel_StartFailed_Times",
                        "A120112-转盘游戏开启失败次数"
                );
            }
        });
    }

    /**
     * Spins the wheel to the segment of this round's pick, and hides the go controls while it
     * turns. It does nothing when the server has not yet given a result for the round (winnerSlot
     * -1).
     */
    private void spinWheel() {
        if (winnerSlot == -1) return;

        mBinding.followIcon.setVisibility(View.GONE);
        mBinding.messageButton.setVisibility(View.GONE);

        // winnerSlot is zero-based, and nextSlotIndex expects it one-based, hence the +1.
        wheelView.rotateTo(nextSlotIndex(joiners.size(), winnerSlot + 1));
    }

    /**
     * Turns a 1-based joiner position i into the wheel's rotation target by counting the other way
     * round from the first segment, which always maps to 1. For example, with size 5: i = 1 gives
     * 1, i = 2 gives 5 and i = 3 gives 4 (5 + 2 − 3).
     */
    private int nextSlotIndex(int size, int i) {
        if (i == 1) return i;
        i = size + 2 - i;
        return i;
    }

    /**
     * Flips whether the starter joins their own game, and switches the toggle icon to match. The
     * value is sent with the next applyGame.
     */
    private void toggleJoin() {
        if (joinEnabled) {
            joinEnabled = false;
            mBinding.joinSwitchIcon.setImageResource(R.mipmap.ic_turntable_off);
        } else {
            joinEnabled = true;
            mBinding.joinSwitchIcon.setImageResource(R.mipmap.ic_turntable_on);
        }
    }

    /**
     * Central refresh, called on create and after each loadGame. It first resets the label size
     * that the countdown enlarged. Then it shows idle and fetches once when there is no game;
     * shows idle for owners and admins and closes for others when the game has ended; and
     * otherwise closes on a negative num or rebuilds the wheel and shows waiting or running.
     * loadJoiners always runs last to match the coin row to the state.
     */
    protected void refreshState() {
        mBinding.messageButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (game == null) {
            showIdleState();
            if (!gameRequested) {
                gameRequested = true;
                loadGame();
            }
        } else {
            if (game.getStatus() == 0 || game.getStatus() == 2 || game.getStatus() == 4) {
                if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                    showIdleState();
                } else {
                    TurntableModel.active = false;
                    finish();
                }
            } else {
                if (game != null && game.getNum() < 0) {
                    TurntableModel.active = false;
                    finish();
                    return;
                }
                // Round numbers below 1 are raised to 1 and written back to the game, so
                // setupWheel and the rotate callback count from 1.
                currentRound = (game.getCurrentRound() > 1) ? game.getCurrentRound() : 1;
                game.setCurrentRound(currentRound);
                // The wheel is built before the state view, because spinWheel and the countdown
                // need wheelView, joiners and winnerSlot for this round.
                setupWheel(currentRound);
                if (game.getStatus() == 1) {
                    showWaitingState();
                } else if (game.getStatus() == 3) {
                    showRunningState();
                    if (!startMsg) {
                        // Without a start message the screen was probably opened on a game that is
                        // already running, so it spins after a short 300 ms delay with no
                        // countdown.
                        HandlerUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinWheel();
                            }
                        }, 300L);
                    } else {
                        startCountdown();
                    }
                }
            }
        }
        loadJoiners();
    }

    /**
     * Close request sent over EventBus: marks the model inactive and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeTurntable(TurntablePlaceholder event) {
        LogUtil.i("032t", "CloseTurntableEvent");
        TurntableModel.active = false;
        finish();
    }

    /**
     * Every way out of the screen goes through here, so each one gets the same zoom exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Starts the blinking ring, in which the header background switches between two drawables
     * every 300 ms, and sets up the horizontal fee list. It also refreshes the wallet so that
     * handleGo's balance checks have data.
     */
    @Override
    protected void init() {
        circleDrawable = getResources().getDrawable(R.mipmap.ic_turntable_circle);
        circleDrawableAlt = getResources().getDrawable(R.mipmap.ic_turntable_circle2);

        mBinding.headerLayout.setBackground(circleDrawable);

        // alternate the two ring backgrounds every 300 ms
        Observable.interval(0L, 300L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    // Which drawable comes next; it is flipped only when a change was actually
                    // posted.
                    boolean showPrimary = true;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The checks run again inside the Runnable, because onDestroy may null the
                        // drawables between the tick and the main-thread run. The casts rely on
                        // both mipmaps loading as BitmapDrawable.
                        if (showPrimary && circleDrawable != null && !((BitmapDrawable) circleDrawable).getBitmap().isRecycled()) {
                            HandlerUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (circleDrawable != null && !((BitmapDrawable) circleDrawable).getBitmap().isRecycled()) {
                                        mBinding.headerLayout.setBackground(circleDrawable);
                                    }
                                }
                            });
                            showPrimary = false;
                        } else if (circleDrawableAlt != null && !((BitmapDrawable) circleDrawableAlt).getBitmap().isRecycled()) {
                            HandlerUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (circleDrawableAlt != null && !((BitmapDrawable) circleDrawableAlt).getBitmap().isRecycled()) {
                                        mBinding.headerLayout.setBackground(circleDrawableAlt);
                                    }
                                }
                            });
                            showPrimary = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        mBinding.joinerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        joinerAdapter = new TurntableCoinAdapter();
        mBinding.joinerList.addItemDecoration(new HorizontalEdgeDecoration(DensityUtils.dpToPx(context, 2.5f), false, false));
        mBinding.joinerList.setAdapter(joinerAdapter);

        joinerAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // The list items are fee strings, so a tapped item becomes the new game's entry
                // fee directly.
                entryFee = Integer.valueOf(data);
            }
        });
        ModelHelper.getModel(IPayModel.class).getMyRemoteWalletInfo().compose(bindToLifecycle()).subscribe();
    }

    /**
     * Leaving with back, like the minimise button, leaves TurntableModel.active true, whereas
     * close, logout and end events set it to false.
     */
    @Override
    public void onBackPressed() {
        TurntableModel.active = true;
        super.onBackPressed();
    }

    @Override
    protected void showNoticeDialog() {

    }

    /**
     * Taps on the four fixed coin options parse the option's own label as the fee, so those labels
     * must hold plain integers, or Integer.valueOf throws.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                handleClose();
                break;
            case R.id.iv_go:
            case R.id.iv_join: // the go button's id in ActivityTurntableBindingImpl
                handleGo();
                break;
            case R.id.ll_join:
                toggleJoin();
                break;
            case R.id.iv_mini:
                TurntableModel.active = true;
                finish();
                break;
            case R.id.ll_start_coin1:
                selectCoinOption(0, false, Integer.valueOf(mBinding.fansButton.getText().toString()));
                break;
            case R.id.ll_start_coin2:
                selectCoinOption(1, false, Integer.valueOf(mBinding.followingButton.getText().toString()));
                break;
            case R.id.ll_start_coin3:
                selectCoinOption(2, false, Integer.valueOf(mBinding.visitorButton.getText().toString()));
                break;
            case R.id.ll_start_coin4:
                selectCoinOption(3, false, Integer.valueOf(mBinding.shareButton.getText().toString()));
                break;
            case R.id.iv_help:
                TurntableRulesActivity.start(context);
                break;
            default:
                break;
        }
    }

    /**
     * Registers for EventBus before the first refreshState, so an update or close event that
     * arrives while loadGame is pending is not lost. All colours start as unused.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickListener(this);
        EventBus.getDefault().register(this);
        slotUsed = new LinkedHashMap<>();
        for (int slot : wheelColors) {
            slotUsed.put(slot, false);
        }
        refreshState();
    }

    /**
     * Nulling the ring drawables makes any timer tick or posted Runnable still pending skip the
     * change after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        circleDrawable = null;
        circleDrawableAlt = null;
    }

    /**
     * A logout ends the session, so the game screen closes and the model is marked inactive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        TurntableModel.active = false;
        finish();
    }

    /**
     * Server push for the game. An end, expired or cancel attachment, or a game that is null or
     * has status 0, 2 or 4, clears the model's game and closes. Any other case refetches the whole
     * game through loadGame, not trusting the event's copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurntableUpdateEvent(TurntableUpdateEvent turntableStartEvent) {
        // Stored before anything else, so the refreshState that loadGame triggers knows whether to
        // count down.
        startMsg = turntableStartEvent.startMsg;
        if (turntableStartEvent.turntableAttachment.getSecond() != CustomAttachment.CUSTOM_MSG_GameWheel_End
                && turntableStartEvent.turntableAttachment.getSecond() != CustomAttachment.CUSTOM_MSG_GameWheel_Expired
                && turntableStartEvent.turntableAttachment.getSecond() != CustomAttachment.CUSTOM_MSG_GameWheel_Cancel) {
            TurntableGame turntableGame = turntableStartEvent.turntableGame;
            if (turntableGame != null && turntableGame.getStatus() != 0
                    && turntableStartEvent.turntableGame.getStatus() != 2
                    && turntableStartEvent.turntableGame.getStatus() != 4) {
                loadGame();
                return;
            }
        }

        TurntableModel.get().clearGame();
        TurntableModel.active = false;
        finish();
    }

    /**
     * Green-or-grey label colour that goes with the go button's enabled state.
     */
    private void updateGoTextColor(boolean enable) {
        if (enable) {
            mBinding.messageButton.setTextColor(getResources().getColor(R.color.turntable_go_enable));
        } else {
            mBinding.messageButton.setTextColor(getResources().getColor(R.color.turntable_go_disable));
        }
    }

    /**
     * Rebuilds the wheel view for a round. It removes the joiners picked in earlier rounds, gives
     * each remaining joiner a stable colour, swaps in a new wheel view with a fresh rotate
     * listener, and finally sets winnerSlot for this round.
     */
    private void setupWheel(int round) {
        joiners = new ArrayList<>(game.getJoiners());

        // 如果轮次不为1, 就把已经中奖的人抽离到合适位置
        if (round != 1 && !CollectionUtils2.isEmpty(game.getGameResult())) {
            for (int i = 1; i < round; i++) {
                if (game.getGameResult().size() >= i && joiners.size() > 2) {
                    // gameResult holds indexes into the list as it shrinks, so they are removed in
                    // order. For example, joiners A, B, C, D with results [1, 0] at round 3:
                    // removing 1 drops B to leave A, C, D, then removing 0 drops A to leave C, D.
                    // intValue() makes this remove by index, not by object. Nothing is removed
                    // once only two remain.
                    joiners.remove(game.getGameResult().get(i - 1).intValue());
                }
            }
        }

        List<Bitmap> images = new ArrayList<>();
        List<Integer> slots = new ArrayList<>();
        for (TurntableGame.TurntableJoiner joiner : joiners) {
            if (joiner.avatarBitmap == null) {
                // Joiners whose avatar bitmap has not been loaded get the default avatar, so the
                // icon list always lines up with joiners.
                images.add(BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));
            } else {
                images.add(joiner.avatarBitmap);
            }

            if (uidSlotMap == null) {
                uidSlotMap = new SparseIntArray();
            }

            // SparseIntArray returns 0 for missing keys, and no wheel colour is 0, so 0 here means
            // this uid has no colour yet.
            if (uidSlotMap.get(Integer.valueOf(joiner.uid + "")) == 0) {
                // Takes the first unused colour in wheelColors order and marks it used for the
                // rest of the game; once all nine colours are taken, no colour is added for a
                // joiner.
                for (int slot : slotUsed.keySet()) {
                    if (!slotUsed.get(slot)) {
                        slotUsed.put(slot, true);
                        slots.add(slot);
                        uidSlotMap.put(Integer.valueOf(joiner.uid + ""), slot);
                        break;
                    }
                }
            } else {
                slots.add(uidSlotMap.get(Integer.valueOf(joiner.uid + "")));
            }
        }

        int maxJoiners = joiners.size();
        mBinding.giftButton.setText(maxJoiners + "/" + game.getMaxNum());

        String[] nicks = new String[maxJoiners];
        for (int i = 0; i < joiners.size(); i++) {
            nicks[i] = joiners.get(i).nick;
        }
        // Segment colours follow the same order as joiners, nicks and images, so segment n shows
        // joiner n.
        Integer[] slotnum = slots.toArray(new Integer[joiners.size()]);

        WheelSurfView.WheelConfig wheelConfig = new WheelSurfView.WheelConfig();

        wheelConfig.setColors(slotnum);
        wheelConfig.setTextColor(0xFFFFFFFF);
        wheelConfig.setShowText(false);
        wheelConfig.setDeses(nicks);
        wheelConfig.setIcons(images);
        wheelConfig.setType(1);
        wheelConfig.setTypeNum(maxJoiners);
        wheelConfig.setRotateTime(2360L);
        wheelConfig.build();

        // A new wheel is inflated each round and replaces the old one in actionRow4, so the old
        // wheel's listener is dropped along with it.
        final View wsRoot = LayoutInflater.from(this).inflate(R.layout.layout_turntable, null);
        wheelView = wsRoot.findViewById(R.id.ws_turntable);
        mBinding.actionRow4.removeAllViews();
        mBinding.actionRow4.addView(wsRoot);

        wheelView.setRotateListener(new RotateListener() {
            @Override
            public void onRotateResult(int slot, String text) {
                if (game == null) {
                    return;
                }

                if (CollectionUtils2.isEmpty(game.getJoiners())) {
                    return;
                }

                if (winnerSlot == -1) {
                    return;
                }

                if (currentRound >= game.getJoiners().size() - 1) {
                    TurntableGame.TurntableJoiner winner = null;
                    for (TurntableGame.TurntableJoiner j : game.getJoiners()) {
                        // The winner is looked up by the server's winUid in the full joiner list,
                        // not by wheel position.
                        if (j.uid == game.getWinUid()) {
                            winner = j;
                            break;
                        }
                    }
                    if (winner != null) {
                        mBinding.nameText.setText(winner.nick);
                        mBinding.avatarImage.setImageBitmap(winner.avatarBitmap);
                    } else if (joiners.size() >= 2) {
                        // Fallback when winUid matches nobody: this round's pick is dropped and
                        // the first remaining joiner is shown.
                        joiners.remove(winnerSlot);
                        mBinding.nameText.setText(joiners.get(0).nick);
                        mBinding.avatarImage.setImageBitmap(joiners.get(0).avatarBitmap);
                    } else {
                        mBinding.nameText.setText("");
                        mBinding.avatarImage.setImageResource(R.drawable.default_avatar);
                    }

                    mBinding.crownIcon.setVisibility(View.VISIBLE);
                    mBinding.medalIcon.setVisibility(View.GONE);
                    mBinding.ageText.setVisibility(View.VISIBLE);
                    mBinding.idText.setVisibility(View.GONE);
                    mBinding.tagRow.setVisibility(View.VISIBLE);
                    mBinding.reportButton.setText(game.getTotalFee() + "");

                    mBinding.winnerLightImage.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.comm_loading);
                    mBinding.winnerLightImage.setAnimation(anim);
                    anim.start();

                    SVGAParser parser = new SVGAParser(context);
                    parser.decodeFromAssets("anim_ribbon.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onComplete(final SVGAVideoEntity videoItem) {
                            mBinding.svgaGift.setVisibility(View.VISIBLE);
                            mBinding.svgaGift.setClearsAfterStop(true);

                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mBinding.svgaGift.setImageDrawable(drawable);
                            mBinding.svgaGift.startAnimation();
                        }
                    });

                    HandlerUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.bodyLayout.setVisibility(View.GONE);
                            finish();
                        }
                    }, 5160L);
                } else {
                    // Read before setupWheel below, which replaces joiners and winnerSlot for the
                    // next round.
                    if (joiners.size() > winnerSlot) {
                        mBinding.nameText.setText(joiners.get(winnerSlot).nick);
                        mBinding.avatarImage.setImageBitmap(joiners.get(winnerSlot).avatarBitmap);
                    } else {
                        mBinding.nameText.setText("");
                        mBinding.avatarImage.setImageResource(R.drawable.default_avatar);
                    }
                    mBinding.crownIcon.setVisibility(View.GONE);
                    mBinding.medalIcon.setVisibility(View.VISIBLE);
                    mBinding.ageText.setVisibility(View.GONE);
                    mBinding.idText.setVisibility(View.VISIBLE);
                    mBinding.tagRow.setVisibility(View.GONE);
                    // The round moves on and the wheel is rebuilt at once, which removes this
                    // round's pick and gives the next winnerSlot; the spin comes after the result
                    // card has been shown for 1180 ms.
                    currentRound++;
                    setupWheel(currentRound);
                    HandlerUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.bodyLayout.setVisibility(View.GONE);
                            spinWheel();
                        }
                    }, 1180L);
                }
                mBinding.bodyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRotateAnimation(ValueAnimator valueAnimator) {

            }

            @Override
            public void onPointerClick(ImageView imageView) {
            }
        });
        wheelView.setConfig(wheelConfig);
        // Set last, after the wheel config, so it uses this round's entry: round r reads
        // gameResult[r − 1], and a missing entry gives -1, which blocks spinWheel.
        if (CollectionUtils2.isEmpty(game.getGameResult()) || game.getGameResult().size() < round) {
            winnerSlot = -1;
        } else {
            winnerSlot = game.getGameResult().get(round - 1);
        }
    }

    /**
     * Maps the game's fee to one of the four fixed coin options: 100, 500, 1000 and 2000 are
     * indexes 0 to 3, and any other fee is shown as a custom value in the first option. For
     * example, 300 gives index -1, so the first option reads "300".
     */
    private void selectCoinForFee(int fee) {
        int selIndex;
        if (fee == 100) {
            selIndex = 0;
        } else if (fee == 500) {
            selIndex = 1;
        } else if (fee == 1000) {
            selIndex = 2;
        } else if (fee == 2000) {
            selIndex = 3;
        } else {
            selIndex = -1;
        }

        selectCoinOption(selIndex, true, fee);
    }

    /**
     * Clears all four coin highlights and then selects one; the selected option's label sets
     * entryFee. With notDraw all four rows are hidden first, so only the selected one shows again.
     * This is used once a game's fee is fixed.
     */
    private void selectCoinOption(int index, boolean notDraw, int customFee) {
        mBinding.statsRow1.setBackground(null);
        mBinding.fansButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));

        mBinding.statsRow2.setBackground(null);
        mBinding.followingButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));

        mBinding.statsRow3.setBackground(null);
        mBinding.visitorButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));

        mBinding.actionRow1.setBackground(null);
        mBinding.shareButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_unsel));

        if (notDraw) {
            mBinding.statsRow1.setVisibility(View.GONE);
            mBinding.statsRow2.setVisibility(View.GONE);
            mBinding.statsRow3.setVisibility(View.GONE);
            mBinding.actionRow1.setVisibility(View.GONE);
        }

        // A custom fee overwrites the first option's label and is then handled as option 0, so
        // entryFee is read back from that label.
        if (index == -1) {
            mBinding.fansButton.setText(String.valueOf(customFee));
            index = 0;
        }

        switch (index) {
            case 0:
                entryFee = Integer.valueOf(mBinding.fansButton.getText().toString());
                mBinding.statsRow1.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                mBinding.fansButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                mBinding.statsRow1.setVisibility(View.VISIBLE);
                break;
            case 1:
                entryFee = Integer.valueOf(mBinding.followingButton.getText().toString());
                mBinding.statsRow2.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                mBinding.followingButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                mBinding.statsRow2.setVisibility(View.VISIBLE);
                break;
            case 2:
                entryFee = Integer.valueOf(mBinding.visitorButton.getText().toString());
                mBinding.statsRow3.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                mBinding.visitorButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                mBinding.statsRow3.setVisibility(View.VISIBLE);
                break;
            case 3:
                entryFee = Integer.valueOf(mBinding.shareButton.getText().toString());
                mBinding.actionRow1.setBackgroundResource(R.drawable.shape_turntable_coin_sel);
                mBinding.shareButton.setTextColor(getResources().getColor(R.color.color_turntable_coin_sel));
                mBinding.actionRow1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posted on EventBus to close the room's turntable panel; TurntableView hides it and clears
     * TurntableModel.active.
     */
    public static class OnClickTurntableBackEvent {
    }
}
