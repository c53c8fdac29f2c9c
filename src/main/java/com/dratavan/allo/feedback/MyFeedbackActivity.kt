/*
 * Lists the current user's feedback entries and lets each one be opened or closed. onCreate sets
 * up the adapter and its listeners and loads the list with a loading state. Tapping a row routes
 * to the detail screen through MyFeedbackItemClick. Tapping a row's close button goes through a
 * confirmation dialog to closeFeedback. On a 200 response closeFeedback reloads the list without
 * the loading state. The companion helpers forward to the private methods so the listener objects
 * can call them.
 */
package com.dratavan.allo.feedback

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.main.proto.PbFeedback
import com.selnerex.main.proto.PbFeedback.PbFeedbackInfo
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.allo.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.VerticalEdgeDecoration
import com.dratavan.xchat_android_core.model.FeedbackModel
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import io.reactivex.functions.Consumer
import androidx.recyclerview.widget.RecyclerView

/**
 * 我的反馈
 */
@Route(path = "/Jump/Pager/feedback/my")
class MyFeedbackActivity : BaseActivity() {
    /**
     * Lazy lookup; it resolves only after setContentView, which onCreate calls before first use.
     */
    private val recycle_view by lazy { findViewById<RecyclerView>(R.id.recycle_view) }

    private var adapter: MyFeedbackAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myfeedback)
        initTitleBar(R.string.my_feedback)
        // Starts empty; loadFeedbacks fills it with setNewData.
        adapter = MyFeedbackAdapter(this, ArrayList<PbFeedback.PbFeedbackInfo>())
        adapter?.setOnItemClickListener(MyFeedbackItemClick)
        // Row taps and close-button taps are handled apart: the whole row goes to
        // MyFeedbackItemClick, and only tv_close reaches this listener.
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_close -> {
                        // The item is cast to PbFeedbackInfo, since the adapter holds only that
                        // type.
                        confirmFinish(this@MyFeedbackActivity, adapter.getItem(position) as PbFeedbackInfo, position)
                    }
                    else -> {}
                }
            }
        })
        recycle_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycle_view.adapter = adapter
        recycle_view.addItemDecoration(VerticalEdgeDecoration(
                ScreenUtil.dip2px(5f), false, true))
        // The first load shows the loading state; reloads after a close pass false.
        loadFeedbacks(true)
    }

    private fun loadFeedbacks(showProgress: Boolean) {
        // The status is shown only when asked for, so a reload after closing does not cover the
        // list.
        if (showProgress) showLoading()
        val feedbackModel = FeedbackModel.get()
        feedbackModel.getFeedbackList()
                .compose(bindToLifecycle())
                .subscribe(
                        { it ->
                            hideStatus()
                            // A null response or an empty list shows the empty state.
                            if (it != null && !CollectionUtils2.isEmpty(it.feedbackListList)) {
                                // setNewData replaces the whole list, so a reload shows the
                                // server's current state of every entry.
                                adapter?.setNewData(it.feedbackListList)
                            } else {
                                showNoData()
                            }
                        }
                ) { showNoData() }
    }

    private fun showFinishDialog(feedbackInfo: PbFeedbackInfo, position: Int) {
        // Only OK proceeds to closing; dismiss and cancel only post dialog events.
        dialogManager.showOkCancelDialog(getString(R.string.feedback_close_text), object : DialogManager.ConfirmDialogListener {
            override fun onOk() {
                finishFeedbackFrom(this@MyFeedbackActivity, feedbackInfo, position)
            }

            override fun dismiss() = DialogEventPublisher.postDismissEvent(this)

            override fun onCancel() = DialogEventPublisher.postCancelEvent(this)
        })
    }

    private fun closeFeedback(feedbackInfo: PbFeedbackInfo, position: Int) {
        // The progress dialog is dismissed in both the success consumer and
        // MyFeedbackCloseErrorConsumer.
        dialogManager.showProgressDialog()
        FeedbackModel.get()
                .finishFeedback(feedbackInfo.id)
                .compose(bindToLifecycle())
                .subscribe(
                        Consumer {
                            dialogManager.dismissDialog()
                            if (it == null) {
                                toast(R.string.data_error)
                            }
                            // Only a non-null response with code 200 counts as success; any other
                            // code toasts the server message and leaves the list unchanged.
                            if (it != null && it.code == 200) {
                                toast(R.string.success)
                                //重新加载
                                reloadFeedbacks(this, false)
                            } else {
                                toast(it?.message)
                            }
                        },
                        MyFeedbackCloseErrorConsumer(this)
                )
    }

    companion object {
        /**
         * These helpers forward to private members so the anonymous dialog and adapter listeners
         * can reach them.
         */
        fun finishFeedbackFrom(activity: MyFeedbackActivity, feedbackInfo: PbFeedbackInfo, position: Int) {
            activity.closeFeedback(feedbackInfo, position)
        }

        fun confirmFinish(activity: MyFeedbackActivity, feedbackInfo: PbFeedbackInfo, position: Int) {
            activity.showFinishDialog(feedbackInfo, position)
        }

        fun reloadFeedbacks(activity: MyFeedbackActivity, showProgress: Boolean) {
            activity.loadFeedbacks(showProgress)
        }

        fun getAdapter(activity: MyFeedbackActivity): MyFeedbackAdapter? = activity.adapter
    }
}
