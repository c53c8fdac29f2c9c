/*
 * Listens on the RxBus push stream for received-something pushes, waits out each push's delay,
 * then hands the push on the main thread to a GlobalTipView attached to the delegate's current
 * activity window. The view is found among the decor view's direct children or created at screen
 * size, so one overlay is reused per window. Full-screen SVGA requests are posted to the main
 * thread through IHandlerCore. The room flag is only stored here; the view reads it to choose the
 * in-room or out-of-room animation.
 */
package com.dratavan.xchat_android_core.globaltip

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup

import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_core.pb.PbPushMessageEvent
import com.dratavan.xchat_android_core.utils.IHandlerCore
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.utils.ScreenUtils
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class GlobalTipCoreImpl : BaseCoreManager(), IGlobalTipCore {
    companion object {
        const val TAG = "GlobalTipCore"
    }

    /**
     * Supplies the activity whose window hosts the tip; while it is null, every show request is
     * dropped.
     */
    private var mDelegate: IGlobalTipCore.GlobalTipDelegate? = null
    private var mIsInRoom = false

    init {
        // Subscribes at construction, so pushes are handled from the moment the core exists.
        setup()
    }

    private fun getGlobalTip(): GlobalTipView? {
        return mDelegate?.let {
            getOrCreateTip(it.currentActivity)
        }
    }

    /**
     * Scans only the decor view's direct children for an existing tip; if the decor view is not a
     * ViewGroup, it returns null and nothing is shown.
     */
    private fun getOrCreateTip(activity: Activity) = activity?.window?.decorView?.let {
        if (it is ViewGroup) {
            var tip: GlobalTipView? = null
            for (i in 0 until it.childCount) {
                val v = it.getChildAt(i)
                if (v is GlobalTipView) {
                    tip = v
                    break
                }
            }
            if (tip == null) {
                tip = GlobalTipView(activity)
                // Sized to the full screen width and height in pixels so the animations can use
                // the whole window.
                it.addView(tip, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
            }

            tip
        } else null
    }

    @SuppressLint("CheckResult")
    private fun onReceived(push: PbPush.PbReceivedPush) {
        // push.delay is in milliseconds, so a delay of 1500 shows the tip 1.5 s after the push
        // arrives.
        Observable.timer(push.delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showReceveid(push)
                }
    }

    @SuppressLint("CheckResult")
    private fun setup() {
        RxBus.getInstance()
                .observe<PbPushMessageEvent>("k_all_push_message")
                .subscribe {
                    // Only pushReceivedSomeThing events are handled, and a null payload is
                    // skipped.
                    if (it.pushEvent == PbCommon.PushEvent.pushReceivedSomeThing) {
                        (it.getData() as PbPush.PbReceivedPush?)?.let { push ->
                            onReceived(push)
                        }
                    }
                }
    }

    override fun isInRoom(): Boolean {
        return mIsInRoom
    }

    override fun setIsInRoom(inRoom: Boolean) {
        mIsInRoom = inRoom
        MLog.info(TAG, " isInRoom $inRoom")
    }

    override fun setGlobalTipDelegate(delegate: IGlobalTipCore.GlobalTipDelegate) {
        mDelegate = delegate
    }

    override fun showFullScreenSvga(svgaInfo: SvgaInfo) {
        CoreManager.get<IHandlerCore>(IHandlerCore::class.java)
                .performInMainThread(object : Runnable {
                    override fun run() {
                        getGlobalTip()?.showFullScreenSvga(svgaInfo)
                    }
                })
    }

    /**
     * Runs on the caller's thread; onReceived calls it on the main thread, which view creation and
     * addView need.
     */
    override fun showReceveid(push: PbPush.PbReceivedPush) {
        getGlobalTip()?.showReceveid(push)
    }
}
