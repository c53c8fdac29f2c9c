package com.dratavan.selnerex.ui.race

import com.airbnb.epoxy.TypedEpoxyController
import com.selnerex.main.proto.PbBet
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_library.utils.CollectionUtils2

/**
 * Builds one lane per spirit. A null state or an empty or null spirit list builds nothing.
 */
class CamelRaceController(private val listener: CamelSelectListener) : TypedEpoxyController<CamelRaceUiModel.UiState>() {
    override fun buildModels(uiState: CamelRaceUiModel.UiState?) {
        if (uiState == null) return
        val gameInfo = uiState.gameInfo
        gameInfo?.spiritsList?.let {
            if (CollectionUtils2.isEmpty(it).not()) {
                for (index in 0 until it.size) {
                    val camelInfo = it[index]
                    CamelItemModel()
                            .id("camel_item_view", (camelInfo?.spiritId ?: index).toString())
                            .spiritId(camelInfo.spiritId)
                            .item(camelInfo)
                            .status(uiState.gameStatus2 ?: RaceGameStatus.BET)
                            .selected(uiState.selectedSpiritId?.toLong() == camelInfo.spiritId)
                            .listener(listener)
                            .addTo(this)
                }
            }
        }
    }

    interface CamelSelectListener {
        fun onCamelSelected(id: Int?, name: String?)
    }

}
