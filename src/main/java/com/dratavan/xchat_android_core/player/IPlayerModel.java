package com.dratavan.xchat_android_core.player;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;

import java.util.List;

/**
 * The room's background-music player. getState(): 0 stopped, 1 playing, 2 paused. play/playNext
 * return 0 on success, -3 when the player list is empty, another negative code when the file
 * cannot be played.
 */
public interface IPlayerModel extends IModel {

    List<LocalMusicInfo> getPlayerListMusicInfos();

    LocalMusicInfo getCurrent();

    int getState();

    int play(LocalMusicInfo localMusicInfo);

    int playNext();

    void pause();

    int getCurrentVolume();

    int getCurrentRecordingVolume();

    void seekVolume(int volume);

    void seekRecordingVolume(int volume);
}
