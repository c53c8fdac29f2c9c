/*
 * Renders a game-invite custom message in the public chat hall as a card with the game's picture,
 * name, and a status label or countdown. The label depends on the invite's status and on whether
 * its start time plus ImGameMode.TIME seconds has passed. Tapping the label either fetches a game
 * URL for a received, still-open invite, or marks an expired one as taken. Accepting goes through
 * getGameUrl, then setGameInvalid, then a response message sent to the hall, and only after that
 * send succeeds does the game screen open. setGameInvalid rewrites the message's attachment,
 * persists it, and rebinds the item, so the card redraws from the new state.
 */
package com.dratavan.selnerex.public_chat_hall.msg.viewholder;

import android.annotation.SuppressLint;
import androidx.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ItemImGameBinding;
import com.dratavan.selnerex.avroom.game.PlayGameActivity;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.public_chat_hall.msg.ChatRoomMsgAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.room.game.CancelGameEvent;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.net.ErrorConsumer;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.dratavan.xchat_android_library.event.EventBusManager;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

public class ChatRoomMsgViewHolderGame extends ChatRoomMsgViewHolderBase {
    /**
     * Bound once per holder in inflateContentView; bindContentView and the click handlers rely on
     * it being non-null.
     */
    private ItemImGameBinding mBinding;

    public ChatRoomMsgViewHolderGame(ChatRoomMsgAdapter adapter) {
        super(adapter);
    }


    @Override
    protected void inflateContentView() {
        // Binds the inflated layout under R.id.root, then aligns the body left for received
        // messages and right for sent ones.
        mBinding = (ItemImGameBinding) DataBindingUtil.bind(view.findViewById(R.id.root));
        LinearLayout item = view.findViewById(R.id.message_item_body);
        if (isReceivedMessage()) {
            setGravity(item, Gravity.LEFT);
        } else {
            setGravity(item, Gravity.RIGHT);
        }
    }

