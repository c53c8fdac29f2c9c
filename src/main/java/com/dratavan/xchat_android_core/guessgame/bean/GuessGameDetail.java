/*
 * Groups two UserInfo records, a GuessGame, a GuessGameGift and a GiftReceiveInfo into one
 * serializable bean, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.guessgame.bean;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GuessGameDetail implements Serializable {
    private UserInfo starter;
    private UserInfo joiner;
    private GuessGame fingerPk;
    private GuessGameGift prize;
    private GiftReceiveInfo giftSendVo;
}
