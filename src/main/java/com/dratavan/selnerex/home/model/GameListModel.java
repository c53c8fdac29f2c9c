/*
 * Supplies the base list model's request for one page of games, made with the current user's uid.
 */
package com.dratavan.selnerex.home.model;

import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;

import java.util.List;

import io.reactivex.Single;

/**
 * The 1v1 games a user can be matched in (AllGameActivity), page by page.
 */
public class GameListModel extends BaseListViewModel<GameInfo> {

    @Override
    public Single<ServiceResult<List<GameInfo>>> getSingle() {
        // page and pageSize are the base class's fields, read when getSingle is called.
        return GameModel.get().getApi().getGameList(AuthModel.get().getCurrentUid(), page, pageSize);
    }
}
