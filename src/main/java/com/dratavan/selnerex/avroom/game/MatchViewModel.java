package com.dratavan.selnerex.avroom.game;

import androidx.databinding.ObservableField;

import com.dratavan.selnerex.base.BaseViewModel;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameMatchInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;

import io.reactivex.Single;

/**
 * The match screen's state (MatchActivity): the game being matched and, once a match message
 * arrives, the opponent.
 */
public class MatchViewModel extends BaseViewModel {
    public final GameInfo gameInfo;
    public final ObservableField<GameMatchInfo.PlayerBean> opponent = new ObservableField<>();

    public MatchViewModel(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /** Puts the user into the game's match pool; the match comes as a custom notification. */
    public Single<String> startMatch() {
        return GameModel.get().addPool(gameInfo.getGameId());
    }

    /** Takes the user out of the game's match pool again. */
    public Single<String> cancelMatch() {
        return GameModel.get().removePool(gameInfo.getGameId());
    }
}
