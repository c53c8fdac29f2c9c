/*
 * Renders a mini-game invitation card in a chat and lets the receiver accept it.
 * inflateContentView binds the layout and aligns the body left for received messages and right for
 * sent ones. bindContentView reads the ImGameInfo from the message attachment, picks a countdown,
 * timed-out or ended look from its status and start time, and installs a click handler on the
 * status text. Accepting requests a game URL, and setGameInvalid then rewrites and stores the
 * message attachment with status 2. A custom P2P notification carries the updated info back to the
 * inviter, and the game screen opens. The click handler and setGameInvalid both act on the same
 * message object, so the rewritten attachment is what later binds of this row display.
 */
package com.dratavan.selnerex.ui.im.chat;

import androidx.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.databinding.ItemImGameBinding;
import com.dratavan.selnerex.avroom.game.PlayGameActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.dratavan.xchat_android_library.utils.AccountUtils;

/**
 * <p> 自定义小游戏 </p>
 */
public class MsgViewHolderGame extends MsgViewHolderBase {

    /**
     * Assigned in inflateContentView and read by bindContentView and setStatusText, so the content
     * view must be inflated before either runs.
     */
    private ItemImGameBinding mBinding;

    public MsgViewHolderGame(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mBinding = DataBindingUtil.bind(view.findViewById(R.id.root));
        LinearLayout messageItemView = view.findViewById(R.id.message_item_body);
        // Received invitations sit on the left and the user's own on the right, matching the side
        // of the conversation they came from.
        if (isReceivedMessage()) {
            setGravity(messageItemView, Gravity.LEFT);
        } else {
            setGravity(messageItemView, Gravity.RIGHT);
        }
    }

    @Override
    protected boolean isShowBubble() {
        // Returning false drops the base class's message bubble, so the card is shown without one.
        return false;
    }

