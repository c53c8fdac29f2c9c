/*
 * Serializable record of one in-room game invitation, whose setters return this so ImGameMode can
 * build a whole invite in one chained expression. ImGameMode fills it with status TIMEING when
 * sending an invite, ACCEPTED when answering one and INVALID when cancelling. It persists records
 * through LiteOrm and looks them up by a uuid string.
 */
package com.dratavan.xchat_android_core.im.game;

import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_library.liteorm.db.annotation.Assign;
import com.dratavan.xchat_android_library.liteorm.db.enums.AssignType;

import java.io.Serializable;

public class ImGameInfo implements Serializable {

    public static final int TIMEING = 1;//生效
    public static final int ACCEPTED = 2;//接受
    public static final int INVALID = 3;//过期

    private long acceptUid;
    private String nick;
    private long startUid;


    /**
     * BY_MYSELF means the caller assigns this value rather than LiteOrm generating it. ImGameMode
     * sets it to the id of the invite message being answered or cancelled.
     */
    @Assign(value = AssignType.BY_MYSELF)
    private String uuId;

    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis when an invite is sent.
     * isValid treats the invite as live until startTime plus TIME seconds: with startTime 1000 and
     * TIME 60, that is 61000.
     */
    private long startTime;

    private GameInfo gameInfo;

    /**
     * Holds TIMEING, ACCEPTED or INVALID. The default zero matches none of them, so isValid
     * rejects a record whose status was never set.
     */
    private int status;

    /**
     * The sponsor path stores ImGameMode.TIME here, while isValid and exitCancelGame read the
     * static TIME instead of this field.
     */
    private int time;

    private long winerUid;

    private String gameUrl;


    public long getAcceptUid() {
        return acceptUid;
    }

    public ImGameInfo setAcceptUid(long acceptUid) {
        try {
            this.acceptUid = acceptUid;
        } catch (Exception e) {

        }
        return this;
    }

    public String getNick() {
        return nick;
    }

    public ImGameInfo setNick(String nick) {
        try {
            this.nick = nick;
        } catch (Exception e) {

        }
        return this;
    }

    public String getUuId() {
        return uuId;
    }

    public int getTime() {
        return time;
    }

    public ImGameInfo setTime(int time) {
        try {
            this.time = time;
        } catch (Exception e) {

        }
        return this;
    }

    public ImGameInfo setUuId(String uuId) {
        try {
            this.uuId = uuId;
        } catch (Exception e) {

        }
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public ImGameInfo setStartTime(long startTime) {
        try {
            this.startTime = startTime;
        } catch (Exception e) {

        }
        return this;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public ImGameInfo setGameInfo(GameInfo gameInfo) {
        try {
            this.gameInfo = gameInfo;
        } catch (Exception e) {

        }
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ImGameInfo setStatus(int status) {
        try {
            this.status = status;
        } catch (Exception e) {

        }
        return this;
    }

    public String getGameUrl() {
        return gameUrl;
    }


    public long getStartUid() {
        return startUid;
    }

    public ImGameInfo setStartUid(long startUid) {
        try {
            this.startUid = startUid;
        } catch (Exception e) {

        }
        return this;
    }

    public ImGameInfo setGameUrl(String gameUrl) {
        try {
            this.gameUrl = gameUrl;
        } catch (Exception e) {

        }
        return this;
    }

    public long getWinerUid() {
        return winerUid;
    }

    public ImGameInfo setWinerUid(long winerUid) {
        this.winerUid = winerUid;
        return this;
    }

    /**
     * Only startTime and gameInfo are printed; uids, status and url are left out.
     */
    @Override
    public String toString() {
        return "ImGameInfo{" +
                "startTime=" + startTime +
                ", gameInfo=" + gameInfo +
                '}';
    }
}
