/*
 * Opens the detail screen for a tapped feedback row. It passes the entry's id and createTime as
 * strings, which FeedbackDetailActivity parses back to Long. The row is assumed to hold a
 * PbFeedbackInfo.
 */
package com.dratavan.allo.feedback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.main.proto.PbFeedback
import com.dratavan.xchat_android_library.router.Router

internal object MyFeedbackItemClick : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val info = adapter.getItem(position) as PbFeedback.PbFeedbackInfo
        // createTime is sent as the save time, which the detail screen shows, as a date only, in
        // its title.
        Router.goFormatted("/Jump/Pager/feedback/detail?feedbackId=%1\$s&feedbackSaveTime=%2\$s", info.id.toString(), info.createTime.toString())
    }
}
