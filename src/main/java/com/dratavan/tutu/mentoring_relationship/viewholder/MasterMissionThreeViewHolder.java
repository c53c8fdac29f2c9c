/*
 * Shows a chat card for the mentoring mission in which the master invites the apprentice into a
 * room, and runs that invite when the button is clicked. inflateContentView reads the mission data
 * and the stored invite flag, and bindContentView draws the lines and the button state from them.
 * A click sets isHandling and looks up the current user's room. A valid room is shared at once.
 * Otherwise the user may pass a real-name prompt and a room-type dialog, and a room is opened
 * before sharing. Sharing marks the message as invited, sends a sharing-room message to the
 * apprentice and starts the room screen, while the failure and cancel branches clear isHandling.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.allo.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.home.dialog.CreateRoomDialog;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.certification.CertificationModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import java.util.Map;

/**
 * 师傅邀请徒弟进房任务
 */

public class MasterMissionThreeViewHolder extends MissionViewHolderBase {
    /**
     * Kept so that openCreateRoomDialog can return early instead of stacking a second dialog while
     * one is still showing.
     */
    private CreateRoomDialog createRoomDialog;
    /**
     * One confirm dialog serves both the real-name prompt in handleCertification and the room-type
     * mismatch prompt in getRoomInfo.
     */
    private ConfirmDialog dialogManager;
    private MissionVo missionVo;
    /**
     * Holds the invite flag map that bindContentView reads; shareRoom replaces it with the updated
     * map once the invite is marked.
     */
    private Map<String, Object> localExtension;
    /**
     * Holds 3 for a normal room or 5 for a CP room, taken from the existing room or from the
     * dialog choice, and decides which statistics event shareRoom logs.
     */
    private int roomType;

    MasterMissionThreeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // Sets missionVo and localExtension, which bindContentView dereferences.
        super.inflateContentView();
        // The local extension is read from the copy stored by the IM manager, not from
        // this.message. If no stored copy is found, localExtension is cleared.
        IMMessage message = IMNetEaseManager.get().queryMessageByUuid(this.message.getUuid());
        localExtension = message != null ? message.getLocalExtension() : null;
        // The cast assumes the message carries the mission-three attachment; any other attachment
        // type throws ClassCastException here.
        MentoringMasterMissionThreeAttachment attachment = (MentoringMasterMissionThreeAttachment) this.message.getAttachment();
        missionVo = attachment.getMissionVo();
        dialogManager = new ConfirmDialog(context);
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        title.setText(missionVo.getTitle());
        tips.setText(missionVo.getTips());
        // Clearing first keeps a re-bound holder from appending a second copy of the content
        // lines.
        content.removeAllViews();
        // Each entry becomes one dotted line via toString. The padding is in pixels and the size
        // of 14 is in sp, as the TextView setters define them.
        for (Object content : missionVo.getContent()) {
            TextView textView = new TextView(context);
            textView.setText(content.toString());
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_app_color, 0, 0, 0);
            textView.setCompoundDrawablePadding(5);
            textView.setTextSize(14);
            this.content.addView(textView);
        }
        // Without a local extension the button shows the not-yet-invited state. When the
        // extension exists it must hold this key. A missing value fails the unboxing cast with a
        // NullPointerException.
        boolean has_invited = localExtension != null && (boolean) localExtension.get("key_has_invited");
        // Once invited, the button is disabled so the flow cannot be started again from this card.
        if (has_invited) {
            button.setEnabled(false);
            button.setText(R.string.btn_has_invite_entering_room);
        } else {
            button.setEnabled(true);
            button.setText(R.string.btn_invite_entering_room);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onButtonClick() {
        // A second click while a request or dialog from the first is still pending is ignored
        // until a completion or cancel branch clears the flag.
        if (isHandling) return;
        isHandling = true;
        handleInviteRoomEvent();
    }
    // 检查是否实名认证
    private void handleCertification() {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        // A missing cached user and an already certified user both skip the prompt and go straight
        // to the room-type dialog.
        if (cacheLoginUserInfo == null || cacheLoginUserInfo.isCertified()) {
            openCreateRoomDialog();
            return;
        }

        // Type 1 ends the flow on cancel, type 2 continues to room creation on cancel, and any
        // other value shows no prompt.
        switch (CertificationModel.get().getCertificationType()) {
            case 1:
                dialogManager.show(getCertificationTips(), context.getString(R.string.go_to_certification), new ConfirmDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        isHandling = false;
                    }

                    @Override
                    public void onOk() {
                        // Confirming opens the real-name web page and ends this flow, so the user
                        // must click again after certifying.
                        CommonWebViewActivity.launch(context, UriProvider.getTutuRealNamePage());
                        isHandling = false;
                    }

                    @Override
                    public void dismiss() {
                        DialogHelper.dismiss(this);
                    }
                });
                break;
            case 2:
                dialogManager.show(getCertificationTips(), context.getString(R.string.go_to_certification), new ConfirmDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                        openCreateRoomDialog();
                    }

                    @Override
                    public void onOk() {
                        CommonWebViewActivity.launch(context, UriProvider.getTutuRealNamePage());
                        isHandling = false;
                    }

                    @Override
                    public void dismiss() {
                        DialogHelper.dismiss(this);
                    }
                });
                break;
            default:
                openCreateRoomDialog();
                break;
        }

    }

    // 获取房间信息
    @SuppressLint("CheckResult")
    private void handleInviteRoomEvent() {
        // Asks for the room of the logged-in uid. A null or invalid room leads to the create path,
        // and a request error clears the flag and shows a toast.
        AvRoomModel.get().requestRoomInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .compose(RxHelper.handleSchedulers())
                .subscribe((RoomInfo roomInfo, Throwable throwable) -> {
                    if (null == throwable) {
                        if (roomInfo != null && roomInfo.isValid()) {
                            //已开启房间，分享房
                            roomType = roomInfo.getType();
                            shareRoom();
                        } else {
                            //未开启房间，选择开启房间
                            handleCertification();
                        }
                    } else {
                        isHandling = false;
                        Toast.makeText(context, "发生异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 获取实名认证提示文字
    private SpannableStringBuilder getCertificationTips() {
        String content = context.getString(R.string.tips_need_to_certification);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor));
        // Colours the last four characters of the tip in the app colour; for a 20-character tip
        // the span covers indices 16 to 20. A tip shorter than four characters gives a negative
        // start and setSpan throws.
        builder.setSpan(span, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void openCreateRoomDialog() {
        // Returning here leaves isHandling as it is, and the showing dialog's cancel listener is
        // what clears it.
        if (null != createRoomDialog && createRoomDialog.isShowing()) {
            return;
        }
        // Picking a type records it and re-checks the current room before opening one.
        createRoomDialog = new CreateRoomDialog(context, new CreateRoomDialog.RoomTypeListener() {
            @Override
            public void onNormalRoom() {
                roomType = 3;
                getRoomInfo(roomType);
            }

            @Override
            public void onCpRoom() {
                roomType = 5;
                getRoomInfo(roomType);
            }
        });
        // Cancelling the dialog ends the flow, so the next click can start over.
        createRoomDialog.setOnCancelListener(dialog -> isHandling = false);
        createRoomDialog.showDialog();
    }

    // 分享房间
    @SuppressLint("CheckResult")
    private void shareRoom() {
        // inviteEnable gates the whole chain: if it errors, no later step runs and the subscriber
        // shows the error message.
        MentoringRelationshipModel.get()
                .inviteEnable(missionVo.getMasterUid(), missionVo.getApprenticeUid())
                .flatMap((inviteEnable) -> {
                    button.setEnabled(false);
                    button.setText(R.string.btn_has_invite_entering_room);
                    // The invited flag is written to the message and saved locally before the
                    // sharing message is sent, so it stays set even if a later step fails.
                    localExtension = MentoringRelationshipModel.get().updateInviteState(message);
                    message.setLocalExtension(localExtension);
                    IMNetEaseManager.get().updateMessageToLocal(message);
                    return Single.just(inviteEnable);
                })
                .flatMap((invite) -> UserModel.get().getCurrentUserInfo())
                .flatMap((invite) -> {
                    return sendSharingRoomMessage(String.valueOf(missionVo.getApprenticeUid()));
                })
                .subscribe((imMessage, throwable) -> {
                    if (null == throwable) {
                        // 发送邀请数
                        if (roomType == 3) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.NEWS_TASK_THREE_ORDINARY_ROOM, "任务三邀请进房-普通房");
                        } else if (roomType == 5) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.NEWS_TASK_THREE_ACCOMPANYING_ROOM, "任务三邀请进房-陪伴房");
                        }
                        isHandling = false;
                        MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                        // The room opened is the one keyed by the master's uid from the mission.
                        AVRoomActivity.start(context, missionVo.getMasterUid());
                    } else {
                        isHandling = false;
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 获取房间信息
    @SuppressLint("CheckResult")
    private void getRoomInfo(int roomType) {
        // The parameter shadows the field, and both carry the same chosen type because the dialog
        // callbacks pass the field. The room is opened directly when the server type is 0, when it
        // equals the choice, or when the room is invalid. Otherwise a confirm is shown, for
        // example for a valid type 3 room when 5 was chosen.
        AvRoomModel.get().requestRoomInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .compose(RxHelper.handleSchedulers())
                .subscribe((RoomInfo roomInfo, Throwable throwable) -> {
                    if (null == throwable) {
                        if (roomInfo != null) {
                            String content;
                            if (roomInfo.getType() == 0 || roomInfo.getType() == roomType || !roomInfo.isValid()) {
                                openRoom(roomType);
                            } else {
                                // The tip names the type being created: the CP tip for 5 and the
                                // normal tip for any other value.
                                content = roomType == 5 ? BasicConfig.INSTANCE.getAppContext().getString(R.string.create_cp_room_tip) : BasicConfig.INSTANCE.getAppContext().getString(R.string.create_normal_room_tip);
                                dialogManager.show(null, content, BasicConfig.INSTANCE.getAppContext().getString(R.string.ok),
                                        BasicConfig.INSTANCE.getAppContext().getString(R.string.cancel), true,
                                        new ConfirmDialog.DialogListener() {
                                            @Override
                                            public void onCancel() {
                                                isHandling = false;
                                            }

                                            @Override
                                            public void onOk() {
                                                openRoom(roomType);
                                            }

                                            @Override
                                            public void dismiss() {
                                                DialogHelper.dismiss(this);
                                            }
                                        });
                            }
                        } else {
                            // With no room info at all, there is nothing to conflict with, so the
                            // room is opened straight away.
                            openRoom(roomType);
                        }
                    } else {
                        // A failed lookup ends the flow with a network-error toast.
                        isHandling = false;
                        ToastUtil.show(R.string.netword_error);
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void openRoom(int roomType) {
        // Only the uid and type are given, and every other room setting is passed as null.
        AvRoomModel.get()
                .openRoom(AuthModel.get().getCurrentUid(), roomType,
                        null, null, null,
                        null, null, null, null, null)
                .compose(RxHelper.handleSchedulers())
                .subscribe((RoomResult roomResult, Throwable throwable) -> {
                    if (throwable != null) {
                        isHandling = false;
                        Toast.makeText(context, "发生异常", Toast.LENGTH_SHORT).show();
                    } else if (roomResult != null && roomResult.isSuccess()) {
                        shareRoom();
                    } else if (roomResult != null && !roomResult.isSuccess()) {
                        // Code 1500 is treated like success and goes on to sharing; any other
                        // failure code ends the flow with the server's error text.
                        if (roomResult.getCode() == 1500) {
                            shareRoom();
                        } else {
                            isHandling = false;
                            Toast.makeText(context, roomResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null result with no error ends the flow with a generic toast.
                        isHandling = false;
                        Toast.makeText(context, "未知错误", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private Single<IMMessage> sendSharingRoomMessage(String account) {
        MentoringSharingRoomInfo sharingRoomInfo = new MentoringSharingRoomInfo();
        // The login user is cached here: shareRoom fetches it first when it was not. The shared
        // room is the sender's own, so roomUid is the sender's uid.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        sharingRoomInfo.setAvatar(userInfo.getAvatar());
        sharingRoomInfo.setNick(userInfo.getNick());
        // A new invite card always starts out not expired.
        sharingRoomInfo.setExpired(false);
        sharingRoomInfo.setRoomUid(Long.toString(userInfo.getUid()));
        sharingRoomInfo.setMasterUid(Long.toString(missionVo.getMasterUid()));
        sharingRoomInfo.setApprenticeUid(Long.toString(missionVo.getApprenticeUid()));
        MentoringSharingRoomAttachment attachment = new MentoringSharingRoomAttachment();
        attachment.setMentoringSharingRoomInfo(sharingRoomInfo);
        // The card is sent as a custom peer-to-peer message to the given account, and the returned
        // Single emits the sent message for the caller to show.
        IMMessage imMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
        return IMNetEaseManager.get().sendMessageSingle(imMessage);
    }

    @Override
    protected int getContentResId() {
        // Supplies the layout inflated for this mission card.
        return R.layout.view_holder_master_mission_three;
    }
}
