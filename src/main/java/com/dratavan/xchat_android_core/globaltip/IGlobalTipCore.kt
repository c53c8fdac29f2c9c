/*
 * Contract for the core that shows received-push and full-screen SVGA tips over the current
 * activity, keeps an in-room flag and takes the activity source.
 */
package com.dratavan.xchat_android_core.globaltip

import android.app.Activity

import com.selnerex.main.proto.PbPush
import com.dratavan.xchat_android_library.coremanager.CoreModule
import com.dratavan.xchat_android_library.svga.SvgaInfo

interface IGlobalTipCore : CoreModule {

    fun isInRoom(): Boolean

    fun setGlobalTipDelegate(delegate: GlobalTipDelegate)

    fun setIsInRoom(inRoom: Boolean)

    fun showFullScreenSvga(info: SvgaInfo)

    fun showReceveid(push: PbPush.PbReceivedPush)

    /**
     * Supplies the activity whose window hosts the tip overlay.
     */
    interface GlobalTipDelegate {
        val currentActivity: Activity
    }
}
