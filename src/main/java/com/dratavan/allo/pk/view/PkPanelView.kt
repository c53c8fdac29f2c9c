/*
 * Shows a collapsible PK panel. A title bar toggles expansion, and below it sits one of three
 * lazily inflated content views, chosen by `status`. Incoming PK info goes through `applyPkInfo`,
 * which sets `pkInfo` and `status`, may start a per-second countdown in the title, and then calls
 * `updateView`. When expanded, `updateView` hands off to `refreshByStatus` to pick the content
 * view; when collapsed, it only hides that view. Eight disposables share the view's lifetime: the
 * two RxBus groups and the countdown are all created after construction, and every one is disposed
 * when the view is detached.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.coorchice.library.SuperTextView
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbPush
import com.selnerex.main.proto.PbRoom
import com.dratavan.allo.R
import com.dratavan.allo.pk.util.PkFormatUtil
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  pk面板view
 */
class PkPanelView : ConstraintLayout {

    /**
     * Selects the content view in `refreshByStatus`: `OPEN` shows the not-open view, `WAIT` the
     * wait view and `START` the processing view.
     */
    enum class PkStatus(val type: Int) {
        OPEN(0),
        WAIT(1),
        START(2);

        companion object
    }

    private var statusClickLayout: LinearLayout
    private var statusText: SuperTextView
    private var helpView: ImageView
    /**
     * Each stub can inflate only once, so the view it produces is kept in the matching nullable
     * field and reused on later switches.
     */
    private var notOpenStub: ViewStub
    private var svgaStub: ViewStub
    private var waitStub: ViewStub
    private var progressStub: ViewStub
    private var panelBgLayout: ConstraintLayout
    private var svgaView: PkPanelSvgaView? = null

    /**
     * When false, the content view is hidden and the title shows the will-open drawable. Clicking
     * the title toggles it, `updatePkInfo` sets it, and `applyPkInfo` forces it true when a PK
     * starts.
     */
    private var expanded = false

    /**
     * The content view shown last. A switch hides it unless it already has the target type, and
     * collapsing hides it without clearing this reference.
     */
    private var currentView: View? = null
    private var normalWaitView: PkContentNormalWaitView? = null
    private var processingView: PkContentProcessingView? = null
    /**
     * `onDetachedFromWindow` disposes all of these. `startCountdown` also replaces
     * `countdownSubscription`, and `stopCountdown` clears it.
     */
    private var countdownSubscription: Disposable? = null
    private var pkInfoSubscription: Disposable? = null
    private var countdownTimeSubscription: Disposable? = null
    private var cancelSubscription: Disposable? = null
    private var noResponseSubscription: Disposable? = null
    private var resultSubscription: Disposable? = null
    private var answerSubscription: Disposable? = null
    private var roleChangeSubscription: Disposable? = null

    /**
     * The `pkEndTime` that the running countdown targets. A repeated info with the same end time
     * does not restart the timer, and 0 means no countdown has been started.
     */
    private var lastPkEndTime: Long = 0
    /**
     * Built from the configuration that `MultiLanguageUtil` returns, and used both to inflate the
     * layout and to look up strings, so panel text follows that configuration.
     */
    private var localContext: Context? = null
    private var notOpenView: PkContentNormalNotOpenView? = null
    private var status = PkStatus.OPEN
    private var isAdmin = (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())

    private var pkInfo: PbHttpResp.PbPkInfoResp? = PbHttpResp.PbPkInfoResp.getDefaultInstance()


