/*
 * Builds the action items shown on a user's profile card and in user popups. buildUserCardMenu
 * reads the viewer's and the target's roles from AvRoomDataManager and uses them to decide which
 * room actions (kick out, set or remove admin, block, pull off mic) follow the basic entries;
 * buildUserMenu returns a fixed list with no room actions. Each create method returns an item
 * whose click action logs statistics, may show a confirm or loading dialog through DialogManager,
 * then calls a model and reports the outcome by toast. Both builders return null when the target
 * is the current user.
 */
package com.dratavan.selnerex.avroom.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.UserCardItem;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.event.UserKickedOutEvent;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.ui.im.avtivity.BlackListManager;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.widget.GiftDialog;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.MicroQueueInfo;
import com.dratavan.xchat_android_core.bean.response.RoomMicroInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.BlackModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desciption: 用户操作菜单生成工具
 */
public class UserCardMenus {

    /**
     * 创建用户操作菜单
     *
     * @param context  上下文
     * @param userInfo 用户信息
     * @return 菜单列表
     */
    public static List<UserCardItem> buildUserCardMenu(Context context, UserInfo userInfo, boolean isGuest, boolean isRecrut, boolean isPrivateChat, GiftDialog.GiftSendListener listener, UserInfoDialog dialog) {
        if (userInfo == null) {
            // A null user gives null rather than an empty list, so callers must check for null.
            return null;
        }
        String account = String.valueOf(userInfo.getUid());
        UserInfo onlineUserInfo = userInfo;
        // When the target sits in the mic queue, its member entry may carry its own UserInfo. That
        // one supplies the uid and nick used below, while account always comes from the argument.
        RoomMicroInfo micMemberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
        String myAccount = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        RoomMicroInfo.Member member = micMemberInfo != null ? micMemberInfo.getChatroomMember() : null;
        if (member != null && member.getUserInfo() != null) {
            onlineUserInfo = member.getUserInfo();
        }

        // 不能处理自己
        if (Objects.equals(myAccount, account)) {
            return null;
        }

        List<UserCardItem> items = new ArrayList<>();

        // 动态菜单决策树
        boolean isTargetOnMic = AvRoomDataManager.get().isOnMic(account);
        // These role checks concern the target. The parameterless isRoomOwner and isRoomAdmin
        // calls below check the current viewer.
        boolean isTargetRoomAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        boolean isTargetRoomOwner = AvRoomDataManager.get().isRoomOwner(account);
        // All permissions start false, so a viewer who is neither owner nor admin, or any viewer
        // when isRecrut is false, gets only the basic items.
        boolean canKickOut =false;
        boolean canBlock = false;
        boolean canDownMic = false;
        boolean canAddAdmin = false;
        boolean canRemoveAdmin = false;
        // Example: an admin viewer, isRecrut true, opens the card of another admin who is on mic
        // in a non-CP room. Kick and block stay false because the target is an admin, while
        // canDownMic becomes true.
        if (AvRoomDataManager.get().isRoomOwner()) {
            // 房主权限
            if (isRecrut) {
                // 房主可踢/封所有非自己对象
                canKickOut = true;
                canBlock = true;
                canAddAdmin = !isTargetRoomAdmin;
                canRemoveAdmin = isTargetRoomAdmin;
                // Pulling a user off the mic is never offered in a CP room, whatever the viewer's
                // role.
                canDownMic = isTargetOnMic && !AvRoomDataManager.get().isCpRoom();
            }
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            // 管理员权限
            if (!isTargetRoomAdmin && !isTargetRoomOwner && isRecrut) {
                // 管理员可踢/封非管理员/非自己对象
                canKickOut = true;
                canBlock = true;
            }
            // This check leaves out only the owner, so an admin may pull another admin off the mic
            // even though that admin cannot be kicked or blocked.
            if (!isTargetRoomOwner && isRecrut) {
                // 管理员可下麦非房主/非自己对象
                canDownMic = isTargetOnMic && !AvRoomDataManager.get().isCpRoom();
            }
        }

        // 加载基本菜单项
        if (isGuest) {
            // The gift entry is added only for guests and opens the gift dialog with isRoomChat
            // false.
            UserCardItem isGuestItem = createSendGiftItemSimple(context, onlineUserInfo.getUid(), isPrivateChat, listener);
            items.add(isGuestItem); // 送礼物
        }
        // Basic items are appended in a fixed order (decoration, message, follow) after the
        // optional gift entry.
        items.add(createSendDecorationItem(context, onlineUserInfo.getUid()));
        items.add(createMessageItem(context, account, isPrivateChat));
        items.add(createFollowItem());

        // 挂载动态操作菜单
        RoomInfo currentRoom = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without a current room, no management item is added even if a flag is set, because each
        // one needs the room id.
        if (currentRoom == null) {
            return items;
        }
        // In the owner branch, canAddAdmin and canRemoveAdmin are opposites, so at most one admin
        // item is added. Room items follow in the order kick, add admin, remove admin, block, down
        // mic.
        if (canKickOut) {
            items.add(createKickOutItem(context, String.valueOf(currentRoom.getRoomId()), account, getDisplayNick(onlineUserInfo), dialog, onlineUserInfo));
        }
        if (canAddAdmin) {
            items.add(createSetAdminItem(String.valueOf(currentRoom.getRoomId()), account, true));
        }
        if (canRemoveAdmin) {
            items.add(createSetAdminItem(String.valueOf(currentRoom.getRoomId()), account, false));
        }
        if (canBlock) {
            items.add(createBlockItem(context, String.valueOf(currentRoom.getRoomId()), account, getDisplayNick(onlineUserInfo), dialog, onlineUserInfo));
        }
        if (canDownMic) {
            items.add(createDownMicItem(account, getDisplayNick(onlineUserInfo), context, dialog));
        }
        return items;
    }

