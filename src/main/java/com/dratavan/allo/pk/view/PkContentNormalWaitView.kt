/*
 * Shows the waiting state of a PK panel: a time label set from outside, a loading animation that
 * follows the view's visibility, and a cancel button that only admins see. Tapping cancel asks
 * IPkCore to cancel the pending PK for the current room. Success is reported through the
 * registered CancelCallback, and a failure is logged and shown as a toast. The callback and the
 * request subscription are kept until the view leaves the window, where both are released and the
 * animation stops.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratavan.allo.R
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PkContentNormalWaitView : ConstraintLayout {

    /**
     * Set by setResultOnCallback and cleared on detach, so a result arriving later finds null and
     * notifies no one.
     */
    private var cancelCallback: CancelCallback? = null
    private var cancelDisposable: Disposable? = null
    //点击取消时置false，取消失败时置true
    private var cancelling: Boolean = false

    /**
     * Implemented by the owner of the panel; onCancel runs only after the cancel request succeeds,
     * not when the button is tapped.
     */
    interface CancelCallback {
        fun onCancel()
    }

    private val cancelButton: TextView
    private val timeText: TextView
    private val loadingView: SvgaView

    constructor(context: Context) : super(context) {
        ViewGroup.inflate(context, R.layout.view_pk_normal_wait, this)
        cancelButton = findViewById(R.id.btn_cancel)
        timeText = findViewById(R.id.tv_time)
        loadingView = findViewById(R.id.svga_loading)
        cancelButton.setOnClickListener(
            CancelClickListener()
        )
        // Giving the root a click listener makes it clickable, so taps on empty parts of the panel
        // are consumed here instead of reaching views behind it.
        setOnClickListener(EmptyClickListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewGroup.inflate(context, R.layout.view_pk_normal_wait, this)
        cancelButton = findViewById(R.id.btn_cancel)
        timeText = findViewById(R.id.tv_time)
        loadingView = findViewById(R.id.svga_loading)
        cancelButton.setOnClickListener(
            CancelClickListener()
        )
        setOnClickListener(EmptyClickListener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ViewGroup.inflate(context, R.layout.view_pk_normal_wait, this)
        cancelButton = findViewById(R.id.btn_cancel)
        timeText = findViewById(R.id.tv_time)
        loadingView = findViewById(R.id.svga_loading)
        cancelButton.setOnClickListener(
            CancelClickListener()
        )
        setOnClickListener(EmptyClickListener)
    }


    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            //拦截点击事件
        }
    }

    /**
     * GONE rather than INVISIBLE, so for non-admins the button also gives up its space in the
     * layout.
     */
    fun setIsAdmin(isAdmin: Boolean) {
        if (isAdmin) {
            cancelButton.visibility = View.VISIBLE
        } else {
            cancelButton.visibility = View.GONE
        }
    }

    fun setResultOnCallback(cancelCallback: CancelCallback?) {
        this.cancelCallback = cancelCallback
    }

    fun setTimeStr(time: String) {
        timeText.text = time
    }

    private inner class CancelClickListener : View.OnClickListener {

        /**
         * Each tap starts a new request with the room uid read at tap time and keeps its
         * subscription in cancelDisposable.
         */
        override fun onClick(view: View) {
            cancelling = false
            cancelDisposable =
                CoreManager.get(IPkCore::class.java)
                    .cancelAnswerPk(AvRoomDataManager.get().getRoomUid())
                    .subscribe(CancelSuccessConsumer(), CancelErrorConsumer())
        }

        private inner class CancelSuccessConsumer : Consumer<Boolean> {
            @Throws(Exception::class)
            override fun accept(result: Boolean) {
                // The Boolean result is not examined: any success emission counts as a
                // cancellation.
                if (null != cancelCallback)
                    cancelCallback!!.onCancel()
            }
        }

        private inner class CancelErrorConsumer : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {
                cancelling = true
                MLog.logError("面板取消PK失败", throwable)
                ToastUtils.showToast(throwable.message)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing first keeps a late success or error from reaching the callback or showing a
        // toast after the view is gone.
        cancelDisposable?.dispose()
        cancelCallback = null
        loadingView.stop()
        super.onDetachedFromWindow()
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, stops the animation; a VISIBLE call while
     * it already plays leaves it running instead of restarting it.
     */
    private fun setTimeTimeVisible(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (!loadingView.getIsPlaying()) {
                val svgaInfo = SvgaInfo.create(
                    "pk_panel_loading.svga", 0, 0, false, SvgaContentMode.MatchWidth, SvgaPriority.High, SvgaType.Other
                )
                loadingView.play(svgaInfo)
            }
        } else {
            loadingView.stop()
        }
    }

    /**
     * Routes every visibility change through the animation first, so showing the panel starts the
     * loading animation and hiding it stops it.
     */
    override fun setVisibility(visibility: Int) {
        setTimeTimeVisible(visibility)
        super.setVisibility(visibility)
    }
}
