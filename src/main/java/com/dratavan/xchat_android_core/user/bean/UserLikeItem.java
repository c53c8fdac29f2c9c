/*
 * Holds one entry of a "likes" list built from a protobuf item: the liking user's protobuf
 * profile, the like time and whether the like was returned.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbUser;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserLikeItem implements Serializable {
    PbUser.PbSimpleUserVo userInfo;
    long likeTime;
    boolean hasLikeBack;

    /**
     * Returns null for null input, which lets the list builder skip such entries; the user info
     * message is stored as the same reference.
     */
    public static UserLikeItem buildUserLikeItem(PbHttpResp.PbUserLikeItem pbUserLikeItem) {
        if (pbUserLikeItem == null) {
            return null;
        }
        UserLikeItem userLikeItem = new UserLikeItem();
        userLikeItem.setHasLikeBack(pbUserLikeItem.getHasLikeBack());
        userLikeItem.setLikeTime(pbUserLikeItem.getLikeTime());
        userLikeItem.setUserInfo(pbUserLikeItem.getUserInfo());
        return userLikeItem;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
