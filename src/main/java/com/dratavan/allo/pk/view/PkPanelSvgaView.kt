/*
 * Plays the pk_join_start.svga animation over the panel and fills its image and text slots with
 * the room avatars and titles from a PbPkInfoResp. The panel and its inner SvgaView start hidden.
 * PkPanelSvgaViewCallback shows them when playback starts, hides them on finish or error, and
 * forwards each event to the ResultCallback. A second field holds the callback so that detaching
 * can drop the live reference and re-attaching can restore it.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.main.proto.PbHttpResp.PbPkInfoResp
import com.netease.nim.uikit.common.util.string.StringUtil
import com.dratavan.allo.R
import com.dratavan.allo.pk.util.PkFormatUtil
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaText
import com.dratavan.xchat_android_library.svga.SvgaTextAlignment
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView

class PkPanelSvgaView : ConstraintLayout {
    private val svgaView: SvgaView
    /**
     * Read by PkPanelSvgaViewCallback; it is null while the view is detached, so events then reach
     * no listener.
     */
    internal var resultCallback: ResultCallback? = null
        private set
    /**
     * Keeps the last callback given to setResultCallBack, so that onAttachedToWindow can restore
     * it after a detach has cleared resultCallback.
     */
    private var savedResultCallback: ResultCallback? = null

    constructor(context: Context) : super(context) {
        ViewGroup.inflate(getContext(), R.layout.view_pk_panel_svga, this)
        svgaView = findViewById(R.id.svga_view)
        // Both stay hidden until the SVGA callback's onStart makes them visible.
        svgaView.visibility = View.GONE
        visibility = View.GONE
        svgaView.setCallback(PkPanelSvgaViewCallback(this))
        // Setting a listener makes the panel clickable, so touches on it are consumed instead of
        // reaching views underneath.
        setOnClickListener(NoOpClickListener)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        ViewGroup.inflate(getContext(), R.layout.view_pk_panel_svga, this)
        svgaView = findViewById(R.id.svga_view)
        svgaView.visibility = View.GONE
        visibility = View.GONE
        svgaView.setCallback(PkPanelSvgaViewCallback(this))
        setOnClickListener(NoOpClickListener)
    }

    override fun onDetachedFromWindow() {
        // Dropping both references stops playback events from reaching the listener while the view
        // is off-window.
        resultCallback = null
        svgaView.setCallback(null)
        super.onDetachedFromWindow()
    }

    /**
     * Both callbacks are set again when the panel returns to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resultCallback = savedResultCallback
        svgaView.setCallback(PkPanelSvgaViewCallback(this))
    }

    fun setResultCallBack(callback: ResultCallback?) {
        // Writing both fields makes the callback active now and keeps it across a detach and
        // attach.
        resultCallback = callback
        savedResultCallback = callback
    }

    fun playPkJoin(pkSvgaInfo: PbPkInfoResp) {
        val svgaInfo = SvgaInfo.create(
            "pk_join_start.svga",
            1,
            0,
            true,
            SvgaContentMode.AspectFill,
            SvgaPriority.VeryHigh,
            SvgaType.Other
        )
        // Each slot gets a map entry only when its field is non-empty; otherwise no entry is put
        // under that key.
        if (!StringUtil.isEmpty(pkSvgaInfo.leftRoomAvatar)) {
            svgaInfo.imageMap["hongfang_da"] =
                PkFormatUtil.appendImageParams(pkSvgaInfo.leftRoomAvatar)
        }
        if (!StringUtil.isEmpty(pkSvgaInfo.rightRoomAvatar)) {
            svgaInfo.imageMap["lanfang_da"] =
                PkFormatUtil.appendImageParams(pkSvgaInfo.rightRoomAvatar)
        }

        if (!StringUtil.isEmpty(pkSvgaInfo.leftRoomTitle)) {
            // Titles longer than six characters are cut to five plus an ellipsis, so the
            // seven-letter ABCDEFG becomes ABCDE..., while a six-letter title is kept whole.
            val leftRoomName: String = if (pkSvgaInfo.leftRoomTitle!!.length > 6) {
                pkSvgaInfo.leftRoomTitle.substring(0, 5) + "..."
            } else {
                pkSvgaInfo.leftRoomTitle
            }
            svgaInfo.textMap["hongfang_ming"] = SvgaText(
                leftRoomName, 24f, "#FFD285", SvgaTextAlignment.CENTER
            )
        }

        if (!StringUtil.isEmpty(pkSvgaInfo.rightRoomTitle)) {
            val rightRoomName: String = if (pkSvgaInfo.rightRoomTitle!!.length > 6) {
                pkSvgaInfo.rightRoomTitle.substring(0, 5) + "..."
            } else {
                pkSvgaInfo.rightRoomTitle
            }
            svgaInfo.textMap["lanfang_ming"] = SvgaText(
                rightRoomName, 24f, "#77EEF9", SvgaTextAlignment.CENTER
            )
        }
        svgaView.play(svgaInfo)
    }

    /**
     * Each method is called after the panel's visibility has already been updated.
     */
    interface ResultCallback {
        fun onStart()
        fun onFinished()
        fun onError()
    }
}
