/*
 * Shows a bottom-sheet dialog that lists race game round records in a pull-to-refresh, load-more
 * list and opens a replay screen when a row is tapped. onCreate sizes the window, builds the views
 * and asks the ui model for the first page. It then observes three LiveData streams from the
 * model: record lists go to the Epoxy controller, the list id is kept as the paging cursor, and a
 * no-more-data flag turns load-more on or off. A private commandState stream carries running,
 * success and no-net states into LoadStateDispatcher, which updates the LoadingStateManager's
 * views; completed errors also show a toast.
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
import com.dratavan.selnerex.ui.race.PlayRaceRecordActivity
import com.dratavan.selnerex.ui.race.RaceGameRecordController
import com.dratavan.selnerex.utils.CommandState
import com.dratavan.selnerex.utils.LoadStateDispatcher
import com.dratavan.selnerex.utils.LoadingStateManager
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.ToastUtils

class CamelRaceGameRecordDialog(
    private val activity: FragmentActivity,
    private var uiModel: CamelRaceUiModel,
    private var lifecycleOwner: LifecycleOwner
) : Dialog(activity, R.style.SelnerexBottomSheetDialog),
    View.OnClickListener, RaceGameRecordController.RecordListener {
    /**
     * RaceGameRecordController calls this when a row is tapped, because initViews registers the
     * dialog as its listener.
     */
    override fun onRecordSelected(record: PbBet.PbBetGameRoundRecord) {
        PlayRaceRecordActivity.start(activity, record)
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var controller: RaceGameRecordController
    /**
     * Paging cursor. It starts at 0 and is replaced by each value from getGameRecordListId.
     * Load-more and retry pass it to getGameRecord, while refresh passes 0.
     */
    private var recordListId: Long = 0
    private lateinit var contentHelper: LoadingStateManager
    /**
     * Set to running by refresh and retry, to success on every record update, and to noNet when
     * refresh finds no network. It is observed at the end of onCreate.
     */
    private val commandState = MutableLiveData<CommandState>()

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_race_game_record, null, false)
        setContentView(view)

        val activityWindow = window
        var layoutParams: WindowManager.LayoutParams? = activityWindow?.attributes

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()

        wm.defaultDisplay.getRealMetrics(metrics)


        // Both sizes wrap the content, and a dim of 0 leaves the screen behind the dialog
        // undarkened.
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT

        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT

        layoutParams?.dimAmount = 0f

        window?.setAttributes(layoutParams)
        window?.setWindowAnimations(R.style.SelnerexCommonWindowAnimationStyle)

        // This must run before the observers and LoadingStateManager.create below. They read
        // refreshLayout and the lateinit controller, which would throw if used before it is set.
        initViews()

        // recordListId is still 0 here, so the first request asks for the same page as a
        // pull-to-refresh.
        uiModel?.getGameRecord(recordListId)
        uiModel?.getGameRecord()?.observe(lifecycleOwner, object : Observer<List<PbBet.PbBetGameRoundRecord>> {
            override fun onChanged(games: List<PbBet.PbBetGameRoundRecord>?) {
                // Every list that arrives, including one from load-more, marks success and stops
                // both the refresh and the load-more animations.
                commandState.setValue(CommandState.success)
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                controller.setData(games)
            }
        })

        uiModel?.getGameRecordNoMoreData()?.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(noMoreData: Boolean?) {
                refreshLayout?.setEnableLoadMore(noMoreData ?: true)
            }
        })

        uiModel?.getGameRecordListId()?.observe(lifecycleOwner, object : Observer<Long> {
            override fun onChanged(listId: Long?) {
                // A null id resets the cursor to 0, the value refresh uses.
                recordListId = listId ?: 0
            }
        })

        // If the refresh layout was not found, onCreate returns here, so the retry listener and
        // the state observer are never attached.
        contentHelper = LoadingStateManager.create(activity, view, refreshLayout ?: return)

        contentHelper.setRetryListener { _ ->
            commandState.setValue(CommandState.running)
            uiModel?.getGameRecord(recordListId)
        }

        commandState.observe(lifecycleOwner, object : Observer<CommandState> {
            override fun onChanged(state: CommandState?) {
                // The dispatcher is told whether content exists: it gets true when the controller
                // already holds records.
                val isEmpty = CollectionUtils2.isEmpty(controller.data)

                LoadStateDispatcher.dispatchState(contentHelper, false, state, !isEmpty)
                // Only a completed error state shows a toast, and its text comes from the state's
                // exception message.
                if (state?.status?.isCompleted!! && state.status.isError) {
                    ToastUtils.show(state.message.toString())
                }
            }
        })
    }

    private fun initViews() {
        var recyclerView = findViewById<EpoxyRecyclerView>(R.id.rv_race_record)
        refreshLayout = findViewById(com.dratavan.allo.R.id.refresh_layout)

        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refresh: RefreshLayout) {
                // With no network, the refresh stops at once and posts noNet without sending a
                // request.
                if (!NetworkUtil.isNetAvailable(activity)) {
                    refreshLayout?.finishRefresh()
                    commandState.setValue(CommandState.noNet(Throwable("")))
                    return
                }
                commandState.setValue(CommandState.running)
                // Passing 0 reloads from the start. Load-more is turned back on here because the
                // no-more-data flag may have turned it off.
                uiModel?.getGameRecord(0)
                refreshLayout?.setEnableLoadMore(true)
                refreshLayout?.setEnableRefresh(true)
            }
        })
        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refresh: RefreshLayout) {
                // Load-more does not post running, so the loading views stay as they are. It
                // continues from the last list id.
                uiModel?.getGameRecord(recordListId)
            }
        })

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = manager
        // The dialog itself is passed in as the controller's RecordListener.
        controller = RaceGameRecordController(this)
        recyclerView?.setController(controller)


    }

}
