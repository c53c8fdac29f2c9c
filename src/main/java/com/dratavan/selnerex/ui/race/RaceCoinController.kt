/*
 * Turns a CamelRaceUiModel.UiState into Epoxy rows for the betting dialog. After a bet is placed
 * in BET status, it shows one success row and hides the ok button. In BEGIN status it adds no rows
 * and calls onGameBegin. Otherwise it shows the ok button and one coin row per pay price, each
 * wired to the listener.
 */
package com.dratavan.selnerex.ui.race

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.TypedEpoxyController
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_library.utils.CollectionUtils2

/**
 * 下注选择数额
 */
class RaceCoinController(
    private val uiModel: CamelRaceUiModel,
    private val listener: RaceCoinListener,
    private val ivOk: ImageView?,
    private val txt: String)
    : TypedEpoxyController<CamelRaceUiModel.UiState>() {

    interface RaceCoinListener {
        fun onCoinSelected(amount: Int?)

        fun onGameBegin()
    }

    override fun buildModels(state: CamelRaceUiModel.UiState?) {
        if (state == null) return

        // 已经成功下注，显示下注成功页面
        if (state.getGameStatus() == RaceGameStatus.BET && uiModel.getUiState().value?.getHasBet() == true) {
            ivOk?.visibility = View.GONE
            CamelBetSuccessModel()
                .id("camel_item_view", state.getSelectedSpiritId().toString())
                .camel(state.getSpiritName())
                .coin(state.getSelectedCoin().toString())
                .odds(txt)
                .addTo(this)
            return
        }

        if (state.getGameStatus() == RaceGameStatus.BEGIN) {
            // 游戏开始，通知外部
            listener.onGameBegin()
            return
        }

        ivOk?.visibility = View.VISIBLE
        val payPricesList = state.getGameInfo()?.payPricesList ?: return
        if (CollectionUtils2.isEmpty(payPricesList)) {
            return
        }
        payPricesList.forEachIndexed { index, coin ->
            RaceCoinModel_()
                .id("camel_item_view", index.toString())
                .coin(coin)
                .selectCoin(state.getSelectedCoin() ?: 0)
                .listener(listener)
                .addTo(this)
        }
    }
}
