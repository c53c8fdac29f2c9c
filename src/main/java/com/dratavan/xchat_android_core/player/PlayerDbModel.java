/*
 * Stores local music records in the shared database from DbManager and tracks which ones belong to
 * the player list through their isInPlayerList flag. Reads return every record, only the flagged
 * ones, or one by local id. The replace and add methods copy the flag from any stored record with
 * the same local id before writing, so re-saving scanned music keeps player-list membership. The
 * two player-list methods flip that flag on a stored record and save it back.
 */
package com.dratavan.xchat_android_core.player;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_library.db.DbManager;
import com.dratavan.xchat_android_library.liteorm.db.assit.QueryBuilder;

import java.util.List;

public class PlayerDbModel extends BaseModel implements IPlayerDbModel {

    @Override
    public List<LocalMusicInfo> queryAllLocalMusicInfos() {
        return DbManager.getDatabase().queryAll(LocalMusicInfo.class);
    }

    @Override
    public List<LocalMusicInfo> queryPlayerListLocalMusicInfos() {
        QueryBuilder<LocalMusicInfo> builder = new QueryBuilder<>(LocalMusicInfo.class);
        // The single placeholder is bound to true, so only records currently in the player list
        // are returned.
        builder.where("isInPlayerList = ?", new Boolean[]{Boolean.valueOf(true)});
        return DbManager.getDatabase().query(builder);
    }

    @Override
    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId) {
        return DbManager.getDatabase().queryById(localId, LocalMusicInfo.class);
    }

    @Override
    public void replaceAllLocalMusics(List<LocalMusicInfo> localMusics) {
        // A null list leaves the table untouched, but an empty list still clears it below and
        // inserts nothing.
        if (null == localMusics) {
            return;
        }
        // Flags must be copied before the table is cleared, because after the delete every lookup
        // by local id would find nothing and all records would lose their player-list membership.
        for (int i = 0; i < localMusics.size(); i++) {
            LocalMusicInfo localInfo = localMusics.get(i);
            LocalMusicInfo dbInfo = DbManager.getDatabase().queryById(localInfo.getLocalId(), LocalMusicInfo.class);
            if (null != dbInfo) {
                localInfo.setInPlayerList(dbInfo.isInPlayerList());
            }
        }
        // 清空数据库，重新保存数据
        DbManager.getDatabase().deleteAll(LocalMusicInfo.class);
        DbManager.getDatabase().insertAll(localMusics);

    }

    @Override
    public void addLocalMusic(LocalMusicInfo localMusic) {
        if (null == localMusic) {
            return;
        }

        // With no stored match, the incoming record's own flag is saved as given.
        LocalMusicInfo dbInfo = DbManager.getDatabase().queryById(localMusic.getLocalId(), LocalMusicInfo.class);
        if (null != dbInfo) {
            // 如果数据已存在，则刷新其他数据，保留是否加入播放列表的标识位
            localMusic.setInPlayerList(dbInfo.isInPlayerList());
        }
        DbManager.getDatabase().save(localMusic);
    }

    @Override
    public void addToPlayerList(long localId) {
        // A record with this local id must already be stored, since the lookup result is used
        // without a null check.
        LocalMusicInfo info = DbManager.getDatabase().queryById(localId, LocalMusicInfo.class);
        info.setInPlayerList(true);
        DbManager.getDatabase().save(info);
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        LocalMusicInfo info = DbManager.getDatabase().queryById(localId, LocalMusicInfo.class);
        info.setInPlayerList(false);
        DbManager.getDatabase().save(info);
    }
}
