/*
 * Shows the detail of one feedback entry, opened through the "/Jump/Pager/feedback/detail" route
 * with the entry's id and save time as string extras. onCreate builds the list, sets the title and
 * marks replies as viewed. onResume then loads the detail into FeedbackDetailAdapter. The close
 * button asks for confirmation and calls finishFeedback. Either a successful close or a loaded
 * status of 4 switches the screen to its solved state through refreshSolvedView. The append button
 * routes to the append page with the same id and save time.
 */
package com.dratavan.allo.feedback

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.dratavan.allo.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.VerticalEdgeDecoration
import com.dratavan.xchat_android_core.model.FeedbackModel
import com.dratavan.xchat_android_library.router.Router
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DensityUtils
import io.reactivex.functions.Consumer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 我的反馈详情
 */
@Route(path = "/Jump/Pager/feedback/detail")
class FeedbackDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * These lazy lookups resolve on first access, so they must not be touched before
     * setContentView runs in onCreate.
     */
    private val recycle_view by lazy { findViewById<RecyclerView>(R.id.recycle_view) }
    private val tv_more_detail by lazy { findViewById<TextView>(R.id.tv_more_detail) }
    private val tv_close by lazy { findViewById<TextView>(R.id.tv_close) }

    /**
     * Created in onCreate with an empty list; loadDetail replaces its data on each successful
     * fetch.
     */
    private var adapter: FeedbackDetailAdapter? = null

    private var feedbackId: Long = 0
    private var feedbackSaveTime: Long = 0
    /**
     * Makes only the first fetch show the loading state; later refreshes from onResume update the
     * list silently.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_detail)
        recycle_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Adds a 20dp edge spacing, converted to pixels for the current screen density.
        recycle_view.addItemDecoration(VerticalEdgeDecoration(
                DensityUtils.dip2px(context, 20f), false, true))
        adapter = FeedbackDetailAdapter(context, ArrayList())
        recycle_view.adapter = adapter

        // Both extras arrive as strings (MyFeedbackItemClick passes id and createTime through
        // toString()), so they are parsed back to Long here.
        feedbackId = intent.getStringExtra("feedbackId").toLong()
        feedbackSaveTime = intent.getStringExtra("feedbackSaveTime").toLong()
        // The title shows only the date part of the save time, in the form yyyy-MM-dd.
        initTitleBar(TimeUtil.getDateTimeString(feedbackSaveTime, "yyyy-MM-dd"))
        // Fire-and-forget: the result is ignored and the call runs once per creation, not on each
        // resume.
        markReplyViewed()
        tv_more_detail.setOnClickListener(this)
        tv_close.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate, so this is also the first load. It runs again on every
        // return to the screen, for example back from the append page, so new entries appear.
        loadDetail()
    }

    fun getAdapter(): FeedbackDetailAdapter? = adapter

    fun loadDetail() {
        // Clearing the flag right after showLoading keeps the loading indicator to the first call
        // only.
        if (firstLoad) {
            showLoading()
            firstLoad = false
        }
        FeedbackModel.get().getFeedbackDetail(feedbackId)
                .compose(bindToLifecycle())
                .subscribe(
                        Consumer { pbFeedbackDetailResp ->
                            if (pbFeedbackDetailResp == null) {
                                // A null response is treated as a network error; an empty context
                                // list shows the empty state instead, and only otherwise is the
                                // status cleared.
                                showNetworkErr()
                                return@Consumer
                            }
                            if (CollectionUtils2.isEmpty(pbFeedbackDetailResp.feedbackContextListList)) {
                                showNoData()
                                return@Consumer
                            }
                            hideStatus()

                            // 4 = the feedback has been closed
                            if (pbFeedbackDetailResp.status == 4) {
                                // The solved state is applied on every load that reports status 4,
                                // including when the entry was closed from the list screen.
                                onFeedbackSolved(this@FeedbackDetailActivity)
                            }

                            //更新反馈时间
                            getAdapter()?.setFeedbackTime(pbFeedbackDetailResp.feedbackTime)

                            // setNewData replaces the whole list instead of appending, so repeated
                            // loads do not duplicate entries.
                            getAdapter()?.setNewData(pbFeedbackDetailResp.feedbackContextListList)
                        },
                        Consumer { throwable ->
                            dialogManager.dismissDialog()
                            showNetworkErr()
                        }
                )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_more_detail -> {
                //补充描述
                Router.goFormatted("/Jump/Pager/feedback/append?feedbackId=%1\$s&feedbackSaveTime=%2\$s", feedbackId, feedbackSaveTime)
            }
            R.id.tv_close -> {
                // Closing is not immediate: it only happens after the user confirms the dialog.
                showCloseDialog()
            }
            else -> {
            }
        }
    }

    /**
     * 反馈已解决
     */
    private fun showCloseDialog() {
        dialogManager.showOkCancelDialog(getString(R.string.feedback_close_text), object : DialogManager.ConfirmDialogListener {
            override fun onOk() {
                // Only OK leads to the server call; dismiss and cancel just post dialog events.
                close()
            }

            override fun dismiss() = DialogEventPublisher.postDismissEvent(this)

            override fun onCancel() = DialogEventPublisher.postCancelEvent(this)
        })
    }

    private fun markReplyViewed() {
        FeedbackModel.get()
                .viewedFeedbackReply(feedbackId)
                .compose(bindToLifecycle())
                .subscribe()
    }

    private fun close() {
        // The progress dialog is dismissed in both the success consumer and
        // FeedbackDetailCloseErrorConsumer.
        dialogManager.showProgressDialog()
        FeedbackModel.get()
                .finishFeedback(feedbackId)
                .compose(bindToLifecycle())
                .subscribe(
                        Consumer {
                            dialogManager.dismissDialog()
                            if (it == null) {
                                toast(R.string.data_error)
                            }
                            // Only a non-null response with code 200 counts as success and
                            // switches the screen to the solved state; any other code shows the
                            // server message.
                            if (it != null && it.code == 200) {
                                toast(R.string.success)
                                onFeedbackSolved(this)
                            } else {
                                toast(it?.message)
                            }
                        },

                        FeedbackDetailCloseErrorConsumer(this)
                )
    }

    private fun refreshSolvedView() {
        // The solved state is not reverted anywhere in this screen: the close button is disabled
        // and relabelled, and the append entry is hidden.
        tv_close.setBackgroundResource(R.drawable.shape_cbd4dd_22dp)
        tv_close.setText(R.string.feedback_solved)
        tv_close.isEnabled = false

        tv_more_detail.visibility = View.GONE
    }

    companion object {
        /**
         * These helpers forward to private members so code outside the instance, such as the load
         * callback, can reach them.
         */
        fun onCloseConfirmed(activity: FeedbackDetailActivity) {
            activity.close()
        }

        fun onFeedbackSolved(activity: FeedbackDetailActivity) {
            activity.refreshSolvedView()
        }
    }
}
