/*
 * A full-window overlay that plays received-push animations. In a room, each push goes to one of
 * two small SVGA views, and further pushes wait in a queue until a view finishes. Outside a room,
 * each push plays in one full-screen SVGA view with a dimmed background, which keeps its own
 * queue. The received count is drawn as a bitmap of digit images after the received_x image and
 * placed into the animation under the push's number key. Finish and error callbacks from all three
 * views either start the next queued push or, once everything is idle, detach the overlay, so the
 * core creates a new one on the next push.
 */
package com.dratavan.xchat_android_core.globaltip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_core.R
import com.dratavan.xchat_android_core.utils.BitmapUtils
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.svga.SvgaCallback
import com.dratavan.xchat_android_library.svga.SvgaConverter
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.ScreenUtils
import com.dratavan.xchat_android_library.utils.log.MLog
import com.dratavan.xchat_android_library.widget.BaseFrameLayout

import java.util.concurrent.LinkedBlockingQueue

class GlobalTipView : BaseFrameLayout, SvgaCallback {
    /**
     * Digit images indexed by value, so numRes[d] is the drawable for digit d (0..9).
     */
    private val numRes = listOf(R.drawable.received_0,
            R.drawable.received_1,
            R.drawable.received_2,
            R.drawable.received_3,
            R.drawable.received_4,
            R.drawable.received_5,
            R.drawable.received_6,
            R.drawable.received_7,
            R.drawable.received_8,
            R.drawable.received_9
    )

    /**
     * Holds in-room pushes waiting for a free small view; showPushTask fills it and the views
     * drain it as they finish.
     */
    private val mSvagTask: LinkedBlockingQueue<PbPush.PbReceivedPush> = LinkedBlockingQueue()
    private val mRootView: View
    private val mFullScreenSvga: SvgaView
    private val mFirstSvga: SvgaView
    private val mSecondSvga: SvgaView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mRootView = inflate(context, R.layout.layout_global_tip, this)
        mFullScreenSvga = mRootView.findViewById<SvgaView>(R.id.svga_fullscreen)!!
        // Semi-transparent black behind full-screen animations.
        mFullScreenSvga.setBackgroundColor(Color.parseColor("#55000000"))
        mFirstSvga = mRootView.findViewById<SvgaView>(R.id.svga_first)!!
        mSecondSvga = mRootView.findViewById<SvgaView>(R.id.svga_second)!!

