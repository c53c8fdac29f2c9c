/*
 * Shows the room's game panels inside a FrameLayout, one freshly inflated panel at a time in the
 * play container: a game picker, an invitation for the starter or for others, a preparing
 * countdown, a playing panel with a watch button, and result panels for on-mic users or the
 * audience. The panel is chosen from a stage number passed to updateGameView, or from GameEvent
 * and ChangeGameEvent messages received on the main thread from the event bus. Button handlers
 * report a new status through GameModel.updateGameStatus and then send the matching room message.
 * currentView, canCancelPrepare and the two retained bindings are the state these paths share, and
 * refresh and onMicChanged reread mic state to update them.
 */
package com.dratavan.selnerex.avroom.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.LayoutGameInviteOtherBinding;
import com.dratavan.selnerex.databinding.LayoutGameInviteSelfBinding;
import com.dratavan.selnerex.databinding.LayoutGamePlayingBinding;
import com.dratavan.selnerex.databinding.LayoutGamePreparedBinding;
import com.dratavan.selnerex.databinding.LayoutGameResultAudienceBinding;
import com.dratavan.selnerex.databinding.LayoutGameResultBinding;
import com.dratavan.selnerex.databinding.LayoutGameSelectBinding;
import com.dratavan.selnerex.avroom.presenter.HomePartyPresenter;
import com.dratavan.selnerex.avroom.widget.GalleryItemTransformer;
import com.dratavan.selnerex.avroom.widget.GalleryLayoutManager;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.room.game.ChangeGameEvent;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * <p> 房间内的游戏View </p>
 *
 */

public class GameView extends FrameLayout {
    /**
     * Used for string lookups and cast to Activity by the invite-friends button, so the view must
     * be created with an Activity context or that tap throws ClassCastException.
     */
    private Context context;
    /**
     * Last panel passed to showView or assigned from a create method; callers may also store an
     * unshown view here when a create method returns early.
     */
    private View currentView;
    private LayoutGameSelectBinding selectBinding;
    private LayoutGameInviteOtherBinding inviteBinding;
    /**
     * Close button from the outer layout; its listener comes from setCloseClick, and
     * updateGameView hides it for anyone who is not the room owner.
     */
    private TextView closeView;
    /**
     * True only after createInviteSelfView; every other create method resets it, so onMicChanged
     * withdraws an invitation only while the self invitation was the last panel built.
     */
    private boolean canCancelPrepare;
    /**
     * Single slot that showView empties and refills, so at most one panel is shown at a time.
     */
    private FrameLayout playContainer;

    /**
     * Both event subscriptions start in initView and are disposed in onDetachedFromWindow.
     */
    private Disposable gameEventSubscription;
    private Disposable changeGameSubscription;
    /**
     * Holds the delayed URL request started by the prepared panel, so detaching the view can
     * cancel it.
     */
    private final CompositeDisposable preparedSubscriptions = new CompositeDisposable();

    public GameView(@NonNull Context context) {
        this(context, null);
    }

