package com.dratavan.xchat_android_core.room.ktv.bean;

import lombok.Data;

/**
 * A KTV song in a room's queue, with who chose it and who last acted on it.
 */
@Data
public class MusicInfo {
    private int musicId;
    private String musicName;
    private String musicUrl;
    private String singer;
    private String cover;
    private String uploader;
    private long duration;
    private String durationFormat;
    private long uid;
    private String userNick;
    private String avatar;
    private long operationUid;
    private String operationNick;
}
