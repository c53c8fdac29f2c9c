package com.dratavan.xchat_android_core.player;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_library.f.a;
import com.dratavan.xchat_android_library.liteorm.db.assit.d_2;

import java.util.List;

public class PlayerDbModel extends BaseModel implements IPlayerDbModel {

    @Override
    public List<LocalMusicInfo> queryAllLocalMusicInfos() {
        return a.c().a(LocalMusicInfo.class);
    }

    @Override
    public List<LocalMusicInfo> queryPlayerListLocalMusicInfos() {
        d_2 builder = d_2.a(LocalMusicInfo.class);
        // Only rows whose isInPlayerList is true are selected.
        builder.a("isInPlayerList = ?", new Boolean[]{Boolean.valueOf(true)});
        return a.c().a(builder);
    }

    @Override
    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId) {
        return a.c().a(localId, LocalMusicInfo.class);
    }

    @Override
    public void replaceAllLocalMusics(List<LocalMusicInfo> localMusics) {
        // A null list returns early and changes nothing stored.
        if (null == localMusics) {
            return;
        }
        // Each incoming song takes the player-list flag from the stored record with the same
        // localId, so a full replace keeps which songs were in the player list. Songs with no
        // stored match keep their own flag. This runs before the calls below, so the flags are
        // read first.
        for (int i = 0; i < localMusics.size(); i++) {
            LocalMusicInfo localInfo = localMusics.get(i);
            LocalMusicInfo dbInfo = a.c().a(localInfo.getLocalId(), LocalMusicInfo.class);
            if (null != dbInfo) {
                localInfo.setInPlayerList(dbInfo.isInPlayerList());
            }
        }
        // 清空数据库，重新保存数据
        a.c().b(LocalMusicInfo.class);
        a.c().a(localMusics);

    }

    @Override
    public void addLocalMusic(LocalMusicInfo localMusic) {
        // A null song is ignored.
        if (null == localMusic) {
            return;
        }

        LocalMusicInfo dbInfo = a.c().a(localMusic.getLocalId(), LocalMusicInfo.class);
        if (null != dbInfo) {
            // 如果数据已存在，则刷新其他数据，保留是否加入播放列表的标识位
            localMusic.setInPlayerList(dbInfo.isInPlayerList());
        }
        a.c().a(localMusic);
    }

    @Override
    public void addToPlayerList(long localId) {
        LocalMusicInfo info = a.c().a(localId, LocalMusicInfo.class);
        info.setInPlayerList(true);
        a.c().a(info);
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        LocalMusicInfo info = a.c().a(localId, LocalMusicInfo.class);
        info.setInPlayerList(false);
        a.c().a(info);
    }
}
