/*
 * Reads the current room's info, seats and manager flags from the AvRoomDataManager singleton, and
 * writes seat, queue and toggle state back to it. initiate wires the screen. It creates and
 * attaches its own HomePartyPresenter, shows the room info and online count, subscribes to
 * chat-room events, inflates the music player for managers and reports the entry. It then sets up
 * the rocket wave, the PK board and the games. Most Rx subscriptions are collected in
 * mCompositeDisposable. EventBus registration starts at the end of initiate and ends in
 * releaseViews. onDestroy releases the PK handler and detaches the presenter.
 */
package com.dratavan.selnerex.roommember;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dratavan.allo.room_rocket.RoomRocketActivity;
import com.dratavan.allo.room_rocket.RoomRocketModel;
import com.dratavan.allo.room_rocket.model.RocketInfo;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.audio.widget.MusicPlayerView;
import com.dratavan.selnerex.avroom.activity.CpRoomInviteActivity;
import com.dratavan.selnerex.avroom.activity.RoomInviteActivity;
import com.dratavan.selnerex.avroom.activity.RoomManagerListActivity;
import com.dratavan.selnerex.avroom.activity.RoomOnlineUserActivity;
import com.dratavan.selnerex.avroom.activity.RoomSettingActivity;
import com.dratavan.selnerex.avroom.adapter.MicroActionListener;
import com.dratavan.selnerex.avroom.presenter.HomePartyPresenter;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.micqueue.MicQueueDialog;
import com.dratavan.selnerex.micqueue.RoomOperationDialog;
import com.dratavan.selnerex.room.view.MicQueueView;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.ui.widget.ShareDialog;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.selnerex.ui.widget.VoiceEffectDialog;
import com.dratavan.selnerex.ui.widget.VolumeDialog;
import com.dratavan.selnerex.ui.widget.facepicker.FacePickerDialog;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.selnerex.room.rank.event.RoomRankEventExtra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.share.ShareTypeEnum;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import com.dratavan.selnerex.avroom.activity.CreatePKActivity;
import com.dratavan.selnerex.avroom.game.GameView;
import com.dratavan.selnerex.avroom.guessgame.GuessGameParticipantDialog;
import com.dratavan.selnerex.avroom.guessgame.GuessGameSponsorDialog;
import com.dratavan.selnerex.avroom.guessgame.RoomGameListDialog;
import com.dratavan.selnerex.avroom.treasurebox.TreasureBoxActivity;
import com.dratavan.selnerex.avroom.turntable.TurntableActivity;
import com.dratavan.selnerex.avroom.widget.PKBoardView;
import com.dratavan.selnerex.micqueue.PkMicQueueDialog;
import com.dratavan.xchat_android_core.numbergame.NumberGameModel;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;

/**
 * The in-room hub that AVRoomActivity puts in its main container for rooms of type 3 and 5. It
 * binds fragment_av_room_game (FragmentAvRoomGameBindingImpl): the mics (MicroView), the chat (MessageView), the
 * gift combo, the PK board and the rocket views, and opens the room's dialogs and screens from the
 * clickable views of that layout:
 * layoutOne the room menu (RoomOperationDialog), closeView the volume, avatarView the owner's
 * card, layoutFour the contribution ranking, layoutFive the membership, giftIcon the gifts; the
 * online count the online users, the rocket its page, the notice icon the chat input, the image
 * icon the faces.
 * Mic actions go through HomePartyPresenter, which reports back through MicQueueView; the seats
 * follow the chat room's seat notices (room event 7).
 */
