/*
 * Message data for a guess-game PK between two players: their ids, names and fist types, an image
 * path, the prize count and the result. Lombok generates the accessors.
 */
package com.dratavan.xchat_android_core.guessgame.bean;

import lombok.Data;

@Data
public class GuessGamePkMsg {

    private int pkUid;
    private String pkName;
    private int pkFistType;
    private int uid;
    private String name;
    // 挑战者的首亮方式
    private int challengeFistType;
    private String picPath;
    private int prizeNum;
    private int resultType;
    private int fgpkId;
    private int fgpId;
}
