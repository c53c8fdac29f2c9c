/*
 * Builds the online member list for a room's member page and keeps it up to date. For query type 1
 * it zips the online users from getOnlineUser with the server's noble list. The nobles are padded
 * into rows of four cells and placed ahead of the ordinary members. Other query types only convert
 * the users to OnlineChatMember. Two update methods change the on-mic and admin flags inside an
 * already built list, matching entries by uid string, and emit the same list again on the main
 * thread.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IHomePartyUserListModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class HomePartyUserListModel extends RoomBaseModel implements IHomePartyUserListModel {

    /**
     * Number of noble cells per row; the noble block is padded to a multiple of this so it fills
     * whole rows.
     */
    private static final int NOBLE_COLUM_NUM = 4;
    /**
     * Once the padded noble block holds at least this many items, a text item is appended after
     * it.
     */
    private static final int MAX_NOBLE_LIMIT = 60;

    private Single<List<OnlineChatMember>> getRoomNobleUsers() {
        // The noble lookup depends on the room currently held by AvRoomDataManager. With no
        // current room, the Single fails at once with a fixed ErrorThrowable code and no request
        // is made.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return Single.error(new ErrorThrowable("50012"));
        // A new Retrofit proxy is created on every call. The result is unwrapped by
        // getSingleFunction after common error mapping.
        return RxNet.create(Service.class).getRoomNobleUsers(roomInfo.getUid(),
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                ModelHelper.getModel(IAuthModel.class).getTicket())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction());
    }

    private List<OnlineChatMember> getChatRoomMemberList(List<UserInfo> chatRoomMemberIMList,
                                                         List<OnlineChatMember> nobleOnlineChatMembers) {
        // Ordinary members converted from UserInfo always come after the noble block in the
        // returned list.
        List<OnlineChatMember> listOnlineChatMember =
                OnlineChatMember.coverToOnlineChatMember(chatRoomMemberIMList);
        List<OnlineChatMember> chatMembers = new ArrayList<>();
        // A null or empty noble list adds nothing, so the result is just the converted members.
        if (!CollectionUtils2.isEmpty(nobleOnlineChatMembers)) {
            chatMembers.addAll(0, nobleOnlineChatMembers);
        }
        chatMembers.addAll(listOnlineChatMember);
        return chatMembers;
    }

    /**
     * Prepares the server's noble list for display. When it has items, the same list is changed in
     * place and returned.
     */
    private List<OnlineChatMember> getNobleOnlineChatMembers(List<OnlineChatMember> chatMembers) {
        if (!CollectionUtils2.isEmpty(chatMembers)) {
            for (OnlineChatMember chatMember : chatMembers) {
                // Item type 1 and span size 1 are set on every noble so each takes a single grid
                // cell.
                chatMember.setItemType(1);
                chatMember.setSpanSize(1);
                // Role flags are read from local room state at build time, not from the server
                // response. Later mic or admin changes are applied by the update methods below.
                chatMember.isOnMic = AvRoomDataManager.get().isOnMic(chatMember.uid);
                chatMember.isRoomOwer = AvRoomDataManager.get().isRoomOwner(chatMember.uid);
                chatMember.isAdmin = AvRoomDataManager.get().isRoomAdmin((String.valueOf(chatMember.uid)));
                // A fresh UserInfo holding only uid, avatar and nick is attached, so the update
                // methods can match this entry by uid.
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(chatMember.uid);
                userInfo.setAvatar(chatMember.avatar);
                userInfo.setNick(chatMember.nick);
                chatMember.userInfo = userInfo;
            }
            // Example: 10 nobles gives diff 2, so 2 empty cells are added, making 12 items in
            // three full rows.
            int diff = chatMembers.size() % NOBLE_COLUM_NUM;
            if (diff > 0) {
                chatMembers.addAll(OnlineChatMember.newEmptyList(NOBLE_COLUM_NUM - diff));
            }
            // The check runs after padding. For example, 58 nobles are padded to 60 and then get
            // the text item.
            if (chatMembers.size() >= MAX_NOBLE_LIMIT) {
                chatMembers.add(OnlineChatMember.newTextBean());
            }
        } else {
            // With no nobles, one row of four empty cells is returned instead of an empty list.
            chatMembers = OnlineChatMember.newEmptyList(NOBLE_COLUM_NUM);
        }
        return chatMembers;
    }

    @Override
    public Single<List<OnlineChatMember>> getOnLinePageMembers(int queryType, boolean isHomePartyOnline) {
        // Only query type 1 merges nobles. Both requests run through zip, and if either fails the
        // whole Single fails.
        if (queryType == 1) {
            return Single.zip(getOnlineUser(queryType), getRoomNobleUsers(),
                    new BiFunction<List<UserInfo>, List<OnlineChatMember>, List<OnlineChatMember>>() {
                        @Override
                        public List<OnlineChatMember> apply(List<UserInfo> chatRoomMemberIMList,
                                                            List<OnlineChatMember> nobleOnlineChatMembers) throws Exception {
                            return getChatRoomMemberList(chatRoomMemberIMList,
                                    isHomePartyOnline ? getNobleOnlineChatMembers(nobleOnlineChatMembers) : null);
                        }
                    }).observeOn(AndroidSchedulers.mainThread());
        } else {
            return getOnlineUser(queryType)
                    .map(new Function<List<UserInfo>, List<OnlineChatMember>>() {
                        @Override
                        public List<OnlineChatMember> apply(List<UserInfo> chatRoomMemberIMList) throws Exception {
                            // Empty or null input yields a new empty list.
                            if (!CollectionUtils2.isEmpty(chatRoomMemberIMList))
                                return OnlineChatMember.coverToOnlineChatMember(chatRoomMemberIMList);
                            return new ArrayList<>();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 当有人上,下麦后
     */
    @Override
    public Single<List<OnlineChatMember>> onMemberDownUpMic(String account, boolean isIn, List<OnlineChatMember> imUsers) {
        // An empty account fails at once with a fixed ErrorThrowable code, before anything is
        // subscribed.
        if (TextUtils.isEmpty(account)) {
            return Single.error(new ErrorThrowable("500100"));
        }

        Single<List<OnlineChatMember>> single = Single.create(new SingleOnSubscribe<List<OnlineChatMember>>() {
            @Override
            public void subscribe(SingleEmitter<List<OnlineChatMember>> emitter) throws Exception {
                // An empty list is emitted back unchanged.
                if (CollectionUtils2.isEmpty(imUsers)) {
                    emitter.onSuccess(imUsers);
                    return;
                }
                int count = imUsers.size();
                for (int i = 0; i < count; i++) {
                    OnlineChatMember item = imUsers.get(i);
                    // Entries without userInfo are skipped. Matching compares the uid as a decimal
                    // string against account, and every matching entry is updated.
                    UserInfo userInfo = item.userInfo;
                    if (userInfo != null) {
                        if (Objects.equals(String.valueOf(userInfo.getUid()), account)) {
                            item.isOnMic = isIn;
                        }
                    }
                }
                // The same list instance that was passed in is emitted, so callers that already
                // hold it see the change.
                emitter.onSuccess(imUsers);
            }
        });
        return single.
                subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 当用户被加入/取消管理员
     */
    @Override
    public Single<List<OnlineChatMember>> onUpdateMemberManager(String account, boolean isAdmin, List<OnlineChatMember> imUsers) {
        // Works like onMemberDownUpMic but has no account check; a null or empty account matches
        // no entry because a uid string is never empty.
        return Single.create(new SingleOnSubscribe<List<OnlineChatMember>>() {
            @Override
            public void subscribe(SingleEmitter<List<OnlineChatMember>> emitter) throws Exception {
                if (CollectionUtils2.isEmpty(imUsers)) {
                    emitter.onSuccess(imUsers);
                    return;
                }
                int count = imUsers.size();
                for (int i = 0; i < count; i++) {
                    OnlineChatMember item = imUsers.get(i);
                    UserInfo userInfo = item.userInfo;
                    if (userInfo != null) {
                        if (Objects.equals(String.valueOf(userInfo.getUid()), account)) {
                            item.isAdmin = !isAdmin;
                        }
                    }
                }
                emitter.onSuccess(imUsers);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Noble users are fetched using the room's uid plus the current user's uid and ticket as query
     * parameters.
     */
    private interface Service {
        @GET("noble/room/user/get")
        Single<ServiceResult<List<OnlineChatMember>>> getRoomNobleUsers(@Query("roomUid") long roomUid,
                                                                        @Query("uid") long uid,
                                                                        @Query("ticket") String ticket);

    }
}
