/*
 * Serializable value object for one game entry as returned by the game list endpoints, with the
 * room-side status and the uids of whoever started or owns the game.
 */
package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

public class GameInfo implements Serializable {

    /**
     * Public and mutable like startUid and uid, so callers read and write these three without
     * accessors; the status codes are plain ints.
     */
    public int status;
    private String gameName;
    private String gameChannel;
    public long startUid;
    public long uid;
    private String gameIcon;
    private String tagIcon;
    private String gameId;
    private String gamePicture;
    private String domain;
    private String platform;

    public String getGamePicture() {
        return gamePicture;
    }

    public void setGamePicture(String gamePicture) {
        this.gamePicture = gamePicture;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameChannel() {
        return gameChannel;
    }

    public void setGameChannel(String gameChannel) {
        this.gameChannel = gameChannel;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        // Only some fields are printed: tagIcon, gamePicture and platform are left out. Every
        // value, numbers included, is wrapped in single quotes, e.g. status 5 prints as
        // status='5'.
        return "GameInfo{" +
                "gameId='" + gameId + '\'' +
                ", uid='" + uid + '\'' +
                ", startUid='" + startUid + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameChannel='" + gameChannel + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", domain='" + domain + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
