/*
 * Binds each entry of a feedback into a row: its creation time and text, up to three photos loaded
 * with Glide, and, on the first row only, the problem time passed in through setFeedbackTime.
 */
package com.dratavan.allo.feedback

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nim.uikit.support.glide.GlideApp
import com.selnerex.main.proto.PbFeedback.PbFeedbackContext
import com.dratavan.allo.R

/**
 * The entries of one feedback, oldest first: when each was written, its text and its photos (comma-separated
 * URLs, at most 3). The first entry also shows when the problem happened.
 */
class FeedbackDetailAdapter(private val context: Context, data: List<PbFeedbackContext>) :
        BaseQuickAdapter<PbFeedbackContext, BaseViewHolder>(R.layout.item_feedback_detail, data) {

    /**
     * Problem time in milliseconds. It stays 0 until setFeedbackTime is called, and while it is 0
     * or below the line stays hidden.
     */
    private var feedbackTime = 0L

    fun setFeedbackTime(time: Long) {
        feedbackTime = time
        // Rebinds every row, although only the first row reads this value.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PbFeedbackContext) {
        val first = data.indexOf(item) == 0
        helper.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.createTime, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_content, item.context)
                .setGone(R.id.tv_feedback_time, first && feedbackTime > 0)
                .setText(R.id.tv_feedback_time, context.getString(R.string.feedback_problem_time,
                        TimeUtil.getDateTimeString(feedbackTime, "yyyy-MM-dd HH:mm")))
        // Empty pieces are dropped, so "" gives no photos and "a,,b" gives two. URLs after the
        // third are never shown.
        val urls = item.imgUrls.split(",").filter { it.isNotEmpty() }
        listOf(R.id.iv_photo_1, R.id.iv_photo_2, R.id.iv_photo_3).forEachIndexed { i, id ->
            val view = helper.getView<ImageView>(id)
            view.visibility = if (i < urls.size) View.VISIBLE else View.GONE
            if (i < urls.size) GlideApp.with(context).load(urls[i]).into(view)
        }
    }
}
