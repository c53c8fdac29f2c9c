/*
 * Shows bet records in a bottom dialog with pull-to-refresh and load-more. Requests go through
 * CamelRaceUiModel.getBetHistory, and results come back through LiveData observed on the given
 * lifecycle owner. The record list fills RaceBetRecordController, a boolean toggles load-more, and
 * a list id becomes the cursor for the next page. A private CommandState LiveData carries running,
 * success and no-network states from the listeners into LoadingStateManager, which picks the view
 * to show. initViews must run before the observers are attached, since they use the refresh layout
 * and the controller it creates.
 */
package com.dratavan.selnerex.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.selnerex.main.proto.PbBet
import com.netease.nim.uikit.common.util.sys.NetworkUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dratavan.selnerex.R
import com.dratavan.selnerex.ui.race.CamelRaceUiModel
import com.dratavan.selnerex.ui.race.RaceBetRecordController
import com.dratavan.selnerex.utils.CommandState
import com.dratavan.selnerex.utils.LoadStateDispatcher
import com.dratavan.selnerex.utils.LoadingStateManager
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.ToastUtils

class CamelRaceBetRecordDialog(private val activity: FragmentActivity, private val uiModel: CamelRaceUiModel, private val lifecycleOwner: LifecycleOwner)
    : Dialog(activity, R.style.SelnerexBottomSheetDialog), View.OnClickListener {
    private var refreshLayout: SmartRefreshLayout? = null

    private lateinit var recordController: RaceBetRecordController

    /**
     * Paging cursor. It starts at 0, then holds the last list id emitted by the model, and
     * load-more and retry requests pass it on.
     */
    private var betListId: Long = 0

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_race_record, null, false)
        setContentView(root)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getRealMetrics(dm)

        val p = window?.attributes

        p?.run {
            // -2 is WRAP_CONTENT for both sides, and a dim amount of 0 leaves the screen behind
            // the dialog undimmed.
            width = -2
            height = -2
            dimAmount = 0.0f
        }
        window?.attributes = p

        window?.setWindowAnimations(R.style.SelnerexCommonWindowAnimationStyle)
        initViews()

        // The first load passes betListId while it is still 0, so it asks for the first page.
        uiModel.getBetHistory(betListId)

        uiModel.getBetRecord()?.observe(lifecycleOwner, object : Observer<List<PbBet.PbBetResultInfo>> {
            override fun onChanged(data: List<PbBet.PbBetResultInfo>?) {
                // Every emitted list counts as a success. It ends whichever refresh or load-more
                // animation is running and replaces the controller's data as a whole.
                statusData.setValue(CommandState.success)
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                recordController.setData(data)
            }

        })
        uiModel.getBetRecordNoMoreData()?.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // False disables load-more, while true or null keep it enabled.
                refreshLayout?.setEnableLoadMore(t != false)
            }

        })
        uiModel.getBetRecordListId()?.observe(lifecycleOwner, object : Observer<Long> {
            override fun onChanged(t: Long?) {
                // A null id resets the cursor to 0.
                betListId = t ?: 0
            }

        })

        // If the layout has no refresh_layout view, onCreate stops here, and neither the retry
        // listener nor the state observer below is attached.
        contentHelper = LoadingStateManager.create(activity, root, refreshLayout ?: return)
        contentHelper.setRetryListener(object : LoadingStateManager.RetryListener {

            override fun onRetry(isAutoNetStatus: Boolean) {
                // Retry reuses the current cursor, so a failed load-more asks for the same page
                // again.
                statusData.setValue(CommandState.running)
                uiModel.getBetHistory(betListId)


            }
        })

        statusData.observe(lifecycleOwner, object : Observer<CommandState>{
            override fun onChanged(t: CommandState?) {
                // The dispatcher gets the state together with whether the controller already holds
                // rows. A completed error also shows its message as a toast.
                val isDataEmpty = CollectionUtils2.isEmpty(recordController.data)
                LoadStateDispatcher.dispatchState(contentHelper, false, t, !isDataEmpty)
                if (t?.status?.isCompleted!! && t.status.isError) {
                    ToastUtils.show(t.message.toString())
                }
            }

        })
    }

    private lateinit var contentHelper: LoadingStateManager
    /**
     * Shared state read by the observer in onCreate. The refresh listener, the retry listener and
     * the record observer all write to it.
     */
    private val statusData = MutableLiveData<CommandState>()

    private fun initViews() {
        val recyclerView = findViewById<EpoxyRecyclerView>(R.id.rv_race_record)
        refreshLayout = findViewById(com.dratavan.allo.R.id.refresh_layout)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)

        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //没有网络时
                if (!NetworkUtil.isNetAvailable(activity)) {
                    this@CamelRaceBetRecordDialog.refreshLayout?.finishRefresh()
                    statusData.setValue(CommandState.noNet(Throwable("")))
                    return
                }
                statusData.setValue(CommandState.running)
                // A refresh always restarts from cursor 0. Load-more is switched back on in case
                // an earlier false flag turned it off.
                uiModel.getBetHistory(0)

                this@CamelRaceBetRecordDialog.refreshLayout?.setEnableRefresh(true)
                this@CamelRaceBetRecordDialog.refreshLayout?.setEnableLoadMore(true)
            }
        })
        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more posts no running state, so statusData changes only when the next
                // record list arrives.
                uiModel.getBetHistory(betListId)
            }

        })
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        recyclerView?.layoutManager = linearLayoutManager
        recordController = RaceBetRecordController()
        recyclerView?.setController(recordController)
    }
}