    @Override
    protected void bindContentView() {
        ImGameAttachment imGameAttachment = (ImGameAttachment) this.message.getAttachment();
        // When the attachment or its game info is missing, no view is filled and no click handler
        // is installed for this message.
        if (imGameAttachment != null && imGameAttachment.getImGameInfo() != null) {
            final ImGameInfo imGameInfo = imGameAttachment.getImGameInfo();
            ImageLoadUtils.loadImage(context, imGameInfo.getGameInfo().getGamePicture(), mBinding.ivGamePic);
            mBinding.tvGameName.setText(imGameInfo.getGameInfo().getGameName());
            // Status 1 is pending, but only while start time plus ImGameMode.TIME seconds is still
            // in the future. For example, with a TIME of 30 and a start time of 100000 ms, the
            // card counts as pending until the clock passes 130000 ms and shows as timed out after
            // that.
            if (imGameInfo.getStatus() == 1) {
                // TIME is multiplied by 1000 because the start time is compared against the
                // millisecond clock.
                if (imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) {
                    mBinding.layoutStatus.setVisibility(View.GONE);
                    mBinding.tvTime.setVisibility(View.VISIBLE);
                    // The countdown shows whatever getTime returns at bind time; nothing here
                    // updates it while the row stays on screen.
                    mBinding.tvTime.setText(imGameInfo.getTime() + "");
                    if (isReceivedMessage()) {
                        // The receiver sees the highlighted accept action, and the sender sees a
                        // grey waiting label in its place.
                        mBinding.tvStatus.setText(context.getString(R.string.accept));
                        mBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.color_FFB606));
                    } else {
                        mBinding.tvStatus.setText(context.getString(R.string.wait_accept));
                        mBinding.tvStatus.setTextSize(14);
                        mBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
                    }
                } else { //  邀请超时
                    setStatusText(context.getString(R.string.invite_timeout));
                }
            } else if (imGameInfo.getStatus() == 2) {
                // Status 2 is the value setGameInvalid writes, so an accepted or rejected
                // invitation redraws as ended. Status 3 shows as timed out, and any other status
                // leaves the status views untouched.
                setStatusText(context.getString(R.string.invite_end));
            } else if (imGameInfo.getStatus() == 3) {
                setStatusText(context.getString(R.string.invite_timeout));
            }
            mBinding.tvGameName.setText(imGameInfo.getGameInfo().getGameName());
            mBinding.tvStatus.setOnClickListener(v -> {
                // All three conditions are checked at click time: the message was received, the
                // invitation window is still open, and the label still reads the accept string.
                // The text check keeps the handler inactive on cards that setStatusText has
                // switched to ended or timed out.
                if (isReceivedMessage() && (imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis()) && mBinding.tvStatus.getText().equals(context.getString(R.string.accept))) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_accept, "私聊接受");
                    // The request carries the inviter's uid and nick, the current user's uid and
                    // nick, the game id and channel, and the message uuid.
                    ImGameMode.get().getGameUrl(AccountUtils.toUid(message.getFromAccount()),
                            message.getFromNick(), AuthModel.get().getCurrentUid(),
                            UserModel.get().getCacheLoginUserInfo().getNick(),
                            imGameInfo.getGameInfo().getGameId(),
                            imGameInfo.getGameInfo().getGameChannel(),
                            this.message.getUuid())
                            .doOnError(throwable -> {
                                if (throwable instanceof ServerException) {
                                    // Server code 20002 marks the card as ended using a freshly
                                    // constructed GameUrlInfo. Any other error leaves the card as
                                    // it is, and no game opens.
                                    if (((ServerException) throwable).code == 20002) {
                                        setGameInvalid(imGameAttachment, new GameUrlInfo());
                                    }
                                }
                            })
                            .subscribe(info -> {
                                // On success the card is marked ended with the returned URL before
                                // the inviter is told, so both sides end up with the same updated
                                // info.
                                ImGameInfo iMInfo = setGameInvalid(imGameAttachment, info);
                                CustomNotification notification = new CustomNotification();
                                notification.setSessionId(message.getFromAccount());
                                notification.setSessionType(SessionTypeEnum.P2P);
                                // The updated info is serialized with Gson, reparsed by fastjson
                                // and turned back into a string for the notification body.
                                notification.setContent(JSONObject.parseObject(new Gson().toJson(iMInfo)).toString());
                                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                                // Opens the game screen with the receiver-side URL, the inviter's
                                // uid and this message's uuid.
                                PlayGameActivity.startImRoom(context, info.getReceiveGameUrl(), AccountUtils.toUid(message.getFromAccount()), this.message.getUuid());
                            }, throwable -> {
                                // Failures are already handled in doOnError above.
                            });
                }
            });
        }
    }

    /**
     * Sets uuid, status 2 and game URL on the attachment's ImGameInfo through chained setters,
     * uses the object they return, and wraps it in a new ImGameAttachment built with (35, 351). It
     * then replaces the message attachment, stores the message through updateIMMessageStatus and
     * refreshes this row, so bindContentView runs again and shows the ended state. The returned
     * info is the one sent to the inviter.
     */
    private ImGameInfo setGameInvalid(ImGameAttachment imGameAttachment, GameUrlInfo info) {
        ImGameAttachment imGameAttachmentNew = new ImGameAttachment(35, 351);
        ImGameInfo imGameInfo = imGameAttachment.getImGameInfo().setUuId(message.getUuid()).setStatus(2).setGameUrl(info.getGameUrl());
        imGameAttachmentNew.setImGameInfo(imGameInfo);
        this.message.setAttachment(imGameAttachmentNew);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(this.message);
        refreshCurrentItem();
        return imGameInfo;
    }

    /**
     * Terminal look for ended or timed-out cards: it hides the countdown, shows the status layout
     * and draws the text grey at size 16.
     */
    private void setStatusText(String status) {
        mBinding.tvTime.setVisibility(View.GONE);
        mBinding.layoutStatus.setVisibility(View.VISIBLE);
        mBinding.tvStatus.setText(status);
        mBinding.tvStatus.setTextSize(16);
        mBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_im_game;
    }
}
