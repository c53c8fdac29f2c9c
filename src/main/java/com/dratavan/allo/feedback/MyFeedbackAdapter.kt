/*
 * Binds each of the user's feedback entries into a row. A tap on the close button goes to the
 * adapter's item-child click listener.
 */
package com.dratavan.allo.feedback

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.selnerex.main.proto.PbFeedback.PbFeedbackInfo
import com.dratavan.allo.R

/**
 * One row per feedback of the user: its date, its text and the close button (status 4 = closed).
 */
class MyFeedbackAdapter(private val context: Context, data: List<PbFeedbackInfo>) :
        BaseQuickAdapter<PbFeedbackInfo, BaseViewHolder>(R.layout.item_my_feedback, data) {

    override fun convert(helper: BaseViewHolder, item: PbFeedbackInfo) {
        val closed = item.status == 4
        helper.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.createTime, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_content, item.context)
                .setText(R.id.tv_close, if (closed) R.string.feedback_solved else R.string.feedback_close)
                .addOnClickListener(R.id.tv_close)
        // A closed entry keeps its button, now showing the solved label, but the disabled view no
        // longer takes taps.
        helper.getView<android.view.View>(R.id.tv_close).isEnabled = !closed
    }
}