    /**
     * Both constructors run the same steps: inflate, look up views, render the collapsed state
     * through `updateView`, then subscribe through `bindListeners`.
     */
    constructor(context: Context) : super(context) {

        localContext = context.createConfigurationContext(MultiLanguageUtil.getInstance().createConfiguration())
        View.inflate(localContext, R.layout.view_pk_panel, this)
        statusClickLayout = findViewById(R.id.ll_status_click)
        statusText = findViewById(R.id.stv_status)
        helpView = findViewById(R.id.iv_pk_help)
        panelBgLayout = findViewById(R.id.cl_panel_bg)
        notOpenStub = findViewById(R.id.vs_pk_normal_not_open)
        svgaStub = findViewById(R.id.vs_pk_panel_svga)
        waitStub = findViewById(R.id.vs_pk_normal_wait)
        progressStub = findViewById(R.id.vs_pk_panel_progress)
        updateView()
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        localContext = context.createConfigurationContext(MultiLanguageUtil.getInstance().createConfiguration())
        View.inflate(localContext, R.layout.view_pk_panel, this)
        statusClickLayout = findViewById(R.id.ll_status_click)
        statusText = findViewById(R.id.stv_status)
        helpView = findViewById(R.id.iv_pk_help)
        panelBgLayout = findViewById(R.id.cl_panel_bg)
        notOpenStub = findViewById(R.id.vs_pk_normal_not_open)
        svgaStub = findViewById(R.id.vs_pk_panel_svga)
        waitStub = findViewById(R.id.vs_pk_normal_wait)
        progressStub = findViewById(R.id.vs_pk_panel_progress)
        updateView()
        bindListeners()
    }


    /**
     * The panel keeps within its maxHeight, which its content is measured against, so the content
     * scrolls within it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // For example, with `maxHeight` 800 an `EXACTLY` 2000 spec, or any `UNSPECIFIED` spec,
        // becomes `AT_MOST` 800. A spec of 600 in `EXACTLY` or `AT_MOST` mode passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, if (height > maxHeight || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    /**
     * Called only by `updateView` while expanded.
     */
    private fun refreshByStatus() {
        when (status) {
            PkStatus.OPEN -> showNotOpenView()
            PkStatus.WAIT -> showWaitView()
            PkStatus.START -> showProcessingView()
            else -> {
            }
        }
    }

    /**
     * Counts down to `pkEndTime`. For an end 65,500 ms away, `intervalRange` emits 66 ticks
     * (0..65) one second apart, the first with no delay. The title shows 65,500 ms, then 64,500,
     * and so on down to 500 ms, and on completion it shows 00:00.
     */
    private fun startCountdown() {
        val data = pkInfo ?: return

        if (lastPkEndTime == data.pkEndTime) {
            return
        }
        // If the end time has already passed, only 00:00 is shown. `lastPkEndTime` is left
        // untouched, so a later call with the same end time checks again.
        val end = data.pkEndTime - System.currentTimeMillis()
        if (end <= 0) {
            statusText.setText("00:00")
            return
        }
        // Disposing before replacing keeps a single timer writing to `statusText`.
        countdownSubscription?.dispose()
        lastPkEndTime = data.pkEndTime


        countdownSubscription = io.reactivex.Observable
                .intervalRange(0L, (end / 1000L) + 1, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer {
                    val formatTime = PkFormatUtil.formatTime((end - it * 1000L))
                    statusText.setText(formatTime)
                }, io.reactivex.functions.Consumer {
                    statusText.setText("00:00")
                }, io.reactivex.functions.Action {
                    statusText.setText("00:00")
                })

    }

    /**
     * Resetting `lastPkEndTime` to 0 lets the next PK start a countdown even if its end time
     * happens to match.
     */
    private fun stopCountdown() {
        countdownSubscription?.dispose()
        countdownSubscription = null
        lastPkEndTime = 0
    }

    /**
     * Inflates the processing view on first use and hides a different current view. Each time it
     * is shown, it receives the latest `pkInfo`.
     */
    private fun showProcessingView() {
        if (processingView == null) {
            processingView = progressStub.inflate() as PkContentProcessingView
        }
        currentView?.apply {
            if (this !is PkContentProcessingView) {
                visibility = View.GONE
            }
        }
        currentView = processingView
        (currentView as PkContentProcessingView).setData(pkInfo!!)
        currentView?.visibility = View.VISIBLE
    }

