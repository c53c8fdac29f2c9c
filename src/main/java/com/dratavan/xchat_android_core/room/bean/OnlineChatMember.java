/*
 * Models one cell of a chat room online list for a multi-item grid adapter, each cell carrying an
 * item type and a span size. Static factories build normal cells from user infos, noble
 * placeholder cells labelled with a localized string, and a text cell. Identity rests on the user
 * info's uid, so cells without user info only ever equal themselves.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p> 聊天室在线列表
 */
public class OnlineChatMember implements MultiItemEntity {
    public static final int NOBLE = 1;
    public static final int NORMAL = 4;
    public static final int TEXT = 5;

    /**
     * Span sizes paired with the item types: a noble cell spans 1, a normal or text cell spans 4.
     */
    public static final int SPAN_SIZE_NOBLE = 1;
    public static final int SPAN_SIZE_NORMAL = 4;
    public static final int SPAN_SIZE_TEXT = 4;

    public boolean isOnMic;
    public boolean isAdmin;
    public boolean isRoomOwer;
    public UserInfo userInfo;
    private int itemType;
    private int spanSize;

    public String avatar;
    public String nick;

    public long uid;
    public int gender;

    public NobleInfo nobleUsers;

    /**
     * Copies uid, avatar, gender, nick and noble info from each user info into a NORMAL cell; when
     * CollectionUtils2 reports the input empty, an empty list is returned, so the result is never
     * null.
     */
    public static List<OnlineChatMember> coverToOnlineChatMember(List<UserInfo> list) {
        List<OnlineChatMember> savedList = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(list)) {
            List<OnlineChatMember> finalList = new ArrayList<>(list.size());
            for (UserInfo info : list) {
                OnlineChatMember member = new OnlineChatMember(info, NORMAL, SPAN_SIZE_NORMAL);
                member.uid = info.getUid();
                member.avatar = info.getAvatar();
                member.gender = info.getGender();
                member.nick = info.getNick();
                member.nobleUsers = info.getNobleUsers();
                finalList.add(member);
            }
            savedList.addAll(finalList);
        }

        return savedList;
    }

    /**
     * Builds num NOBLE cells with no user info, each nick set to the noble_only string resource; a
     * negative num makes the ArrayList constructor throw IllegalArgumentException.
     */
    public static List<OnlineChatMember> newEmptyList(int num) {
        List<OnlineChatMember> savedList = new ArrayList<>(num);
        for (int i = 0; i < num; i++) {
            OnlineChatMember member = new OnlineChatMember(null, NOBLE, SPAN_SIZE_NOBLE);
            member.nick = BasicConfig.INSTANCE.getAppContext().getString(R.string.noble_only);
            savedList.add(member);
        }

        return savedList;
    }

    public static OnlineChatMember newTextBean() {
        return new OnlineChatMember(null, TEXT, SPAN_SIZE_TEXT);
    }

    public OnlineChatMember() {

    }

    public OnlineChatMember(UserInfo userInfo, int itemType, int spanSize) {
        this.userInfo = userInfo;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public OnlineChatMember(UserInfo userInfo, boolean isOnMic, boolean isAdmin, boolean isRoomOwer, int itemType, int spanSize) {
        this.userInfo = userInfo;
        this.isOnMic = isOnMic;
        this.isAdmin = isAdmin;
        this.isRoomOwer = isRoomOwer;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Uses the noble info's uid only when the own uid is 0: uid 0 with noble uid 42 returns 42,
     * while uid 0 with no noble info returns 0.
     */
    public long getUid() {
        if ((0 == uid) && nobleUsers != null) {
            return nobleUsers.getUid();
        } else {
            return uid;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnlineChatMember)) return false;
        OnlineChatMember member = (OnlineChatMember) obj;
        // Equal only when both sides have user info with the same uid; if either lacks user info
        // they differ, even when both lack it.
        boolean result = false;
        if (userInfo != null && member.userInfo != null) {
            result = (Objects.equals(userInfo.getUid(), member.userInfo.getUid()));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the uid's decimal string so cells equal by uid share a hash; without user info
        // the identity hash fits equals, which treats such cells as distinct.
        return userInfo == null ? System.identityHashCode(this) : String.valueOf(userInfo.getUid()).hashCode();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
