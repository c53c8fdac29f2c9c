/*
 * One titled section of the KTV room list, with its rooms grouped as a list of lists.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p> K歌房房间列表 </p>
 */
@Data
public class KTVRoomInfo implements Serializable {

    private String title;
    private String subTitle;
    private List<List<KTVRoom>> roomList;

}