    public GameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with this as parent, so the outer layout is attached directly and the finds
        // below search inside it.
        inflate(getContext(), R.layout.layout_game_view, this);
        playContainer = findViewById(R.id.play_container);
        closeView = findViewById(R.id.tv_close);
        // Handlers run on the main thread because each one inflates views and changes the
        // container.
        gameEventSubscription = EventBusManager.get().toObservable(GameEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleGameEvent);
        changeGameSubscription = EventBusManager.get().toObservable(ChangeGameEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(changeGameEvent -> {
            // A change-game event always returns to the picker, whatever panel is showing.
            currentView = createSelectView();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gameEventSubscription != null) {
            gameEventSubscription.dispose();
        }
        if (changeGameSubscription != null) {
            changeGameSubscription.dispose();
        }
        // clear() disposes the pending two-second timer and its URL request, so a detached view
        // does not launch the game activity or swap panels later; unlike dispose(), it leaves the
        // container usable.
        preparedSubscriptions.clear();
    }

    public void setCloseClick(View.OnClickListener clickListener) {
        closeView.setOnClickListener(clickListener);
    }

    /**
     * Rebuilds the panel from a stage number: 3 shows an invitation, 5 the playing panel, and 2 or
     * any other value the picker. The close button is hidden before the null room check, so that
     * happens even when nothing else changes.
     */
    public void updateGameView(int stage) {
        if (!AvRoomDataManager.get().isRoomOwner()) {
            closeView.setVisibility(GONE);
        }

        // Without room info there is no game to look up, so the current panel stays as it is.
        if(AvRoomDataManager.get().mCurrentRoomInfo == null){
            return;
        }

        switch (stage) {
            case 3:
                // Stages 3 and 5 need the room's game record; without it, nothing is shown.
                if(AvRoomDataManager.get().mCurrentRoomInfo.roomGame == null){
                    return;
                }
                // Game details arrive asynchronously; the callback picks the self invitation when
                // the current uid equals the recorded startUid, so the starter gets a cancel
                // button and others get accept and refuse.
                GameModel.get().getGameInfoById(AvRoomDataManager.get().mCurrentRoomInfo.roomGame.getGameId()).subscribe(gameInfo -> {
                    if (AvRoomDataManager.get().mCurrentRoomInfo.roomGame.startUid == AuthModel.get().getCurrentUid()) {
                        currentView = createInviteSelfView(gameInfo);
                    } else {
                        currentView = createInviteOtherView(gameInfo);
                    }
                });
                break;
            case 5:
                if(AvRoomDataManager.get().mCurrentRoomInfo.roomGame == null){
                    return;
                }
                GameModel.get().getGameInfoById(AvRoomDataManager.get().mCurrentRoomInfo.roomGame.getGameId()).subscribe(gameInfo -> {
                    currentView = createPlayingView(gameInfo);
                });
                break;
            case 2:
            default:
                currentView = createSelectView();
                break;
        }
    }

    /**
     * Maps event types to panels: 1 the invitation for others, 7 the invitation for self, 6 a
     * result, 5 the prepared countdown, 2 the picker; any other type leaves the panel unchanged.
     */
    private void handleGameEvent(GameEvent gameEvent) {
        switch (gameEvent.getType()) {
            case 1:
                currentView = createInviteOtherView(gameEvent.getGameInfo());
                break;
            case 7:
                currentView = createInviteSelfView(gameEvent.getGameInfo());
                break;
            case 6:
                // Users for whom isOwnerOnMic is true get the change and again buttons; everyone
                // else gets the audience panel with follow buttons.
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    currentView = createResultView(gameEvent.getResultInfo());
                } else {
                    currentView = createAudienceResultView(gameEvent.getResultInfo());
                }
                break;
            case 5:
                currentView = createPreparedView(gameEvent.getGameInfo());
                break;
            case 2:
                currentView = createSelectView();
                break;
        }
    }

    public void refresh() {
        refreshControls();
    }