    /**
     * `isAdmin` is recomputed before each show, so the wait view reflects the current room role.
     * The remaining time on this view comes from the `k_pk_countdown_time` event.
     */
    private fun showWaitView() {
        if (normalWaitView == null) {
            normalWaitView = waitStub.inflate() as PkContentNormalWaitView
        }
        currentView?.apply {
            if (this !is PkContentNormalWaitView) {
                visibility = View.GONE
            }
        }
        currentView = normalWaitView
        isAdmin = (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())
        (currentView as PkContentNormalWaitView).setIsAdmin(isAdmin)
        currentView?.visibility = View.VISIBLE
        statusText.setText(localContext?.getText(R.string.no_started))
    }

    /**
     * The subscriptions are created only by the constructors, so once disposed here they are not
     * renewed by this class.
     */
    override fun onDetachedFromWindow() {
        countdownSubscription?.dispose()
        pkInfoSubscription?.dispose()
        countdownTimeSubscription?.dispose()
        cancelSubscription?.dispose()
        resultSubscription?.dispose()
        noResponseSubscription?.dispose()
        answerSubscription?.dispose()
        roleChangeSubscription?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Uses the same switch pattern as `showWaitView`, with the not-open view and the admin flag.
     */
    private fun showNotOpenView() {
        if (notOpenView == null) {
            notOpenView = notOpenStub.inflate() as PkContentNormalNotOpenView?
        }
        currentView?.apply {
            if (this !is PkContentNormalNotOpenView) {
                visibility = View.GONE
            }
        }
        currentView = notOpenView
        isAdmin = (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())
        (currentView as PkContentNormalNotOpenView).setIsAdmin(isAdmin)
        currentView?.visibility = View.VISIBLE
        statusText.setText(localContext?.getText(R.string.no_started))
    }

    private fun hideCurrentView() {
        currentView?.visibility = View.GONE
    }

    /**
     * The title drawable and background always follow `expanded`, but content is refreshed only
     * when expanded. Every status change in this class ends with a call here.
     */
    fun updateView() {
        if (expanded) {
            statusText.setDrawable(R.mipmap.bg_pk_title_will_close)
            panelBgLayout.setBackgroundResource(R.mipmap.bg_pk_title_show)
            refreshByStatus()
        } else {
            statusText.setDrawable(R.mipmap.bg_pk_title_will_open)
            panelBgLayout.setBackgroundResource(R.mipmap.bg_pk_title)
            hideCurrentView()
        }
    }

    fun bindListeners() {
        statusClickLayout.setOnClickListener {
            // The role is rechecked on each click, since it can change while the panel is shown.
            isAdmin = (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())
            expanded = !expanded
            updateView()

        }

        helpView.setOnClickListener {
            CommonWebViewActivity.launch(context, UriProvider.getPkHelpUrl())
        }

        // Bus updates are applied without the SVGA animation; only `updatePkInfo` requests it.
        pkInfoSubscription = RxBus.getInstance().observe<PbHttpResp.PbPkInfoResp?>("k_pk_info").subscribe {
            if (it != null) {
                applyPkInfo(it, false)
            }
        }
        // The first check moves to `WAIT` from any other status. The second handles a status that
        // is already `WAIT` while another view is current. The time is written only when the wait
        // view is current, which while collapsed holds only if it was current before collapsing.
        countdownTimeSubscription = RxBus.getInstance().observe<Long>("k_pk_countdown_time").subscribe {
            if (status != PkStatus.WAIT) {
                status = PkStatus.WAIT
                updateView()
            }
            if (currentView !is PkContentNormalWaitView) {
                status = PkStatus.WAIT
                updateView()
            }
            if (currentView is PkContentNormalWaitView) {
                val formatTime = PkFormatUtil.formatTime(it)
                (currentView as PkContentNormalWaitView).setTimeStr(formatTime)
            }
        }

        // Cancel, no-response and result events all stop the countdown and return the panel to
        // `OPEN`.
        cancelSubscription = RxBus.getInstance().observe<Boolean>("k_pk_cancel").subscribe {
            stopCountdown()
            status = PkStatus.OPEN
            updateView()
        }

        // Only a refusal (`chooseResult` false) returns to `OPEN`. An acceptance leaves the status
        // and countdown unchanged.
        answerSubscription = RxBus.getInstance().observe<PbPush.PbPkTargetRoomChooseResultPush>("k_pk_answer_pk").subscribe {
            if (!it.chooseResult) {
                status = PkStatus.OPEN
                updateView()
            }
        }

        noResponseSubscription = RxBus.getInstance().observe<PbRoom.PbPkSquareOpponentVo>("k_pk_no_response").subscribe {
            stopCountdown()
            status = PkStatus.OPEN
            updateView()
        }
        resultSubscription = RxBus.getInstance().observe<PbPush.PbPkResultPush>("k_pk_result").subscribe {
            stopCountdown()
            // The title is reset even while collapsed, since `updateView` then does not go through
            // `showNotOpenView`, which would set the same text.
            statusText.setText(localContext?.getText(R.string.no_started))
            status = PkStatus.OPEN
            updateView()
        }

        // The content views read `isAdmin` only when shown, so a collapsed panel needs no refresh.
        roleChangeSubscription = RxBus.getInstance().observe<Boolean>("k_pk_admin_role_change").subscribe {
            isAdmin = (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner())
            if (expanded) {
                updateView()
            }
        }
    }

    /**
     * Sets the expansion the caller wants, resets the title, and applies the info with animation.
     * A started PK still forces `expanded` true inside `applyPkInfo`.
     */
    fun updatePkInfo(pkInfoResp: PbHttpResp.PbPkInfoResp, expand: Boolean) {
        expanded = expand
        statusText.setText(localContext?.getText(R.string.no_started))
        applyPkInfo(pkInfoResp, true)
    }

    /**
     * Hides the content while the animation plays. Error and finish both call `updateView`, which
     * restores content according to the current `expanded` and `status`. The callback is replaced
     * on each call.
     */
    private fun showResultSvga(pkInfoResp: PbHttpResp.PbPkInfoResp) {
        currentView?.apply {
            visibility = View.GONE
        }
        // A ViewStub can be inflated only once, so the inflated view is cached and reused.
        if (svgaView == null) {
            svgaView = svgaStub.inflate() as PkPanelSvgaView
        }
        svgaView?.setResultCallBack(object : PkPanelSvgaView.ResultCallback {
            override fun onStart() {
            }

            override fun onError() {
                updateView()
            }

            override fun onFinished() {
                updateView()
            }
        })
        svgaView?.playPkJoin(pkInfoResp)
    }

    /**
     * If both `leftRoomUid` and `rightRoomUid` are positive and `isInPk` is true, the status
     * becomes `START`. If both are positive but `isInPk` is false, the status is kept. Otherwise
     * it becomes `OPEN`; for example, left 12 and right 0 gives `OPEN`.
     */
    fun applyPkInfo(pkInfoResp: PbHttpResp.PbPkInfoResp, showAnim: Boolean) {
        // Captured before `status` changes, so the check below can tell a new start from a
        // repeated info about the same PK.
        val started = status == PkStatus.START
        pkInfo = pkInfoResp
        isAdmin = (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())
        if (pkInfo != null && pkInfo!!.leftRoomUid > 0L) {
            if (pkInfo!!.rightRoomUid > 0L) {
                // 不在pk中时保持当前状态
                val isInPk = CoreManager.get(IPkCore::class.java).isInPk()
                if (isInPk) {
                    status = PkStatus.START
                }
            } else {
                status = PkStatus.OPEN
            }
        } else {
            status = PkStatus.OPEN
        }
        // A PK that starts expands the panel, whatever the caller passed for expansion; later
        // infos of the same PK keep the panel as the user left it by its title.
        if (status == PkStatus.START) {
            if (!started) {
                expanded = true
            }
            // The countdown starts before the animation, so the title keeps ticking while the SVGA
            // plays.
            startCountdown()
            if (showAnim) {
                showResultSvga(pkInfo!!)
            } else {
                updateView()
            }
        } else {
            updateView()
        }
    }

}
