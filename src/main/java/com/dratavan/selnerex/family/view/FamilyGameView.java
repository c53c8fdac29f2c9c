/*
 * MVP view callbacks for listing games with a selected index, and for handling a chosen game's id
 * and target page.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface FamilyGameView extends IMvpBaseView {

    void onGameSelected(String toPage, int gameId);

    void showGames(List<FamilyGameInfo> games, int selectedIndex);
}
