/*
 * Relays SvgaView events to the owning PkPanelSvgaView. On start, both the SVGA view and the panel
 * become visible, and finish and error hide both. Each event then calls the owner's ResultCallback
 * if one is set.
 */
package com.dratavan.allo.pk.view

import android.view.View
import com.dratavan.xchat_android_library.svga.SvgaCallback
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaView

internal class PkPanelSvgaViewCallback
(
    private val owner: PkPanelSvgaView) : SvgaCallback {
    override fun onError(svga: SvgaView, b: SvgaInfo?) {
        svga.setVisibility(View.GONE)
        owner.visibility = View.GONE
        owner.resultCallback?.onError()
    }

    override fun onFinished(svga: SvgaView, b: SvgaInfo?) {
        svga.setVisibility(View.GONE)
        owner.visibility = View.GONE
        owner.resultCallback?.onFinished()
    }

    override fun onStart(svga: SvgaView, b: SvgaInfo?) {
        svga.setVisibility(View.VISIBLE)
        owner.visibility = View.VISIBLE
        owner.resultCallback?.onStart()
    }

    // Repeats change neither visibility nor the ResultCallback.
    override fun onRepeat(svga: SvgaView, b: SvgaInfo?) {
    }
}
