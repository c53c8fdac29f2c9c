/*
 * Lists captured requests, each with its URL and the time of day it was made.
 */
package com.dratavan.allo.pb_request

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.allo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row per captured call: its path and when it was made.
 */
class PbRequestListAdapter(data: List<PbRequest>) : BaseQuickAdapter<PbRequest, BaseViewHolder>(R.layout.item_pb_request, data) {

    /**
     * Time of day to the millisecond in the default time zone, e.g. 14:03:07.250. The date is left
     * out.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    override fun convert(helper: BaseViewHolder, item: PbRequest) {
        helper.setText(R.id.tv_url, item.url)
        helper.setText(R.id.tv_time, timeFormat.format(Date(item.timestamp)))
    }
}