        mFullScreenSvga.setCallback(this)
        mFirstSvga.setCallback(this)
        mSecondSvga.setCallback(this)
    }

    /**
     * Detaches the overlay only when no view is playing, the full-screen view has nothing pending
     * and no in-room push is waiting.
     */
    private fun checkAndDismiss() {
        if (!mFullScreenSvga.getIsPlaying()
                && !mFullScreenSvga.hasPending()
                && !mFirstSvga.getIsPlaying()
                && !mSecondSvga.getIsPlaying()
                && mSvagTask.size == 0
                && parent != null
                && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    /**
     * Reuses the view that just finished for the next queued push, so the two views drain the
     * queue side by side.
     */
    private fun checkAndPlayNext(view: SvgaView) {
        if (mSvagTask.size > 0) {
            playSvgaTask(view, mSvagTask.poll())
        } else {
            checkAndDismiss()
        }
    }

    /**
     * Splits num into digits, most significant first: 305 gives [3, 0, 5], so the composed images
     * are received_x, 3, 0, 5. For 0 or a negative num the loop adds nothing, and only received_x
     * is composed.
     */
    private fun createNumBitmap(num: Int, bitmapWidth: Int, bitmapHeight: Int, numWidth: Float, numHeight: Float): Bitmap? {
        var tempNum = num
        val numList = mutableListOf<Int>()
        while (tempNum > 0) {
            numList.add(0, tempNum % 10)
            tempNum /= 10
        }
        MLog.info(GlobalTipCoreImpl.TAG, "numList-> $numList")
        val bmpNumList = mutableListOf(BitmapFactory.decodeResource(context.resources, R.drawable.received_x))

        numList.forEach {
            bmpNumList.add(BitmapFactory.decodeResource(context.resources, numRes[it]))
        }
        // Digit width, digit height and the 2 dp gap are converted to pixels, but bitmapWidth and
        // bitmapHeight are passed through unchanged.
        return BitmapUtils.composeHorizontalBitmap(bmpNumList,
                bitmapWidth,
                bitmapHeight,
                ScreenUtils.dip2px(numWidth, context).toInt(),
                ScreenUtils.dip2px(numHeight, context).toInt(),
                ScreenUtils.dip2px(2f, context).toInt()
        )
    }

    /**
     * Resizes the view to the push's in-room size in dp before each play, because pushes of
     * different sizes share the same two views.
     */
    private fun playSvgaTask(view: SvgaView, push: PbPush.PbReceivedPush) {
        val lp = view.layoutParams
        lp.width = ScreenUtils.dip2px(push.inRoomSvgaSize.width.toFloat(), context).toInt()
        lp.height = ScreenUtils.dip2px(push.inRoomSvgaSize.height.toFloat(), context).toInt()
        view.layoutParams = lp
        val svgaInfo = SvgaConverter.convert(push.inRoomSvga)
        val numBmp = createNumBitmap(push.receivedNum, 140, 46, push.inRoomNumSize.width.toFloat(), push.inRoomNumSize.height.toFloat())
        numBmp?.let {
            // Replaces the image under inRoomNumKey so the count appears inside the animation.
            svgaInfo.bitmapMap[push.inRoomNumKey] = it
        }
        view.play(svgaInfo)
    }

    /**
     * Prefers the first view, then the second; a third push that arrives while both are playing
     * waits in mSvagTask.
     */
    private fun showPushTask(push: PbPush.PbReceivedPush) {
        if (!mFirstSvga.getIsPlaying()) {
            playSvgaTask(mFirstSvga, push)
        } else if (!mSecondSvga.getIsPlaying()) {
            playSvgaTask(mSecondSvga, push)
        } else {
            mSvagTask.add(push)
        }
    }

    //SvgaCallback impl
    override fun onRepeat(svga: SvgaView, svgaInfo: SvgaInfo?) {

    }

    override fun onFinished(svga: SvgaView, svgaInfo: SvgaInfo?) {
        when (svga) {
            // Finish and error are handled the same way, so a failed animation still moves the
            // queue on.
            mFirstSvga, mSecondSvga -> checkAndPlayNext(svga)
            else -> {
                checkAndDismiss()
            }
        }
    }

    override fun onStart(svga: SvgaView, svgaInfo: SvgaInfo?) {

    }

    override fun onError(svga: SvgaView, svgaInfo: SvgaInfo?) {
        when (svga) {
            mFirstSvga, mSecondSvga -> checkAndPlayNext(svga)
            else -> {
                checkAndDismiss()
            }
        }
    }

    fun showFullScreenSvga(svgaInfo: SvgaInfo) {
        // The full-screen view plays queued items in turn, and its pending state keeps the overlay
        // attached in the meantime.
        mFullScreenSvga.enqueue(svgaInfo)
    }

    fun showReceveid(push: PbPush.PbReceivedPush) {
        // Reads the room flag from the core at show time, so a change takes effect from the next
        // push.
        if (CoreManager.get<IGlobalTipCore>(IGlobalTipCore::class.java).isInRoom()) {
            showPushTask(push)
        } else {
            val svgaInfo = SvgaConverter.convert(push.outRoomSvga)
            // Out-of-room counts use a 302 by 62 target bitmap with the out-of-room number size
            // and key.
            val numBmp = createNumBitmap(push.receivedNum, 302, 62, push.outRoomNumSize.width.toFloat(), push.outRoomNumSize.height.toFloat())
            numBmp?.let {
                svgaInfo.bitmapMap[push.outRoomNumKey] = it
            }
            showFullScreenSvga(svgaInfo)
        }
    }
}
