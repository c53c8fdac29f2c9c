package com.dratavan.xchat_android_core.room.ktv.bean;

import java.util.List;

import lombok.Data;

/**
 * A room's chosen-song queue as the backend sends it (ktv/getRoomChooseMusics); the first song is
 * the one being sung.
 */
@Data
public class RoomMusicInfo {
    private List<MusicInfo> musics;
}
