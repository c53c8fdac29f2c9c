/*
 * One KTV room in a list, with its ids, avatar, title, description, current song, online count and
 * password. It implements MultiItemEntity through the Lombok-generated getItemType, so each room
 * reports which of the two item types it is.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * <p> ktv房间 </p>
 *
 */
@Data
public class KTVRoom implements MultiItemEntity, Serializable {

    public static final transient int TYPE_GIRD = 1;
    public static final transient int TYPE_GIRD_EMPTY = 2;

    private long roomUid;
    private long roomId;
    private String avatar;
    private String title;
    private String roomDesc;
    private String singingMusicName;
    private int onlineNum;
    private String roomPwd;
    /**
     * Defaults to the empty-grid type, so a room counts as empty until it is set to TYPE_GIRD.
     */
    private int itemType = TYPE_GIRD_EMPTY;

}