    // 菜单项构造方法 ----------------------------------------------------------------
    private static UserCardItem createStepOnTaItem() {
        // This item has no click action and is marked highlighted. Only buildUserMenu adds it, as
        // the last entry.
        UserCardItem item = new UserCardItem(BasicConfig.INSTANCE.getString(R.string.step_on_ta), R.drawable.icon_dialog_find_ta, null);
        item.highlighted = true;
        return item;
    }

    /**
     * A click logs the event and opens the decoration store for the given uid.
     */
    public static UserCardItem createSendDecorationItem(Context context, long uid) {
        return new UserCardItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.send_items),
                R.mipmap.icon_dialog_send_decaration,
                () ->
                {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_decoration_send_click, "资料卡片-送装扮");
                    DecorationStoreActivity.launch(context, uid);
                }
        );
    }

    /**
     * A click first checks NobleUtil.canKickOutRoomOrBlock and stops with a toast if the target is
     * protected, then asks for confirmation. On OK, the user is marked as a room blacklist member
     * with true, and loading closes in both callbacks. A failure shows the server message. On
     * success only the loading closes.
     */
    public static UserCardItem createBlockItem(Context context, String roomid, String account, String nick, UserInfoDialog dialog, UserInfo userInfo) {
        UserCardItem item = new UserCardItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.block),
                R.mipmap.icon_dialog_mark_black_list,
                true,
                () -> {
                    if (!NobleUtil.canKickOutRoomOrBlock(userInfo)) {
                        ToastUtils.showToast(R.string.can_not_block_kick_emperor);
                        return;
                    }
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_join_blacklist_click, "资料卡片-加入黑名单");
                    DialogManager dialogManager = new DialogManager(context);
                    dialogManager.showConfirm(BasicConfig.INSTANCE.getString(R.string.user_join_in_room_blacklist, nick), true, new DialogManager.ConfirmDialogListener() {

                        @Override
                        public void dismiss() {
                            // Dismiss and cancel are published through DialogEventPublisher with
                            // this listener as the source, rather than being handled here.
                            DialogEventPublisher.postDismissEvent(this);
                        }

                        @Override
                        public void onCancel() {
                            DialogEventPublisher.postCancelEvent(this);
                        }

                        @Override
                        public void onOk() {
                            StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_BlocklistClick", "A1209-拉入黑名单点击次数");
                            dialogManager.showLoading(context);
                            BlackModel.get().markRoomBlackUser(roomid, account, true, new BlackModel.resultCallBack() {
                                @Override
                                public void onFailed(int code, String msg) {
                                    ToastUtils.showToast(msg);
                                    dialogManager.dismissLoading();
                                }

                                @Override
                                public void onSuccess(String userId, String roomUid, String code) {
                                    dialogManager.dismissLoading();
                                }
                            });
                        }
                    });
                });
        // Among these builders, only the block item sets pinned.
        item.pinned = true;
        return item;
    }

    /**
     * Same as createSendGiftItem with isRoomChat fixed to false.
     */
    public static UserCardItem createSendGiftItemSimple(Context context, long uid, boolean isPrivateChat, GiftDialog.GiftSendListener listener) {
        return createSendGiftItem(context, uid, isPrivateChat, false, listener);
    }

    /**
     * Used outside the room-management flow: a uid of 0 or less, or the current user's uid, gives
     * null. Otherwise the result is always the same five items.
     */
    public static List<UserCardItem> buildUserMenu(Context context, long uid, boolean isPrivateChat, GiftDialog.GiftSendListener listener) {
        if (uid <= 0)
            return null;
        String myAccount = String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
        String account = String.valueOf(uid);
        if (Objects.equals(myAccount, account))
            return null;
        List<UserCardItem> items = new ArrayList<>();
        // The gift dialog here always gets isPrivateChat false and isRoomChat true; the
        // isPrivateChat argument affects only the message item.
        items.add(createSendGiftItem(context, uid, false, true, listener));
        items.add(createMessageItem(context, account, isPrivateChat));
        items.add(createSendDecorationItem(context, uid));
        items.add(createFollowItem());
        items.add(createStepOnTaItem());
        return items;
    }

    private static String getDisplayNick(UserInfo member) {
        // A null user falls back to the localized unknown label, so confirm texts always have a
        // name.
        return member != null ? member.getNick() : BasicConfig.INSTANCE.getString(R.string.unknown);
    }

    /**
     * isPrivateChat picks the in-room private chat screen; otherwise the standalone P2P message
     * screen opens. Statistics are logged after the launch.
     */
    public static UserCardItem createMessageItem(Context context, String account, boolean isPrivateChat) {
        return new UserCardItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.message), R.mipmap.ic_private_chat, () -> {
            if (isPrivateChat) {
                RoomMsgActivity.launchPrivateChat(context, account);
            } else {
                P2pMessageActivity.start(context, account);
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.DATA_CARD_CHAT, "资料卡片-私聊计数");
            StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_MessageClick", "A1208-发私信点击按钮");
        });
    }

    public static UserCardItem createDownMicItem(String account, String nick, Context context, UserInfoDialog dialog) {
        return new UserCardItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.embrace_down_mic),
                R.mipmap.ic_drop_mic,
                true,
                new UserCardItem.ClickAction() {
                    @Override
                    public void onClick() {
                        StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_LeaveMicClick", "A1203-房间踢用户下麦点击次数");
                        // account is built from a long in both builders, so parsing it back does
                        // not fail for those callers.
                        long uid = Long.valueOf(account);
                        // 判断用户是否在麦上,如果不在麦上不能进行下麦
                        if (AvRoomDataManager.get().isOnMic(uid)) {
                            // The queue entry supplies the mic position passed to downMic. If the
                            // entry, its member or its UserInfo is missing, the click ends
                            // silently.
                            RoomMicroInfo roomMicroInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
                            if (roomMicroInfo == null) return;
                            RoomMicroInfo.Member member = roomMicroInfo.getChatroomMember();
                            if (member == null) return;
                            UserInfo userInfo = member.getUserInfo();
                            if (userInfo == null) return;
                            // Users without noble info can always be pulled off the mic. Otherwise
                            // the numeric level is passed to NobleUtil as a string, and a
                            // protected level shows a toast with its name and stops.
                            NobleInfo nobleInfo = userInfo.getNobleInfo();
                            if (nobleInfo != null) {
                                String level = String.valueOf(nobleInfo.getLevel());
                                if (!NobleUtil.canKickMicroOrNot(level)) {
                                    String levelName = NobleUtil.getNobleName(level);
                                    Toast.makeText(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.not_kick_ta_tips, levelName), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // Unlike kick and block, this action has no confirm step; loading
                            // appears as soon as the checks pass.
                            DialogManager dialogLoading = new DialogManager(context);
                            dialogLoading.showLoading(context);
                            Disposable disposable = ModelHelper.getModel(IAvRoomModel.class).downMic(IntUtils.toLong(account), roomMicroInfo.getPosition(), false)
                                    .subscribe(new BiConsumer<MicroQueueInfo, Throwable>() {
                                        @Override
                                        public void accept(MicroQueueInfo response, Throwable throwable) throws Exception {
                                            // The BiConsumer runs on success and on error alike,
                                            // so loading always closes; the card is dismissed
                                            // only on success, and an error shows a toast.
                                            dialogLoading.dismissLoading();
                                            if (throwable != null) {
                                                ToastUtils.showToast(BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                                                return;
                                            }
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                            // The subscription is handed to the card dialog through addDisposable.
                            dialog.addDisposable(disposable);
                        }
                    }
                });

    }

    /**
     * This item has no click action; only its selectable flag is set.
     */
    public static UserCardItem createFollowItem() {
        UserCardItem item = new UserCardItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.follow),
                R.mipmap.icon_dialog_attent,
                null
        );
        item.selectable = true;
        return item;
    }

    /**
     * Kicking passes two noble checks: canKickOutRoomOrBlock on the whole UserInfo before the
     * confirm dialog, then the level check used for the mic after OK. The same DialogManager shows
     * the confirm and then the loading.
     */
    public static UserCardItem createKickOutItem(Context context, String roomid, String uid, String nick, UserInfoDialog dialog, UserInfo userInfo) {
        return new UserCardItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.kick_out),
                R.mipmap.icon_dialog_kickout_room,
                true,
                new UserCardItem.ClickAction() {
                    @Override
                    public void onClick() {
                        if (!NobleUtil.canKickOutRoomOrBlock(userInfo)) {
                            ToastUtils.showToast(R.string.can_not_block_kick_emperor);
                            return;
                        }
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_kickout_room_click, "资料卡片-踢出房间");
                        StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_KickoutClick", "A1204-房间踢用户出房间点击次数");
                        DialogManager dialogLoading = new DialogManager(context);
                        dialogLoading.showConfirm(BasicConfig.INSTANCE.getString(R.string.is_kicking_someone_to_room), true, new DialogManager.OkListener() {
                            @Override
                            public void onOk() {
                                // Same rule as in createDownMicItem: without noble info the kick
                                // proceeds; a level that cannot be kicked shows its name and
                                // aborts before any request.
                                NobleInfo nobleInfo = userInfo.getNobleInfo();
                                if (nobleInfo != null) {
                                    String level = String.valueOf(nobleInfo.getLevel());
                                    if (!NobleUtil.canKickMicroOrNot(level)) {
                                        String levelName = NobleUtil.getNobleName(level);
                                        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.not_kick_ta_tips, levelName), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                dialogLoading.showLoading(context);
                                Disposable disposable = ModelHelper.getModel(IAvRoomModel.class).blockUser(uid, 1)
                                        .subscribe(new BiConsumer<String, Throwable>() {
                                            @Override
                                            public void accept(String s, Throwable throwable) throws Exception {
                                                // This runs on success and failure alike, so loading
                                                // always closes; the card closes and a UserKickedOutEvent is
                                                // posted only on success, and failure shows a toast.
                                                dialogLoading.dismissLoading();
                                                if (throwable != null) {
                                                    ToastUtils.showToast(BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                                                    return;
                                                }
                                                dialog.dismiss();
                                                EventBus.getDefault().post(new UserKickedOutEvent());
                                            }
                                        });
                                dialog.addDisposable(disposable);
                            }
                        });
                    }
                });
    }

    public static UserCardItem createSetAdminItem(String roomId, String userId, boolean addAdmin) {
        // addAdmin chooses the title, the icon and the direction sent to markManager. Statistics
        // are logged only when adding.
        String title = BasicConfig.INSTANCE.getAppContext().getString(addAdmin ? R.string.admin : R.string.remove_manager);
        int icon = addAdmin ? R.mipmap.icon_dialog_set_manager_ture : R.mipmap.icon_dialog_set_manager_false;
        return new UserCardItem(
                title,
                icon,
                () -> {
                    if (addAdmin) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_set_admin_click, "资料卡片-设置管理员");
                        StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_AdminClick", "A1202-房间给予用户管理权限点击次数");
                    }
                    // No loading dialog is shown here. The result is reported only by toast, and
                    // the item's title does not change after success.
                    ModelHelper.getModel(IManagerModel.class)
                            .markManager(roomId, userId, addAdmin, new IManagerModel.resultCallBack() {
                                @Override
                                public void onFailed(int code, String msg) {
                                    // An empty server message falls back to the generic retry
                                    // text, so a failure always shows some toast.
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.showToast(msg);
                                    } else {
                                        ToastUtils.showToast(BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                                    }
                                }

                                @Override
                                public void onSuccess(String uid, String roomId, String s1) {
                                    String message = addAdmin ? BasicConfig.INSTANCE.getString(R.string.tip_add_admin_success) : BasicConfig.INSTANCE.getString(R.string.tip_remove_admin_success);
                                    ToastUtils.showToast(message);
                                }
                            });
                }
        );
    }

    /**
     * Each click creates a new GiftDialog for uid, passing isPrivateChat and isRoomChat through
     * and false for its fourth argument. A null listener leaves the dialog's own send handling
     * unchanged.
     */
    public static UserCardItem createSendGiftItem(Context context, long uid, boolean isPrivateChat, boolean isRoomChat, GiftDialog.GiftSendListener listener) {
        return new UserCardItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.send_gift),
                R.mipmap.icon_send_gift_ture,
                () ->
                {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_gift_send_click, "资料卡片-送礼物");
                    StatisticManager.Instance().umengEvent("RoomPage_PersonalCard_SendgiftsClick", "A1206-送礼按钮点击次数");
                    GiftDialog giftDialog = new GiftDialog(context, uid, isPrivateChat, false, isRoomChat);
                    if (listener != null)
                        giftDialog.setSendListener(listener);
                    giftDialog.show();
                });
    }

    /**
     * This is the account-level blacklist through BlackListManager, separate from the room
     * blacklist in createBlockItem. The caller's DialogManager shows the confirm, and a single
     * toast reports success or failure depending on whether throwable is null.
     */
    public static PopupDialogItem createBlockUserItem(DialogManager dialogManager, String account) {
        return new PopupDialogItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.block),
                () -> {
                    dialogManager.showConfirm(BasicConfig.INSTANCE.getString(R.string.user_join_in_user_blacklist), true, new DialogManager.OkListener() {
                        @Override
                        public void onOk() {
                            BlackListManager.getInstance().blockUser(account).subscribe((result, throwable) ->
                                    Toast.makeText(BasicConfig.INSTANCE.getAppContext(),
                                            throwable == null ? BasicConfig.INSTANCE.getString(R.string.user_join_in_user_blacklist_success) : BasicConfig.INSTANCE.getString(R.string.user_join_in_user_blacklist_failed), Toast.LENGTH_SHORT).show());
                        }
                    });
                });
    }

    /**
     * The report screen is opened through IntentNavigator for the given uid, with no statistics or
     * confirmation.
     */
    public static PopupDialogItem createReportItem(Context context, long uid) {
        return new PopupDialogItem(
                BasicConfig.INSTANCE.getAppContext().getString(R.string.report),
                () -> {
                    IntentNavigator.openReport(context, uid);
                });
    }

}