public class AvRoomMainFragment extends BaseContributeFragment implements View.OnClickListener,
        MicQueueView, MicroActionListener, GiftDialog.GiftSendListener, RoomOperationDialog.RoomOperationListener {

    /**
     * Bundle key under which newInstance stores the room uid and onInitArguments reads it back.
     */
    private static final String ROOM_UID = "ROOM_UID";

    private long roomUid;
    /**
     * Null until onFindViews runs, which is why updateUserInfo, showMessage and releaseViews check
     * it.
     */
    private FragmentAvRoomGameBinding binding;
    /**
     * Created and attached by hand in initiate. onDestroy checks it for null in case initiate
     * never ran.
     */
    private HomePartyPresenter presenter;
    /**
     * Inflated only for managers, at most once. releaseViews releases it and clears the field.
     */
    private MusicPlayerView musicPlayerView;
    /** Views of the layout that the binding keeps no field for. */
    private View noticeView, faceView, sendView, redTipView, activityView;
    /** The room's title (tv_room_title), beside the owner's avatar. */
    private TextView titleView;

    /**
     * The uid travels in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static AvRoomMainFragment newInstance(long roomUid) {
        AvRoomMainFragment fragment = new AvRoomMainFragment();
        Bundle args = new Bundle();
        args.putLong(ROOM_UID, roomUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        // Without arguments roomUid stays 0.
        if (arguments != null) {
            roomUid = arguments.getLong(ROOM_UID);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_game;
    }

    @Override
    public void onFindViews() {
        // Binds the root view that is already inflated (mView) instead of inflating a new one.
        // getRootLayoutId must therefore name the same fragment_av_room_game layout that the
        // binding class was generated for.
        binding = DataBindingUtil.bind(mView);
        // These ids must exist in fragment_av_room_game. findViewById gives null otherwise, and
        // onSetListener calls setOnClickListener on them without checks.
        noticeView = mView.findViewById(R.id.iv_notice);
        faceView = mView.findViewById(R.id.iv_send_image);
        sendView = mView.findViewById(R.id.input_send);
        redTipView = mView.findViewById(R.id.room_member_redTip);
        activityView = mView.findViewById(R.id.ll_activity);
        titleView = mView.findViewById(R.id.tv_room_title);
    }

    @Override
    public void onSetListener() {
        // layoutThree and the wave view also get this fragment directly as their listener. onClick
        // tells every source apart by identity.
        binding.setClickListener(this);
        binding.layoutThree.setOnClickListener(this);
        binding.waveLoadingView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        faceView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        binding.microView.setOnMicroItemClickListener(this);
        // Chat messages pass the uid as a string. parseLong throws NumberFormatException on a null
        // or non-numeric uid.
        binding.messageView.setOnShowUserDialog(uid -> showUserCard(Long.parseLong(uid)));
        // a started finger guess's PK button: the signed-in user answers it as the joiner
        binding.messageView.setOnGuessGameDetail(detail -> {
            detail.setJoiner(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo());
            new GuessGameParticipantDialog(getContext(), detail).show();
        });
    }

    @Override
    public void initiate() {
        // onCreatePresenter receives null, so the presenter starts without saved state.
        presenter = new HomePartyPresenter();
        presenter.attachMvpView(this);
        presenter.onCreatePresenter(null);
        // Bound once. Later title changes arrive as event 10 and go to titleView through
        // showTitle, not through the binding.
        binding.setRoomInfo(AvRoomDataManager.get().getCurrentRoomInfo());
        // Filled at once from the manager's current number. The observer below keeps it updated
        // while this fragment's lifecycle is active.
        binding.titleTwo.setText(String.valueOf(AvRoomDataManager.get().getOnlineNum()));
        showTitle();
        // the count of users in the room, as the room's answers and heartbeats bring it
        AvRoomDataManager.get().getOnlineNumData().observe(this, num -> binding.titleTwo.setText(String.valueOf(num)));
        // event 10: the room's info changed (a new title)
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .filter(event -> event.getEvent() == 10)
                .subscribe(event -> showTitle()));
        // The badge shows only for a positive count. 0 or less hides it.
        redTipView.setVisibility(AvRoomDataManager.get().getRedTipNum() > 0 ? View.VISIBLE : View.GONE);
        // The chat input area starts hidden. The notice icon toggles it, and a send hides it
        // again.
        binding.rootLayout.setVisibility(View.GONE);
        // Only a manager gets the music player, and only once. The field check stops a second
        // inflate. Data binding's ViewStubProxy also gives a null stub once the stub has been
        // inflated, and that case is skipped here.
        if (AvRoomDataManager.get().isManager() && musicPlayerView == null) {
            ViewStub stub = binding.viewStubProxy.getViewStub();
            if (stub != null) {
                stub.setLayoutResource(R.layout.layout_room_music_player);
                musicPlayerView = (MusicPlayerView) stub.inflate();
            }
        }
        presenter.reportRoomEntry();
        // event 7: the seats changed (the chat room's queue notice, stored in AvRoomDataManager); the seats show them
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .filter(event -> event.getEvent() == 7)
                .subscribe(event -> binding.microView.getAdapter().notifyDataSetChanged()));
        showRocketProgress();
        joinGames();
        // Registered last, so the gift-sheet event can only open a sheet once the binding, the
        // presenter and the views are ready. EventBus throws if a subscriber registers twice, so
        // initiate must not run again before releaseViews unregisters.
        EventBus.getDefault().register(this);
    }

    /** The room's gift sheet, on Gift and on the rocket screen's "Send gift" (RoomRankEventExtra). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftSheet(RoomRankEventExtra event) {
        // The event is never read, which is why onClick can pass null. A fragment without a
        // context opens nothing.
        if (getContext() != null) {
            // This fragment is the send listener, so sends from the sheet go to sendGiftToUser,
            // sendGiftToMics or sendMagicToUser below.
            GiftDialog giftDialog = new GiftDialog(getContext(), 0, true);
            giftDialog.setSendListener(this);
            giftDialog.show();
        }
    }

    /** A user picked in the seat menu's invite list (RoomInviteActivity) is invited to that seat through the IM. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result code 100 and non-null data is handled. Every other
        // result is ignored.
        if (requestCode == 200 && resultCode == 100 && data != null) {
            // The account extra must be a numeric string, because parseLong throws on null or
            // non-digits. A missing position extra falls back to seat 0. Success needs no action
            // here, and a failure only shows its message.
            mCompositeDisposable.add(IMNetEaseManager.get().inviteMicroPhoneBySdk(new BaseInfo(Long.parseLong(
                    data.getStringExtra("account")), data.getStringExtra("nick")), data.getIntExtra("position", 0))
                    .subscribe(message -> { }, error -> ToastUtils.show(error.getMessage())));
        }
    }

    /** The rocket's wave fills as far as the level now filling (RoomRocketActivity shows all three). */
    @SuppressLint("CheckResult")
    private void showRocketProgress() {
        // With no current room nothing is requested and the wave keeps its state.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        RoomRocketModel.get().getRocketInfo(roomInfo.getRoomId()).subscribe(info -> {
            // Levels are walked in the order the server lists them. The first one below its
            // threshold sets the wave: 30 of 120 gives 30 × 100 / 120 = 25 percent. If every level
            // is full, the loop ends without touching the wave.
            for (RocketInfo.RocketLevel level : info.getGameConfig()) {
                if (level.getCurrentVal() < level.getThreshold()) {
                    binding.waveLoadingView.setPercent(level.getCurrentVal() * 100 / level.getThreshold());
                    binding.waveLoadingView.invalidate();
                    return;
                }
            }
        }, error -> {
            // the wave keeps its last level; the rocket screen shows the error
        });
    }

    @Override
    public void onClick(View v) {
        // Every click needs both a context and a current room. Without either, the tap does
        // nothing.
        Context context = getContext();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (context == null || roomInfo == null) {
            return;
        }
        // Sources are compared by identity, so a view that isn't listed here falls through and is
        // ignored.
        if (v == binding.giftIcon) {
            // Passing null works because showGiftSheet never reads its event.
            showGiftSheet(null);
        } else if (v == binding.layoutOne) {
            RoomOperationDialog dialog = new RoomOperationDialog(context);
            dialog.setListener(this);
            dialog.show();
        } else if (v == binding.closeView) {
            new VolumeDialog(context).show();
        } else if (v == binding.avatarView) {
            showUserCard(roomInfo.getUid());
        } else if (v == binding.layoutFour) {
            // The child fragment manager ties the dialog to this fragment. The tag names it within
            // that manager.
            RoomContributeRankDialog.newInstance(roomInfo.getUid()).show(getChildFragmentManager(), "contributeRank");
        } else if (v == binding.layoutFive) {
            RoomRankDialog.newInstance(roomInfo.getUid(), AvRoomDataManager.get().isRoomOwner())
                    .show(getChildFragmentManager(), "roomRank");
        } else if (v == binding.waveLoadingView) {
            RoomRocketActivity.start(context);
        } else if (v == binding.layoutThree) {
            RoomOnlineUserActivity.start(context);
        } else if (v == noticeView) {
            // Each tap on the notice icon flips the chat input area between shown and hidden.
            binding.rootLayout.setVisibility(binding.rootLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == faceView) {
            new FacePickerDialog(context).show();
        } else if (v == sendView) {
            // The text is trimmed, so input of only spaces sends nothing and leaves the box
            // untouched.
            String content = binding.inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            presenter.sendRoomTextMessage(content);
            // The box is cleared and hidden right after the text is handed to the presenter,
            // before it is known whether the send worked.
            binding.inputEdit.setText("");
            binding.rootLayout.setVisibility(View.GONE);
        }
    }

    private void showUserCard(long uid) {
        // Ids of 0 or below open no card, nor does a fragment without a context.
        if (getContext() == null || uid <= 0) {
            return;
        }
        new UserInfoDialog(getContext(), uid, AvRoomDataManager.get().isManager(), true, this).show();
    }

    // MicroActionListener: the seats of MicroView

    @Override
    public void onSeatAction(int seatIndex, RoomMicroInfo roomMicroInfo) {
        if (roomMicroInfo == null) {
            return;
        }
        // An occupied seat opens its user's card. An empty seat goes to the presenter, which
        // answers through the MicQueueView methods below.
        if (!roomMicroInfo.isEmptySeat()) {
            showUserCard(roomMicroInfo.getChatroomMember().getUserInfo().getUid());
        } else {
            presenter.onMicPositionClick(seatIndex, roomMicroInfo);
        }
    }

    @Override
    public void onSeatLockAction(int seatIndex, RoomMicroInfo roomMicroInfo) {
        // Only managers may lock. For anyone else the call does nothing, and that also covers the
        // lock item built in showMicInfo.
        if (roomMicroInfo == null || !AvRoomDataManager.get().isManager()) {
            return;
        }
        // The seat is toggled: locked becomes unlocked and open becomes locked. It is addressed by
        // the seat's own position rather than by seatIndex.
        if (roomMicroInfo.isMicLock()) {
            presenter.unlockMic(roomMicroInfo.getPosition());
        } else {
            presenter.lockMic(roomMicroInfo.getPosition());
        }
    }

    @Override
    public void onAvatarClick(int seatIndex) {
        // The seat is looked up fresh in AvRoomDataManager, so a tap reflects the latest seat
        // data, not what the view held at bind time.
        RoomMicroInfo info = AvRoomDataManager.get().getRoomMicroInfo(seatIndex);
        if (info != null && !info.isEmptySeat()) {
            showUserCard(info.getChatroomMember().getUserInfo().getUid());
        }
    }

    @Override
    public void onRoomInfoClick() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            showUserCard(roomInfo.getUid());
        }
    }

    // MicQueueView: what HomePartyPresenter reports

    @Override
    public void showMicState(int micPosition, String uid, boolean refuse) {
        // Queue mode offers two choices instead of taking the seat straight away. Outside queue
        // mode the member goes up at once, below.
        if (AvRoomDataManager.get().isQueuingMicro()) {
            // in queue mode a member takes the seat or joins the mic queue
            List<PopupDialogItem> items = new ArrayList<>();
            items.add(new PopupDialogItem(getString(R.string.embrace_up_mic), () -> presenter.upMic(micPosition, uid, false)));
            items.add(new PopupDialogItem(getString(R.string.apply_mic_queue), () -> showMicQueueDialog(micPosition)));
            getDialogManager().showCommonPopupDialog(items, getString(R.string.cancel));
            return;
        }
        presenter.upMic(micPosition, uid, false);
    }

    /** The mic queue: a member joins or leaves it, the owner or an admin sees it and invites to the seat. */
    private void showMicQueueDialog(int position) {
        // Both ids are read once when the dialog opens and reused by every apply and cancel made
        // from it.
        long roomUid = AvRoomDataManager.get().getRoomUid();
        long myUid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        MicQueueDialog dialog = new MicQueueDialog(getContext());
        dialog.setListener(new MicQueueDialog.QueueActionListener() {
            @Override
            public void onApply(MicQueueDialog queue) {
                // After each apply or cancel the dialog shows the queue returned by the request. A
                // failure only shows a toast and leaves the dialog as it was.
                mCompositeDisposable.add(MicQueueModel.get().applyForQueuing(roomUid, myUid).subscribe(queue::updateQueueInfo,
                        error -> ToastUtils.show(error.getMessage())));
            }

            @Override
            public void onCancel(MicQueueDialog queue) {
                mCompositeDisposable.add(MicQueueModel.get().cancelApplyForQueuing(roomUid, myUid).subscribe(queue::updateQueueInfo,
                        error -> ToastUtils.show(error.getMessage())));
            }

            @Override
            public void onInvite(MicQueueDialog queue) {
                // The queue dialog closes before the invite list opens for this seat. Without an
                // activity only the dismiss happens.
                queue.dismiss();
                if (getActivity() != null) {
                    RoomInviteActivity.start(getActivity(), position);
                }
            }
        });
        dialog.show();
    }

    /**
     * The owner's or an admin's choices for a seat: take it, invite to it, lock or unlock it, close
     * or open its mic, and the mic queue.
     */
    @Override
    public void showMicInfo(RoomMicroInfo info, int position, long myUid) {
        // Items are added in display order. An empty seat adds take and invite first. Lock and mic
        // items are always added. The queue item appears only in queue mode. An occupied seat
        // outside queue mode therefore shows two items.
        List<PopupDialogItem> items = new ArrayList<>();
        if (info.isEmptySeat()) {
            // The manager takes the seat as themselves, with their uid passed as a string.
            items.add(new PopupDialogItem(getString(R.string.embrace_up_mic), () -> presenter.upMic(position, String.valueOf(myUid), false)));
            if (getActivity() != null) {
                // The invite item is left out when the fragment has no activity, because its
                // action needs one.
                items.add(new PopupDialogItem(getString(R.string.invite_to_mic_queue), () -> RoomInviteActivity.start(getActivity(), position)));
            }
        }
        // Goes through onSeatLockAction, so the lock item also does nothing for a non-manager.
        items.add(new PopupDialogItem(getString(info.isMicLock() ? R.string.unlock_mic : R.string.lock_mic),
                () -> onSeatLockAction(position, info)));
        items.add(new PopupDialogItem(getString(info.isMicMute() ? R.string.no_forbid_mic : R.string.forbid_mic), () -> {
            // The choice follows the mute flag of the seat object this menu was built for, read at
            // tap time.
            if (info.isMicMute()) {
                presenter.openMic(position);
            } else {
                presenter.closeMic(position);
            }
        }));
        if (AvRoomDataManager.get().isQueuingMicro()) {
            items.add(new PopupDialogItem(getString(R.string.apply_mic_queue), () -> showMicQueueDialog(position)));
        }
        getDialogManager().showCommonPopupDialog(items, getString(R.string.cancel));
    }

    @Override
    public void showMicQueue(MicroQueueInfo microQueueInfo) {
        // The queue is only stored in AvRoomDataManager. Nothing is redrawn here.
        AvRoomDataManager.get().setMicroQueueInfo(microQueueInfo);
    }

    @Override
    public void showMicMessage(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void hideMicQueue() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void clearMicQueue() {
    }

    @Override
    public void removeMic(String uid) {
        // The uid comes as a string and must be numeric, or parseLong throws.
        AvRoomDataManager.get().removeMicPosition(Long.parseLong(uid));
    }

    @Override
    public void showMicUser(String uid) {
        AvRoomDataManager.get().setInMic(true);
    }

    @Override
    public Context getActivityContext() {
        // Null while the fragment isn't attached to an activity.
        return getActivity();
    }

    @Override
    public void refreshMicQueue() {
        // Seats redraw first. The 1v1 game view is then told, but only once joinGames has created
        // it.
        binding.microView.refreshMicViews();
        if (gameView != null) {
            gameView.onMicChanged();
        }
    }

    @Override
    public void showLoading() {
        // Also reached from showLoading(true).
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.waiting_text));
    }

    // GiftDialog.GiftSendListener: room gifts go to the server, which the gift model then announces

    @SuppressLint("CheckResult")
    @Override
    public void sendGiftToUser(GiftInfo giftInfo, long micUid, String nickName, int number, String message,
                               boolean isKnap, GiftDialog.GiftSendCallback callback) {
        // Sends to the single chosen user in the current room. The result goes through sent like
        // every other send.
        sent(ModelHelper.getModel(IGiftModel.class).sendRoomGift(giftInfo.getGiftId(), micUid,
                AvRoomDataManager.get().getRoomUid(), number, (long) giftInfo.getGoldPrice(), message, isKnap,
                giftInfo.getConsumeType()), callback);
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendGiftToMics(GiftInfo giftInfo, List<MicMemberInfo> selectedMicPerson, int number, String message,
                               boolean isKnap, boolean selectAllMode, GiftDialog.GiftSendCallback callback) {
        // Only the uids of the picked mic members are sent, in pick order. selectAllMode goes
        // along as given.
        List<Long> targetUids = new ArrayList<>();
        for (MicMemberInfo member : selectedMicPerson) {
            targetUids.add(member.getUid());
        }
        sent(ModelHelper.getModel(IGiftModel.class).sendBatchGiftV2(giftInfo.getGiftId(), number,
                (int) giftInfo.getGoldPrice(), targetUids, AvRoomDataManager.get().getRoomUid(), message, isKnap,
                giftInfo.getConsumeType(), selectAllMode), callback);
    }

    @SuppressLint("CheckResult")
    private void sent(Single<?> send, GiftDialog.GiftSendCallback callback) {
        // Gifts and magic all report through here. A ServiceResult that is not a success counts as
        // a failure and shows the server's message. Any other result counts as success and asks
        // for the rocket progress again. An Rx error shows its message and fails the callback.
        send.subscribe(result -> {
            // a refused send comes back as a ServiceResult with the server's message
            if (result instanceof ServiceResult && !((ServiceResult<?>) result).isSuccess()) {
                ToastUtils.show(((ServiceResult<?>) result).getMessage());
                callback.onFail();
            } else {
                callback.onSuccess();
                showRocketProgress();
            }
        }, error -> {
            ToastUtils.show(error.getMessage());
            callback.onFail();
        });
    }

    @Override
    public void sendMagicToUser(MagicInfo magicInfo, long targetUid, GiftDialog.GiftSendCallback callback) {
        // Magic takes the same result path as gifts, so a successful magic also asks for the
        // rocket progress again.
        sent(ModelHelper.getModel(IMagicModel.class).sendMagic(magicInfo.getMagicId(), targetUid), callback);
    }

    @Override
    public void onUserInfoClick(long uid) {
        showUserCard(uid);
    }

    // RoomOperationDialog.RoomOperationListener: the room menu

    @Override
    public void onRoomSettings() {
        RoomSettingActivity.start(getContext());
    }

    @Override
    public void onCalculatorToggled(boolean isOpen) {
        AvRoomDataManager.get().setmIsOpenCalculator(!isOpen);
        binding.microView.refreshCalculator();
    }

    @Override
    public void onGiftEffectToggled() {
        // Flips the manager's shared flag in place. Readers of mIsNeedGiftEffect see the change at
        // once, and nothing is redrawn here.
        AvRoomDataManager.get().mIsNeedGiftEffect = !AvRoomDataManager.get().mIsNeedGiftEffect;
    }

    @Override
    public void onReport() {
        IntentNavigator.openReport(getContext(), AvRoomDataManager.get().getRoomUid());
    }

    @Override
    public void onBackgroundChange() {
        Router.goFormatted("/Jump/Pager/room/room_background");
    }

    @Override
    public void onAdminManage() {
        RoomManagerListActivity.start(getContext());
    }

    @Override
    public void onPublicScreenToggled() {
        // Asks for the opposite of the room's current isCloseScreen flag. Nothing here changes the
        // flag locally, and with no current room nothing is sent.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            presenter.toggleCloseScreen(!roomInfo.isCloseScreen);
        }
    }

    /**
     * Share in the room menu: the share sheet; Friends invites friends to the room
     * (CpRoomInviteActivity), Facebook and Instagram take the room's link, Copy link copies it.
     */
    @Override
    public void onShare() {
        // Without a context no sheet opens.
        if (getContext() == null) {
            return;
        }
        ShareDialog dialog = new ShareDialog(getContext());
        dialog.setOnShareDialogItemClick(new ShareDialog.OnShareDialogItemClick() {
            @Override
            public void onSharePlatformClick(ShareTypeEnum shareTypeEnum) {
                // Only a platform pick does anything. Dismiss and cancel need no action.
                shareRoom(shareTypeEnum);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Hands the room's link to the chosen app (the system's chooser where that app is missing) and
     * tells the room and the server of the share.
     */
    private void shareRoom(ShareTypeEnum shareType) {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        // The link carries the sharer's uid and the room uid as query parameters after the H5 base
        // address, e.g. shareUid=7&roomUid=9.
        String url = UriProvider.H5_BASE_URL + "modules/share/share_room.html?shareUid="
                + ModelHelper.getModel(IAuthModel.class).getCurrentUid() + "&roomUid=" + roomUid;
        // Friends and copy-link return early, so neither is reported to ShareModel. Only a share
        // handed to another app is reported.
        if (shareType == ShareTypeEnum.FRIENDS) {
            startActivity(new Intent(getContext(), CpRoomInviteActivity.class));
            return;
        } else if (shareType == ShareTypeEnum.COPYLINE) {
            // requireContext throws if the fragment has been detached by the time the item is
            // picked.
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.share), url));
            ToastUtils.show(getString(R.string.copy_success));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        // A type without a mapped app package returns without starting anything or reporting.
        switch (ShareTypeOrdinals.$SwitchMap$com$dratavan$xchat_android_core$share$ShareTypeEnum[shareType.ordinal()]) {
            case 1:
                send.setPackage("com.facebook.katana");
                break;
            case 2:
                send.setPackage("com.instagram.android");
                break;
            default:
                return;
        }
        // If the chosen app isn't installed, the package is cleared and the system chooser offers
        // any app that accepts plain text.
        if (send.resolveActivity(requireContext().getPackageManager()) == null) {
            send = Intent.createChooser(send.setPackage(null), getString(R.string.share));
        }
        startActivity(send);
        // Reported as soon as the share intent is started, not after the other app finishes.
        ShareModel.get().shareRoomSuccess(roomUid, url, shareType);
    }

    private void showTitle() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // titleView is null before onFindViews, and a change of room info may arrive when no room
        // is current. Either case leaves the title as it is.
        if (roomInfo != null && titleView != null) {
            titleView.setText(roomInfo.getTitle());
        }
    }

    @Override
    public void onVoiceEffect() {
        new VoiceEffectDialog(getContext()).show();
    }

    // BaseContributeFragment: what AVRoomActivity hands on

    @Override
    public void showLoading(boolean show) {
        // true shows the waiting dialog. false closes the dialog manager's current dialog.
        if (show) {
            showLoading();
        } else {
            getDialogManager().dismissDialog();
        }
    }

    @Override
    public void showUserInfo(UserInfo item) {
        if (item != null) {
            showUserCard(item.getUid());
        }
    }

    /** A joined user's details changed (room event 33): the seats show them again. */
    public void updateUserInfo(UserInfo userInfo) {
        // Redraws every seat. A call before onFindViews does nothing.
        if (binding != null) {
            binding.microView.refreshMicViews();
        }
    }

    @Override
    public void showActionDialogs(List<? extends ActionDialogInfo> actionDialogList) {
        // A null or empty list hides the activity entry. The dialogs themselves are not shown
        // here.
        activityView.setVisibility(actionDialogList == null || actionDialogList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContributeData(ArrayList<RoomContributeUserInfo> roomContributeDataInfo) {
        // Any delivery, even an empty list, makes the ranking entry visible.
        binding.layoutFour.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        if (binding != null) {
            binding.titleTwo.setText(message);
        }
    }

    @Override
    public void setJoinAble(boolean joinAble) {
        // Whether to join the voice channel is left to RtcEngineManager's check.
        RtcEngineManager.get().checkAndJoinChannel(joinAble);
    }

    @Override
    public void releaseViews() {
        // Ends the gift-sheet subscription that initiate registered.
        EventBus.getDefault().unregister(this);
        if (binding != null) {
            binding.microView.releaseViews();
        }
        // Released once and the field cleared, so a second releaseViews leaves the player alone.
        if (musicPlayerView != null) {
            musicPlayerView.release();
            musicPlayerView = null;
        }
    }

    @Override
    public void onDestroy() {
        // pkActions exists only once joinGames has run, hence the check.
        if (pkActions != null) {
            pkActions.release();
        }
        if (presenter != null) {
            // Detached first, then destroyed. The null check covers an onDestroy that comes
            // without initiate.
            presenter.detachMvpView();
            presenter.onDestroyPresenter();
        }
        super.onDestroy();
    }

    // The room's games: the PK board, the games menu, KTV (KtvView, on its own) and the 1v1 game view

    private PKBoardView pkBoard;
    /** Where the board's confirm dialogs come back (PkConfirmListener, PkBoardConfirmAction). */
    private RoomRankActionHandler pkActions;
    /**
     * Null until joinGames runs. refreshMicQueue checks it.
     */
    private GameView gameView;

    private void joinGames() {
        // The board must be in fragment_av_room_game, because joinGames uses it without a null
        // check.
        pkBoard = mView.findViewById(R.id.layout_pk_board);
        pkActions = new RoomRankActionHandler(pkBoard) {
            // the hub puts no rank row, room or action of its own in a confirm dialog
            @Override
            void handleAction(d.k.a.a.a.a action) {
            }

            @Override
            void onRankActionConfirmed(int position, String title, boolean enabled) {
            }

            @Override
            void onRoomUidConfirmed(int position, long roomUid) {
            }
        };
        pkBoard.setOnActionListener(new PKBoardView.OnActionListener() {
            @Override
            public void bindTimerListener(PKBoardView.TimerStateListener timer) {
                // A timer tap goes to startPkFromBoard, which starts and finishes this timer.
                startPkFromBoard(timer);
            }

            @Override
            public void onPkReset() {
                // A reset only redraws the board from its current data.
                pkBoard.refreshView();
            }

            @Override
            public void onJoinQueue() {
                showPkQueue();
            }
        });
        // First draw of the board, made once its listener is in place.
        pkBoard.refreshView();
        mView.findViewById(R.id.tv_room_games).setOnClickListener(v -> showRoomGames());
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        gameView = mView.findViewById(R.id.game_view);
        // A room that already has a roomGame starts in PREPARING. Otherwise the view starts in
        // SELECTING, and so it does when no room is current.
        gameView.updateGameView(roomInfo != null && roomInfo.roomGame != null
                ? GameModel.PREPARING : GameModel.SELECTING);
    }

    /**
     * A manager's tap on the board's timer: with no PK yet (or an ended one, pkStatus 3) the room goes
     * into PK mode and the create-PK screen opens; once the manager confirms, a created PK begins, another is fought again.
     */
    private void startPkFromBoard(PKBoardView.TimerStateListener timer) {
        IPkModel pk = ModelHelper.getModel(IPkModel.class);
        // Trace for pkStatus 2: it is not 3, so a dialog asks first. It is not 1, so the dialog
        // shows restart_will_cover_the_pk and uses PkBoardConfirmAction. Both confirm actions get
        // the board handler and the timer.
        if (pk.getCurPkInfo() != null && pk.getCurPkInfo().getPkStatus() != 3) {
            boolean created = pk.getCurPkInfo().getPkStatus() == 1;
            getDialogManager().showOkCancelDialog(getString(created ? R.string.launch_pk : R.string.restart_will_cover_the_pk), true,
                    created ? new PkConfirmListener(pkActions, timer) : new PkBoardConfirmAction(pkActions, timer));
            return;
        }
        // The timer starts before the request and finishes on either result, success or error.
        timer.onStart();
        // The create screen opens in doOnSuccess, before the subscriber finishes the timer and
        // redraws the board.
        Single<String> step = pk.openPKMode().doOnSuccess(done -> startActivity(new Intent(getContext(), CreatePKActivity.class)));
        mCompositeDisposable.add(step.subscribe(done -> {
            timer.onFinish();
            pkBoard.refreshView();
        }, error -> {
            timer.onFinish();
            ToastUtils.show(error.getMessage());
        }));
    }

    /** A member's tap on a team of the board: the PK queue, where the member joins a team or leaves. */
    private void showPkQueue() {
        IPkModel pk = ModelHelper.getModel(IPkModel.class);
        PkMicQueueDialog dialog = new PkMicQueueDialog(getContext());
        dialog.setListener(new PkMicQueueDialog.OnQueueActionListener() {
            @Override
            public void onShareRoom(PkMicQueueDialog queue) {
                // Share from the queue opens the same share sheet as the room menu.
                onShare();
            }

            @Override
            public void onJoinTeam(PkMicQueueDialog queue, int teamId) {
                // After joining or leaving, the dialog shows the queue the request returns.
                // Failures only show a toast.
                mCompositeDisposable.add(pk.joinPKMicQueue(teamId).subscribe(queue::setQueueInfo,
                        error -> ToastUtils.show(error.getMessage())));
            }

            @Override
            public void onExitQueue(PkMicQueueDialog queue) {
                mCompositeDisposable.add(pk.leavePKMicQueue().subscribe(queue::setQueueInfo,
                        error -> ToastUtils.show(error.getMessage())));
            }
        });
        dialog.show();
    }

    /** The room games menu: golden egg, lucky number, finger guess, turntable (the camel race opens itself). */
    private void showRoomGames() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        RoomGameListDialog dialog = new RoomGameListDialog(context);
        dialog.setListener(new RoomGameListDialog.RoomGameListListener() {
            @Override
            public void onCrackingEggClick() {
                TreasureBoxActivity.start(context);
            }

            @Override
            public void onLuckyNumberClick() {
                NumberGameModel numbers = NumberGameModel.getInstance();
                // A random number is drawn locally and sent. A reply that isn't a success shows
                // the server's message, and a success needs nothing here.
                mCompositeDisposable.add(numbers.sendNumberGameMsg(numbers.getRandomNumber()).subscribe(result -> {
                    if (!result.isSuccess()) {
                        ToastUtils.show(result.getMessage());
                    }
                }, error -> ToastUtils.show(error.getMessage())));
            }

            @Override
            public void onGuessClick() {
                new GuessGameSponsorDialog(context).show();
            }

            @Override
            public void onTurntableClick() {
                startActivity(new Intent(context, TurntableActivity.class));
            }
        });
        dialog.show();
    }
}
