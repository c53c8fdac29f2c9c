package com.dratavan.selnerex.avroom.game;

import androidx.databinding.ObservableField;

import com.dratavan.selnerex.base.BaseViewModel;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameMatchInfo;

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
}
