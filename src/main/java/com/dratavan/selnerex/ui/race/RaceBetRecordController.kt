/*
 * Builds one Epoxy row per bet result. Each item's win flag, amounts, spirit ids and creation time
 * become display strings on a BetRecordItemModel, which also keeps the raw item. The last list
 * passed in is kept in data for callers to read.
 */
package com.dratavan.selnerex.ui.race

import com.airbnb.epoxy.TypedEpoxyController
import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DateUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import java.util.Locale

class RaceBetRecordController : TypedEpoxyController<List<PbBet.PbBetResultInfo>>() {
    var data: List<PbBet.PbBetResultInfo>? = null
        private set

    override fun buildModels(data: List<PbBet.PbBetResultInfo>?) {
        // Recorded before the empty check, so an empty or null list still replaces the stored list
        // while producing no rows.
        this.data = data
        if (CollectionUtils2.isEmpty(data)) {
            return
        }

        if (data != null) {
            val size = data.size
            for (i in 0 until size) {
                val item = data[i]
                // Only isWin == 1 counts as a win; any other value shows the lose text.
                val result = if (item.isWin == 1)
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.camel_race_win)
                else
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.camel_race_lose)
                BetRecordItemModel()
                    .id("camel_item_view", item.ctime.toString())
                    .coin(item.payTotalAmount.toString())
                    .result(result)
                    .rewards(item.awardAmount.toString())
                    .target(CamelRaceActivity.dropLeadingDigit(item.spiritId))
                    .time(
                        DateUtils.formatDateSafely(
                            item.ctime,
                            "MM-dd HH:mm",
                            Locale.ENGLISH
                        )
                    )
                    .victory(CamelRaceActivity.dropLeadingDigit(item.winSpiritId))
                    .data(item)
                    .addTo(this)
            }
        }
    }
}
