/*
 * Declares the store of local songs, keyed by each song's localId, and the player-list selection
 * over them. It covers reading all songs or only those in the player list, looking one song up,
 * replacing or adding songs, and adding a song to or removing it from the list.
 */
package com.dratavan.xchat_android_core.player;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;

import java.util.List;

public interface IPlayerDbModel extends IModel {

    List<LocalMusicInfo> queryAllLocalMusicInfos();

    List<LocalMusicInfo> queryPlayerListLocalMusicInfos();

    LocalMusicInfo requestLocalMusicInfoByLocalId(long localId);

    void replaceAllLocalMusics(List<LocalMusicInfo> localMusics);

    void addLocalMusic(LocalMusicInfo localMusic);

    void addToPlayerList(long localId);

    void deleteFromPlayerList(long localId);
}
