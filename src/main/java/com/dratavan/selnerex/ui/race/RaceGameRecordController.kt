/*
 * Builds one Epoxy row per past game round and keeps the last list in data. Each row shows the
 * contestants joined from the round's spirits, the start time as MM-dd HH:mm and the winner. It
 * also passes the record and listener on for selection.
 */
package com.dratavan.selnerex.ui.race

import com.airbnb.epoxy.TypedEpoxyController
import com.selnerex.main.proto.PbBet.PbBetGameRoundRecord
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DateUtils
import java.util.Locale

class RaceGameRecordController(private val listener: RecordListener) : TypedEpoxyController<List<PbBetGameRoundRecord>>() {

    interface RecordListener {
        fun onRecordSelected(record: PbBetGameRoundRecord)
    }

    var data: List<PbBetGameRoundRecord>? = null
        private set

    override fun buildModels(data: List<PbBetGameRoundRecord>?) {
        this.data = data
        if (CollectionUtils2.isEmpty(data)) {
            return
        }

        data?.forEach {
            // 拼接参赛者名称，并去掉开头的逗号
            val spirit = it.spiritsList.fold("") { acc, spiritDetail ->
                acc + "， " + CamelRaceActivity.dropLeadingDigit(spiritDetail.spiritId)
            }.substring(1)
            GameRecordItemModel()
                .id("camel_item_view", it.stime.toString())
                .contestants(spirit)
                .time(DateUtils.formatDateSafely(it.stime, "MM-dd HH:mm", Locale.ENGLISH))
                .victory(CamelRaceActivity.dropLeadingDigit(it.winSpiritId))
                .data(it)
                .listener(listener)
                .addTo(this)
        }
    }
}
