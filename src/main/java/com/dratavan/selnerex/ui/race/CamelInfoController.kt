/*
 * Builds one Epoxy row per camel from a list of spirit infos. Each row gets the current selection
 * from the shared ui model and sends its clicks to the listener.
 */
package com.dratavan.selnerex.ui.race

import com.airbnb.epoxy.TypedEpoxyController
import com.selnerex.main.proto.PbBet
import com.dratavan.xchat_android_library.utils.CollectionUtils2

class CamelInfoController(private val listener: ItemClickListener, private val uiModel: CamelRaceUiModel) : TypedEpoxyController<List<PbBet.PbBetSpiritInfo>>() {

    /**
     * Keeps the last list passed to buildModels, including null or empty ones.
     */
    private var data: List<PbBet.PbBetSpiritInfo>? = null

    override fun buildModels(data: List<PbBet.PbBetSpiritInfo>?) {
        this.data = data
        if (CollectionUtils2.isEmpty(data)) {
            return
        }
        data?.let {
            for (index in 0 until it.size) {
                // The id combines a fixed prefix with the spirit id so rows can be matched across
                // rebuilds. When the ui model holds no selected id, -1 is passed as the selection.
                CamelInfoItemModel()
                        .id("camel_item_view", it[index].spiritId.toString())
                        .setItem(it[index])
                        .selectId(uiModel.getSelectCamelId().value ?: -1)
                        .listener(listener)
                        .addTo(this)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: PbBet.PbBetSpiritInfo?)
    }

}
