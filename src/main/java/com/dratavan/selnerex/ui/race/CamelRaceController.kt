/*
 * Turns the race ui state into one Epoxy model per camel in the game info's spirits list. Each
 * model receives the game status and whether it is the selected camel. A null state, missing game
 * info or an empty list produces no models.
 */
package com.dratavan.selnerex.ui.race

import com.airbnb.epoxy.TypedEpoxyController
import com.selnerex.main.proto.PbBet
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_library.utils.CollectionUtils2

class CamelRaceController(private val listener: CamelSelectListener) : TypedEpoxyController<CamelRaceUiModel.UiState>() {
    override fun buildModels(uiState: CamelRaceUiModel.UiState?) {
        if (uiState == null) return
        val gameInfo = uiState.getGameInfo()
        gameInfo?.spiritsList?.let {
            if (CollectionUtils2.isEmpty(it).not()) {
                for (index in 0 until it.size) {
                    val camelInfo = it[index]
                    CamelItemModel()
                            .idStrings("camel_item_view", (camelInfo?.spiritId ?: index).toString())
                            .setSpiritId(camelInfo.spiritId)
                            .setItem(camelInfo)
                            .setStatus(uiState.getGameStatus() ?: RaceGameStatus.BET)
                            .setSelected(uiState.getSelectedSpiritId()?.toLong() == camelInfo.spiritId)
                            .setListener(listener)
                            .addTo(this)
                }
            }
        }
    }

    interface CamelSelectListener {
        fun onCamelSelected(id: Int?, name: String?)
    }

}
