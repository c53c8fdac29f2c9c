/*
 * Carries one KTV state change between components as an int type, taken from the constants below,
 * plus an optional song. Events made with the constructor alone leave musicInfo null, so readers
 * must check getMusicInfo() before using it. newInstance sets both fields in one chained
 * expression.
 */
package com.dratavan.xchat_android_core.room.ktv.event;

import androidx.annotation.Nullable;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

public class KtvEvent {

    public static final int CLOSE_KTV_MODEL = 1; //关闭KTV模式
    public static final int SWITCH_MUSIC = 2; //切歌
    public static final int POP_MUSIC = 3; //置顶歌曲
    public static final int ADD_MUSIC = 4; //添加歌曲到列表
    public static final int DELETE_USER_CHOOSE_MUSIC = 5; //删除个人的一首歌
    public static final int DELETE_USER_ALL_MUSIC = 6; //删除个人的所有歌
    public static final int NO_MUSIC = 7; //没有歌曲
    public static final int STOP = 8; //暂停
    public static final int CONTINUE = 9; //继续
    public static final int ADD_MUSIC_BY_USER = 10; //用户选择了一首歌曲进入播放列表
    public static final int MUSIC_UPDATE = 11; //向服务器同步歌曲数据
    public static final int MUSIC_COMPLETE = 12; //一首歌曲播放完毕
    public static final int ROOM_USER_MANAGER_STATUS = 13; //更新管理员状态

    /**
     * Not checked against the constants: any int is stored, and setType can change it after
     * creation.
     */
    private int type;
    @Nullable
    private MusicInfo musicInfo;

    public KtvEvent(int type) {
        this.type = type;
    }

    public static KtvEvent newInstance(int type, MusicInfo musicInfo) {
        return new KtvEvent(type).setMusicInfo(musicInfo);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    /**
     * Returns this so the setter can be chained, as newInstance does; passing null clears the
     * song.
     */
    public KtvEvent setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        return this;
    }

    @Override
    public String toString() {
        return "KtvEvent{" +
                "type=" + type +
                ", musicInfo=" + musicInfo +
                '}';
    }
}
