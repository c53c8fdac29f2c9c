package com.dratavan.selnerex.avroom.game;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dratavan.selnerex.base.BaseViewModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.event.EventBusManager;

import io.reactivex.Single;

/**
 * The game screen's state (PlayGameActivity, GameResultDialog): whether this user is on mic, the
 * two players of the match, and the result the page reports.
 */
public class GameViewModel extends BaseViewModel {
    public final ObservableBoolean onMic = new ObservableBoolean(false);
    public final ObservableField<UserInfo> leftUser = new ObservableField<>();
    public final ObservableField<UserInfo> rightUser = new ObservableField<>();

    public Single<UserInfo> loadRightUser(long uid) {
        return UserModel.get().getUserInfo(uid).doOnSuccess(rightUser::set);
    }

    public void loadLeftUser(long uid) {
        UserModel.get().getUserInfo(uid).subscribe(leftUser::set, Throwable::printStackTrace);
    }

    /**
     * Stores the result of a room game, puts the room back on the game list and shows the result
     * in the room's game view.
     */
    public void saveGameResult(String json, String uuId, RoomInfo roomInfo, GameResultInfo.ResultBean result) {
        GameModel.get().saveGameResult(json, uuId)
                .flatMap(s -> GameModel.get().updateGameStatus(roomInfo.getUid(), GameModel.SELECTING, result.getGameId(), GameModel.get().getGameName()))
                .subscribe(s -> EventBusManager.get().post(new GameEvent().setType(6).setResultInfo(result)),
                        Throwable::printStackTrace);
    }
}