    @Override
    protected void bindContentView() {
        // Returns early if the attachment, its game info or the nested game details are missing,
        // leaving the card's views as they were.
        final ImGameAttachment attachment = (ImGameAttachment) message.getAttachment();
        if (attachment == null || attachment.getImGameInfo() == null || attachment.getImGameInfo().getGameInfo() == null) {
            return;
        }
        final ImGameInfo imGameInfo = attachment.getImGameInfo();
        ImageLoadUtils.loadImage(context, imGameInfo.getGameInfo().getGamePicture(), mBinding.gamePicture);
        mBinding.gameName.setText(imGameInfo.getGameInfo().getGameName());
        // Status 1 is an open invite; status 2 is the value setGameInvalid writes; status 3 always
        // shows the timeout label.
        if (imGameInfo.getStatus() == 1) {
            // The invite stays open for ImGameMode.TIME seconds after its start time, hence the
            // factor of 1000 against milliseconds. For example, with a start time of 1,000,000 ms
            // and TIME of 30, it is open until 1,030,000 ms.
            if (imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) {
                mBinding.statusLayout.setVisibility(View.GONE);
                mBinding.timeText.setVisibility(View.VISIBLE);
                // The countdown text is written only when the stored time differs from
                // ImGameMode.TIME; otherwise the timeText view keeps the text it already had.
                if (imGameInfo.getTime() != ImGameMode.TIME) {
                    mBinding.timeText.setText(String.valueOf(imGameInfo.getTime()));
                }
                // The receiver gets a purple accept label; the sender sees a smaller gray waiting
                // label.
                if (isReceivedMessage()) {
                    mBinding.statusText.setText(R.string.accept);
                    mBinding.statusText.setTextColor(context.getResources().getColor(R.color.color_8A63FF));
                } else {
                    mBinding.statusText.setText(R.string.wait_accept);
                    mBinding.statusText.setTextSize(14f);
                    mBinding.statusText.setTextColor(context.getResources().getColor(R.color.color_A4ACBB));
                }
            } else {
                setStatusText(context.getString(R.string.invite_timeout));
            }
        } else if (imGameInfo.getStatus() == 2) {
            // The message's sender or the user who accepted sees the ended label. Anyone else can
            // watch instead, and gets a purple watch label.
            if (message.getFromAccount().equals(AuthModel.get().getCurrentUid() + "") || imGameInfo.getAcceptUid() == AuthModel.get().getCurrentUid()) {
                setStatusText(context.getString(R.string.invite_end));
            } else {
                setStatusText(context.getString(R.string.watch_game));
                mBinding.statusLayout.setVisibility(View.GONE);
                mBinding.statusText.setTextColor(context.getResources().getColor(R.color.color_8A63FF));
            }
        } else if (imGameInfo.getStatus() == 3) {
            setStatusText(context.getString(R.string.invite_timeout));
        }
        mBinding.gameName.setText(imGameInfo.getGameInfo().getGameName());
        // The listener matches on the label text currently shown, not on the status, so only the
        // accept and watch labels react.
        mBinding.statusText.setOnClickListener(view -> {
            // A received invite still inside its time window requests a game URL.
            if (isReceivedMessage() && imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) {
                if (mBinding.statusText.getText().equals(context.getString(R.string.watch_game)) || mBinding.statusText.getText().equals(context.getString(R.string.accept)))
                    getGameUrl(attachment, imGameInfo);
            } else {
                // Otherwise, once the window has passed, a tap on an accept or watch label marks
                // the invite taken with an empty GameUrlInfo and shows the timeout toast. A sent
                // invite inside its window does nothing.
                if (imGameInfo.getStartTime() + ImGameMode.TIME * 1000 < System.currentTimeMillis() &&
                        (mBinding.statusText.getText().equals(context.getString(R.string.watch_game)) || mBinding.statusText.getText().equals(context.getString(R.string.accept)))) {
                    setGameInvalid(attachment, new GameUrlInfo());
                    ToastUtil.show(context.getString(R.string.invite_timeout));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getGameUrl(ImGameAttachment attachment, ImGameInfo imGameInfo) {
        // Passes the inviter's account and nick, the current user's uid and cached nick, the game
        // id and channel, and this message's uuid, which ties the request to this invite.
        ImGameMode.get().getGameUrl(AccountUtils.parseLong(message.getFromAccount()), imGameInfo.getNick(),
                AuthModel.get().getCurrentUid(), UserModel.get().getCacheLoginUserInfo().getNick(),
                imGameInfo.getGameInfo().getGameId(), imGameInfo.getGameInfo().getGameChannel(),
                message.getUuid())
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ServerException errors get feedback. Codes 20002 and 20003 show the
                        // server message and close the invite. Code 20004 offers to watch instead,
                        // and any other code just shows the message.
                        if (throwable instanceof ServerException) {
                            ServerException exception = (ServerException) throwable;
                            if (exception.code == 20002 || exception.code == 20003) {
                                ToastUtil.show(throwable.getMessage());
                                setGameInvalid(attachment, new GameUrlInfo());
                            } else if (exception.code == 20004) {
                                // On confirm, this requests a watch URL for the same game, channel
                                // and uuid, then opens the watch room for the inviter. A failure
                                // there shows its message.
                                new ConfirmDialog(context).show(context.getString(R.string.game_has_started), true, new ConfirmDialog.DialogListener() {
                                    @Override
                                    public void onOk() {
                                        ImGameMode.get().getWatchGameUrl(imGameInfo.getGameInfo().getGameId(),
                                                imGameInfo.getGameInfo().getGameChannel(), message.getUuid())
                                                .subscribe(watchRoomInfo -> PlayGameActivity.startWatchRoom(context, watchRoomInfo.getUrl(),
                                                        AccountUtils.parseLong(message.getFromAccount()), message.getUuid(), true),
                                                        throwable -> ToastUtil.show(throwable.getMessage()));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void dismiss() {
                                        // The dialog's dismiss callback routes through
                                        // DialogHelper.
                                        DialogHelper.dismiss(this);
                                    }
                                });
                            } else {
                                ToastUtil.show(throwable.getMessage());
                            }
                        }
                    }
                })
                .subscribe(gameUrlInfo -> {
                    // Order matters: first mark this invite as taken, then send the response into
                    // the public hall. The game opens only if that send succeeds; a failed send
                    // shows its error.
                    EventBusManager.get().post(new CancelGameEvent());
                    // The returned info carries the accept uid and game URL, and becomes the
                    // payload of the response attachment.
                    ImGameInfo acceptedGameInfo = setGameInvalid(attachment, gameUrlInfo);
                    GameRespondAttachment gameRespondAttachment = new GameRespondAttachment(37, 371);
                    gameRespondAttachment.setImGameInfo(acceptedGameInfo);
                    // The response is a custom chat-room message addressed to the public hall's
                    // uid from PublicChatHallDataManager.
                    IMMessage gameRespondMessage = new IMMessage.Builder(IMMessage.MessageType.CUSTOM, IMMessage.SessionType.CHATROOM, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallUid())).builderCustomMessage(gameRespondAttachment);
                    ModelHelper.getModel(IPublicChatHallModel.class).sendChatRoomMessage(gameRespondMessage, true).subscribe((chatRoomMessage, throwable) -> {
                        if (throwable != null) {
                            ToastUtil.show(throwable.getMessage());
                        } else {
                            // Opens the game using the receive URL from the same GameUrlInfo that
                            // was stored on the invite.
                            PlayGameActivity.startPublicRoom(context, gameUrlInfo.getReceiveGameUrl(), AccountUtils.parseLong(message.getFromAccount()), message.getUuid());
                        }
                    });
                }, throwable -> {
                    // The error is already handled in doOnError.
                });
    }

    /**
     * Closes the invite locally and returns the updated game info to the caller.
     */
    private ImGameInfo setGameInvalid(ImGameAttachment attachment, GameUrlInfo gameUrlInfo) {
        ImGameAttachment newAttachment = new ImGameAttachment(35, 351);
        //更改状态至已接受
        ImGameInfo imGameInfo = attachment.getImGameInfo().setUuId(message.getUuid()).setStatus(2).setStartUid(AccountUtils.parseLong(message.getFromAccount()))
                .setGameUrl(gameUrlInfo.getGameUrl()).setAcceptUid(AuthModel.get().getCurrentUid());
        newAttachment.setImGameInfo(imGameInfo);
        // Swapping the attachment and then saving through NIM's MsgService keeps the new status in
        // the stored message, so a later bind reads status 2.
        message.setAttachment(newAttachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        // Records the updated info in ImGameMode's message list.
        ImGameMode.addToMsgList(imGameInfo);
        // Rebinding runs bindContentView again, so the card switches from the accept or countdown
        // view to the ended or watch view.
        refreshCurrentItem();
        return imGameInfo;
    }

    /**
     * Hides the countdown and shows the status layout. It resets the size to 16 and the color to
     * gray, overwriting the smaller size or purple color an earlier bind may have set.
     */
    private void setStatusText(String message) {
        mBinding.timeText.setVisibility(View.GONE);
        mBinding.statusLayout.setVisibility(View.VISIBLE);
        mBinding.statusText.setText(message);
        mBinding.statusText.setTextSize(16);
        mBinding.statusText.setTextColor(context.getResources().getColor(R.color.color_A4ACBB));
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_im_game;
    }

}
