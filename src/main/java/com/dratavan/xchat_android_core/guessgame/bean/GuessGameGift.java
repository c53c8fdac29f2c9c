/*
 * Holds one prize record's fields as a serializable bean, with Lombok generating accessors,
 * equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.guessgame.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GuessGameGift implements Serializable {

    private long prizeId;

    private int num;

    private long createTime;

    private long updateTime;

    private int isDel;

    /**
     * Because this is a primitive boolean, Lombok names its getter isStatus() rather than
     * getStatus().
     */
    private boolean status;

    private long roomId;

    /**
     * 总价格
     */
    private float totlePrize;

    /**
     * 礼物的类型
     */
    private int type;
    /**
     * 礼物的图片
     */
    private String giftPicPath;

}
