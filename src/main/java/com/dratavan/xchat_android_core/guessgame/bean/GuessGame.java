/*
 * Holds one game record's ids, user values and status codes as a serializable bean, with Lombok
 * generating accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.guessgame.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GuessGame implements Serializable {
    private long fingerPkId;
    private long prizeId;
    private long roomId;
    private long uid;
    private long pkUid;
    private int userFg;
    private int pkUserFg;
    private int status;
    private int endStatus;
    private long roomUid;
    private String roomName;
}