    /**
     * Besides refreshing the buttons, this withdraws the pending invitation when
     * findFreePosition() is 0 or below, canCancelPrepare is set and isOwnerOnMic is false. The
     * pool removal and the status 2 report, with its trailing false, are sent together, and the
     * cancel message goes out only after the status call succeeds.
     */
    public void onMicChanged() {
        refreshControls();

        if (AvRoomDataManager.get().findFreePosition() <= 0 && canCancelPrepare && !AvRoomDataManager.get().isOwnerOnMic()) {
            GameModel.get().removePool(GameModel.get().getGameId()).subscribe();
            GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 2, GameModel.get().getGameId(), GameModel.get().getGameName(), false)
                    .subscribe(s -> {
                        GameModel.get().sendCancelPrepare();
                    });
        }
    }

    /**
     * Bindings stay in their fields after another panel replaces them, so these updates reach the
     * last picker and invitation built, whether or not they are still on screen.
     */
    private void refreshControls() {
        if (selectBinding != null) {
            // Off-mic users see a waiting tip instead of the start button, the same rule
            // createSelectView applies when building.
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                selectBinding.btnStart.setVisibility(GONE);
                selectBinding.waitTip.setVisibility(VISIBLE);
            } else {
                selectBinding.waitTip.setVisibility(GONE);
                selectBinding.btnStart.setVisibility(VISIBLE);
            }
        }

        if (inviteBinding != null) {
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                // Off mic, accept becomes a prepare button and refuse disappears, matching
                // createInviteOtherView.
                inviteBinding.btnAccept.setText(context.getString(R.string.prepare_immediately));
                inviteBinding.btnRefuse.setVisibility(GONE);
            } else {
                inviteBinding.btnAccept.setText(context.getString(R.string.accept));
                inviteBinding.btnRefuse.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows the game name, two seat avatars and a watch button, and stores gameInfo in GameModel.
     * On a null gameInfo it returns an unbound view without showing it.
     */
    private View createPlayingView(GameInfo gameInfo) {
        View playingView = inflate(getContext(), R.layout.layout_game_playing, null);
        // Reset before the early return, so even a call with null clears the flag.
        canCancelPrepare = false;
        if (gameInfo == null || currentView == playingView) {
            return playingView;
        }
        GameModel.get().setGameInfo(gameInfo);

        LayoutGamePlayingBinding binding = DataBindingUtil.bind(playingView);
        binding.tvGameName.setText(gameInfo.getGameName());
        // Mic positions -1 and 0 fill the left and right avatars; an empty or missing seat keeps
        // the layout's default image.
        RoomMicroInfo leftQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
        if (leftQueueInfo != null && !leftQueueInfo.isEmptySeat()) {
            ImageLoadUtils.loadImage(getContext(), leftQueueInfo.getChatroomMember().getUserInfo().getAvatar(), binding.ivLeftAvatar);
        }
        RoomMicroInfo rightQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        if (rightQueueInfo != null && !rightQueueInfo.isEmptySeat()) {
            ImageLoadUtils.loadImage(getContext(), rightQueueInfo.getChatroomMember().getUserInfo().getAvatar(), binding.ivRightAvatar);
        }
        // A fresh watch URL is requested on every tap and opened with startWithAiUid and 0.
        binding.btnWatch.setOnClickListener(view -> {
            GameModel
                    .get()
                    .getWatchGameUrl(AvRoomDataManager.get().getRoomId(), gameInfo.getGameId(), gameInfo.getGameChannel())
                    .subscribe(gameUrlInfo -> {
                        PlayGameActivity.startWithAiUid(getContext(), gameUrlInfo.getUrl(), 0L);
                    });
        });
        showView(playingView);

        return playingView;
    }

    /**
     * The winner layout is used for "not_draw" results and two draw avatars for "draw"; any other
     * result type fills neither.
     */
    private View createResultView(GameResultInfo.ResultBean result) {
        View resultView = inflate(getContext(), R.layout.layout_game_result, null);
        canCancelPrepare = false;
        if (result == null || currentView == resultView) {
            return resultView;
        }

        LayoutGameResultBinding binding = DataBindingUtil.bind(resultView);
        // The game name and the buttons each do their own lookup. The buttons get listeners only
        // when the second lookup completes, so taps made before that do nothing.
        GameModel.get().getGameInfoById(result.getGameId()).subscribe(gameInfo -> {
            binding.tvGameName.setText("- " + gameInfo.getGameName() + " -");
        });
        if ("not_draw".equals(result.getResultType())) {
            // The cached login avatar shows at once and is then reloaded from the user lookup.
            ImageLoadUtils.loadImage(getContext(), UserModel.get().getCacheLoginUserInfo().getAvatar(), binding.ivMyAvatar);
            loadAvatar(AuthModel.get().getCurrentUid(), binding.ivMyAvatar);
            // Only the first winner is compared, so getWinners() must be non-empty here or get(0)
            // throws.
            if (result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                binding.winFlag.setVisibility(VISIBLE);
            }
        } else if ("draw".equals(result.getResultType())) {
            binding.winnerLayout.setVisibility(GONE);
            // A draw needs at least two entries in getUsers().
            loadAvatar(result.getUsers().get(0).getUid(), binding.ivDrawLeftAvatar);
            loadAvatar(result.getUsers().get(1).getUid(), binding.ivDrawRightAvatar);
        }
        GameModel.get().getGameInfoById(result.getGameId()).subscribe(gameInfo -> {
            binding.btnChangeGame.setOnClickListener(v -> { // 换一个游戏
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gameover_changegame_click, "换个游戏");
                // Status 2 is reported first, and the cancel message goes out only once the status
                // call succeeds.
                GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 2, gameInfo.getGameId(), gameInfo.getGameName())
                        .subscribe(s -> {
                            GameModel.get().sendCancelPrepare();
                        });
            });
            binding.btnAgain.setOnClickListener(v -> { // 再一局
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gameover_anotherround_click, "再来一局");
                // Status 3 is also what the picker's start button sends, so "again" goes through
                // the same flow as choosing this game from the picker; the pool add is sent
                // alongside and is not awaited.
                GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 3, gameInfo.getGameId(), gameInfo.getGameName())
                        .subscribe(s -> {
                            GameModel.get().selectGameEnd(gameInfo);
                        });
                if (GameModel.get().cannAddPool()) {
                    GameModel.get().addPool(gameInfo.getGameId()).subscribe();
                }
            });
        });

        showView(resultView);
        return resultView;
    }

    @SuppressLint("CheckResult")
    private View createAudienceResultView(GameResultInfo.ResultBean result) {
        View resultView = inflate(getContext(), R.layout.layout_game_result_audience, null);
        canCancelPrepare = false;
        if (result == null || currentView == resultView) {
            return resultView;
        }

        LayoutGameResultAudienceBinding binding = DataBindingUtil.bind(resultView);
        // Until the lookup for left completes, the left slot shows the current user's cached
        // avatar.
        ImageLoadUtils.loadImage(getContext(), UserModel.get().getCacheLoginUserInfo().getAvatar(), binding.ivLeftAvatar);
        GameModel.get().getGameInfoById(result.getGameId()).subscribe(gameInfo -> {
            binding.tvGameName.setText("- " + gameInfo.getGameName() + " -");
        });
        // In a non-draw result, right stays 0 and the right layout is hidden.
        Long left = 0L, right = 0L;
        if ("not_draw".equals(result.getResultType())) {
            left = result.getWinners().get(0).getUid();
            binding.rightUserLayout.setVisibility(GONE);
        } else {
            left = result.getUsers().get(0).getUid();
            right = result.getUsers().get(1).getUid();
            UserModel.get().getUserInfo(right).subscribe(userInfo -> {
                binding.tvRightNick.setText(userInfo.getNick());
                // A gender of 1 picks the male icon; any other value shows the female icon.
                binding.tvRightNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, (userInfo.getGender() == 1) ? R.drawable.ic_male : R.drawable.ic_female, 0);
                ImageLoadUtils.loadImage(getContext(), userInfo.getAvatar(), binding.ivRightAvatar);
            });
            // The follow button is hidden when isPraised reports that the current user has already
            // praised this uid.
            ModelHelper.getModel(IPraiseModel.class).isPraised(AuthModel.get().getCurrentUid(), right).subscribe(isPraised -> {
                if (isPraised) {
                    binding.btnFollowRight.setVisibility(INVISIBLE);
                }
            });
        }
        UserModel.get().getUserInfo(left).subscribe(userInfo -> {
            binding.tvLeftNick.setText(userInfo.getNick());
            binding.tvLeftNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, (userInfo.getGender() == 1) ? R.drawable.ic_male : R.drawable.ic_female, 0);
            ImageLoadUtils.loadImage(getContext(), userInfo.getAvatar(), binding.ivLeftAvatar);
        });
        ModelHelper.getModel(IPraiseModel.class).isPraised(AuthModel.get().getCurrentUid(), left).subscribe(isPraised -> {
            if (isPraised) {
                binding.btnFollowLeft.setVisibility(INVISIBLE);
            }
        });

        // Copies into effectively final longs, because left and right are reassigned above and
        // lambdas can only capture final locals; the boxed Long is unboxed here.
        long finalLeft = left;
        binding.btnFollowLeft.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gameover_follow_click, "关注按钮");
            // After praise(..., true) succeeds the button is hidden, so the same user cannot be
            // followed twice from this panel.
            ModelHelper.getModel(IPraiseModel.class).praise(finalLeft, true).subscribe(s -> {
                binding.btnFollowLeft.setVisibility(INVISIBLE);
            });
        });
        long finalRight = right;
        binding.btnFollowRight.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gameover_follow_click, "关注按钮");
            ModelHelper.getModel(IPraiseModel.class).praise(finalRight, true).subscribe(s -> {
                binding.btnFollowRight.setVisibility(INVISIBLE);
            });
        });

        showView(resultView);

        return resultView;
    }


    /**
     * Builds the picker. Besides updateGameView and the event handlers, ChangeGameEvent and the
     * prepared countdown call it. It returns without binding when there is no room info.
     */
    public View createSelectView() {
        View selectView = inflate(getContext(), R.layout.layout_game_select, null);
        canCancelPrepare = false;
        if (AvRoomDataManager.get().mCurrentRoomInfo == null || currentView == selectView) {
            return selectView;
        }

        View container = selectView.findViewById(R.id.container);
        // The binding attaches to the inner container, not to the inflated root.
        selectBinding = DataBindingUtil.bind(container);

        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(selectBinding.recyclerView, 0);
        layoutManager.setItemTransformer(new GalleryItemTransformer());

        GameAdapter adapter = new GameAdapter(R.layout.item_room_game, 6);
        // A tap only scrolls to the item; the adapter's selected position changes through the
        // layout manager's listener, which is installed once the list arrives.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectBinding.recyclerView.smoothScrollToPosition(position);
        });
        selectBinding.recyclerView.setAdapter(adapter);

        // 获取房间游戏数据
        GameModel.get().getGameList(AvRoomDataManager.get().getRoomUid()).subscribe(gameList -> {
            layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
                @Override
                public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                    adapter.setSelectedPosition(position);
                }
            });
            adapter.setNewData(gameList);
        });

        selectBinding.btnStart.setOnClickListener(v -> {
            // Nothing can start until the game list has loaded.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                return;
            }
            // The chosen game is the layout manager's current selection.
            GameInfo gameInfo = adapter.getItem(layoutManager.getCurSelectedPosition());
            // Reports status 3 under the room info uid and calls selectGameEnd after success; the
            // pool add, when cannAddPool allows it, is sent alongside.
            GameModel.get().updateGameStatus(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), 3, gameInfo.getGameId(), gameInfo.getGameName())
                    .subscribe(s -> {
                        GameModel.get().selectGameEnd(gameInfo);
                    });
            if (GameModel.get().cannAddPool()) {
                GameModel.get().addPool(gameInfo.getGameId()).subscribe();
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamechose_ready_click, "麦上用户发起按钮");
        });

        // Only the room owner can invite friends; the tap opens the friend picker from the
        // Activity context.
        if (!AvRoomDataManager.get().isRoomOwner()) {
            selectBinding.btnInvite.setVisibility(GONE);
        }
        selectBinding.btnInvite.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamechose_invitation_click, "邀请好友按钮");
            SelectFriendActivity.startSelectFriendOp100((Activity) context);
        });


        if (AvRoomDataManager.get().isOwnerOnMic()) {
            selectBinding.btnStart.setVisibility(VISIBLE);
            selectBinding.waitTip.setVisibility(GONE);
        } else {
            selectBinding.waitTip.setVisibility(VISIBLE);
            selectBinding.btnStart.setVisibility(GONE);
        }

        showView(selectView);
        return selectView;
    }

    private View createInviteOtherView(GameInfo gameInfo) {
        View inviteOtherView = inflate(getContext(), R.layout.layout_game_invite_other, null);
        canCancelPrepare = false;
        if (gameInfo == null || currentView == inviteOtherView) {
            return inviteOtherView;
        }
        // Stored in GameModel before binding, so later calls such as onMicChanged read this game's
        // id and name.
        GameModel.get().setGameInfo(gameInfo);

        inviteBinding = DataBindingUtil.bind(inviteOtherView);
        inviteBinding.setGameInfo(gameInfo);
        if (!AvRoomDataManager.get().isOwnerOnMic()) {
            inviteBinding.btnAccept.setText(context.getString(R.string.prepare_immediately));
            inviteBinding.btnRefuse.setVisibility(GONE);
        } else {
            inviteBinding.btnAccept.setText(context.getString(R.string.accept));
            inviteBinding.btnRefuse.setVisibility(VISIBLE);
        }

        (inviteBinding.btnAccept).setOnClickListener(v -> {
            if (AvRoomDataManager.get().isOwnerOnMic()) { // 麦上用户接收
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamechose_invitation_click, "麦上用户接受按钮");
                startGame(gameInfo);
            } else { // 麦下用户准备
                // An off-mic user can prepare only when findFreePosition() is 0 or below and that
                // seat is not locked. For example, a result of 2 shows the toast, while 0 with an
                // unlocked seat puts the user on seat 0 and starts. Short-circuiting means the
                // seat lookup runs only in the second case, and it must not return null there.
                if (AvRoomDataManager.get().findFreePosition() > 0 || AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(AvRoomDataManager.get().findFreePosition()).isMicLock()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamematching_ready_click, "麦下用户准备按钮");
                    ToastUtil.show(getContext().getString(R.string.can_play_game_on_the_wheat));
                    return;
                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamematching_ready_click, "麦下用户准备按钮");
                // Going up on the mic and starting the game are sent without waiting for each
                // other.
                new HomePartyPresenter().upMic(AvRoomDataManager.get().findFreePosition(), "" + AuthModel.get().getCurrentUid(), false);
                startGame(gameInfo);
            }
        });

        (inviteBinding.btnRefuse).setOnClickListener(v -> {
            // Refusal on the mic removes the pool entry, reports status 2, and sends the cancel
            // message after that succeeds; off-mic users only get a toast.
            if (AvRoomDataManager.get().isOwnerOnMic()) { // 麦上用户拒绝
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gamematching_refuse_click, "麦上用户拒绝按钮");
                GameModel.get().removePool(gameInfo.getGameId()).subscribe();
                GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 2, gameInfo.getGameId(), gameInfo.getGameName())
                        .subscribe(s -> {
                            GameModel.get().sendCancelPrepare();
                        });
            } else { // 麦下用户不能拒绝
                ToastUtil.show(getContext().getString(R.string.can_play_game_on_the_wheat));
            }
        });

        showView(inviteOtherView);
        return inviteOtherView;
    }

    /**
     * Removes the game from the pool and reports status 5, the stage updateGameView maps to the
     * playing panel; the start message is sent only after the status call succeeds.
     */
    private void startGame(GameInfo gameInfo) {
        GameModel.get().removePool(gameInfo.getGameId()).subscribe();
        GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 5, gameInfo.getGameId(), gameInfo.getGameName())
                .subscribe(s -> {
                    GameModel.get().sendGameStartMsg(gameInfo);
                });
    }

    /**
     * After a two-second delay, users with isOwnerOnMic true fetch a play URL with 0 and others a
     * watch URL. On success the first group leaves the pool, opens PlayGameActivity and returns to
     * the picker, while the others switch to the playing panel.
     */
    private View createPreparedView(GameInfo gameInfo) {
        View preparedView = inflate(getContext(), R.layout.layout_game_prepared, null);
        canCancelPrepare = false;
        if (gameInfo == null || currentView == preparedView) {
            return preparedView;
        }
        GameModel.get().setGameInfo(gameInfo);

        LayoutGamePreparedBinding binding = DataBindingUtil.bind(preparedView);
        binding.setGameInfo(gameInfo);

        // Captured once, so a mic change during the delay cannot switch which URL is fetched or
        // which branch runs afterwards.
        boolean isOwnerOnMic = AvRoomDataManager.get().isOwnerOnMic();
        preparedSubscriptions.add(Single.timer(2L, TimeUnit.SECONDS).flatMap((io.reactivex.functions.Function<Long, SingleSource<GameUrlInfo>>) s -> {
            if (isOwnerOnMic) {
                return GameModel.get().getGameUrl(AvRoomDataManager.get().getRoomId(), gameInfo.getGameId(), gameInfo.getGameChannel(), 0L);
            } else {
                return GameModel.get().getWatchGameUrl(AvRoomDataManager.get().getRoomId(), gameInfo.getGameId(), gameInfo.getGameChannel());
            }
        }).subscribe(gameUrlInfo -> {
            if (isOwnerOnMic) {
                GameModel.get().removePool(gameInfo.getGameId()).subscribe();
                PlayGameActivity.startWithAiUid(getContext(), gameUrlInfo.getUrl(), 0L);
                createSelectView();
            } else {
                createPlayingView(gameInfo);
            }
        }));

        showView(preparedView);
        return preparedView;
    }

    private View createInviteSelfView(GameInfo gameInfo) {
        View inviteSelfView = inflate(getContext(), R.layout.layout_game_invite_self, null);
        // The only create method that sets the flag, which lets onMicChanged withdraw this
        // invitation if its starter leaves the mic.
        canCancelPrepare = true;
        if (gameInfo == null || currentView == inviteSelfView) {
            return inviteSelfView;
        }
        GameModel.get().setGameInfo(gameInfo);

        LayoutGameInviteSelfBinding binding = DataBindingUtil.bind(inviteSelfView);
        binding.setGameInfo(gameInfo);

        // Cancel reports status 2 and then sends the cancel message; the pool removal is sent
        // alongside and not awaited.
        binding.btnCancel.setOnClickListener(v -> {
            // 取消邀请游戏
            GameModel.get().updateGameStatus(AvRoomDataManager.get().getRoomUid(), 2, gameInfo.getGameId(), gameInfo.getGameName())
                    .subscribe(s -> {
                        GameModel.get().sendCancelPrepare();
                    });
            GameModel.get().removePool(gameInfo.getGameId()).subscribe();
        });

        showView(inviteSelfView);
        return inviteSelfView;
    }


    /**
     * Looks up the user asynchronously and loads the avatar into imageView when the lookup
     * arrives.
     */
    private void loadAvatar(long uid, ImageView imageView) {
        UserModel.get().getUserInfo(uid).subscribe(userInfo -> {
            ImageLoadUtils.loadImage(getContext(), userInfo.getAvatar(), imageView);
        });
    }

    /**
     * Makes the container visible, replaces whatever it held with view, and records view as
     * currentView, so every panel that reaches this point becomes the only child.
     */
    private void showView(View view) {
        playContainer.setVisibility(VISIBLE);
        playContainer.removeAllViews();
        playContainer.addView(view);
        currentView = view;
    }
}
