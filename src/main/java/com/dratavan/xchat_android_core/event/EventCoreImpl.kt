/*
 * Listens on the RxBus channel "k_all_push_message" for server push messages and keeps only
 * show-events. For each one it waits the delay the event carries, then decodes the event's payload
 * according to its type. Alerts go to a delegate that is registered through setDelegate. Toasts,
 * native routes, web dialogs and SVGA animations are shown directly through ToastUtils, Router and
 * IGlobalTipCore. When no delegate is set, both pushed alerts and showDialog calls do nothing.
 */
package com.dratavan.xchat_android_core.event

import android.annotation.SuppressLint
import com.selnerex.main.proto.PbCommon
import com.selnerex.main.proto.PbEvent
import com.selnerex.main.proto.PbPush
import com.selnerex.main.proto.PbResource
import com.google.protobuf.ByteString
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore
import com.dratavan.xchat_android_core.pb.PbPushMessageEvent
import com.dratavan.xchat_android_core.utils.StringUtils
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.router.Router
import com.dratavan.xchat_android_library.svga.SvgaConverter
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class EventCoreImpl @SuppressLint("CheckResult") constructor() : BaseCoreManager(), IEventCore {

    /**
     * Null until setDelegate is called, and each call replaces the previous delegate. Only the
     * alert and dialog paths use it.
     */
    private var mDelegate: IEventCore.EventCoreDelegate? = null

    init {
        // The subscription is made in the constructor, so handling of pushes depends on this
        // instance having been created.
        RxBus.getInstance().observe<PbPushMessageEvent>("k_all_push_message")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any other push event type on this channel is ignored.
                if (it.pushEvent == PbCommon.PushEvent.pushShowEVENT) {
                    // The payload is cast to a nullable show-event, and a null payload means the
                    // event is skipped.
                    val data = it.getData() as PbPush.PbPushShowEvent?
                    if (data != null) {
                        // 按服务端下发的延迟时间再处理事件
                        Observable.timer(data.delay.toLong(), TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Each event gets its own timer, so several events can be waiting
                                // at once. The delay is in milliseconds; for example, a delay of
                                // 1500 shows the event 1.5 seconds after it arrives.
                                handleEvent(data)
                            }

                    }
                }
            }
    }

    /**
     * Dispatches on event.type. eventData holds a nested protobuf message that each show method
     * decodes for its own type. parseFrom throws InvalidProtocolBufferException on malformed
     * bytes, and unknown types do nothing. Being internal, this method can also be called directly
     * from the same module, which skips the delay.
     */
    internal fun handleEvent(event: PbPush.PbPushShowEvent) {
        when (event.type) {
            PbEvent.PbPushShowEventType.PbPushEventType_alert -> {
                val alert: ByteString? = event.eventData
                showAlert(alert!!)
            }
            PbEvent.PbPushShowEventType.PbPushEventType_toast -> {
                val toast: ByteString? = event.eventData
                showToast(toast!!)
            }
            PbEvent.PbPushShowEventType.PbPushEventType_native -> {
                val nativeType: ByteString? = event.eventData
                showNative(nativeType!!)
            }
            PbEvent.PbPushShowEventType.PbPushEventType_webAlert -> {
                val webAlert: ByteString? = event.eventData
                showWebAlert(webAlert!!)
            }
            PbEvent.PbPushShowEventType.PbPushEventType_svga -> {
                val svga: ByteString? = event.eventData
                showSvage(svga!!)
            }
            else -> {}
        }


    }

    /**
     * Passes the five alert fields to the delegate unchanged; nothing is shown when no delegate is
     * set.
     */
    private fun showAlert(string: ByteString) {
        val alert: PbEvent.PbPushShowEventAlert =
            PbEvent.PbPushShowEventAlert.parseFrom(string)

        mDelegate?.onShowDialog(
            alert.title,
            alert.content,
            alert.submit,
            alert.cancel,
            alert.submitAction
        )

    }

    /**
     * Navigates to the pushed router URL only when the URL is not blank.
     */
    private fun showNative(string: ByteString) {
        val ppsen =
            PbEvent.PbPushShowEventNative.parseFrom(string)
        if (!StringUtils.isBlank(ppsen.routerUrl)) {
            Router.goFormatted(ppsen.routerUrl)
        }
    }

    /**
     * Looks up IGlobalTipCore from CoreManager on each call and plays the converted SVGA full
     * screen, but only when a URL is present.
     */
    private fun showSvage(string: ByteString) {
        val info: PbResource.PbSvgaInfo = PbResource.PbSvgaInfo.parseFrom(string)
        if (!StringUtils.isBlank(info.url)) {
            CoreManager.get(IGlobalTipCore::class.java)
                .showFullScreenSvga(SvgaConverter.convert(info))
        }
    }

    /**
     * Shows the toast text only when it is not blank.
     */
    private fun showToast(string: ByteString) {
        val toast: PbEvent.PbPushShowEventToast =
            PbEvent.PbPushShowEventToast.parseFrom(string)
        if (!StringUtils.isBlank(toast.text)) {
            ToastUtils.show(toast.text)
        }
    }

    /**
     * Opens the web dialog route with the pushed URL passed as its "url" parameter; a blank URL is
     * skipped.
     */
    private fun showWebAlert(string: ByteString) {
        val alert = PbEvent.PbPushShowEventWebAlert.parseFrom(string)
        if (!StringUtils.isBlank(alert.url)) {
            Router.go("/Jump/Pager/other/web_dialog", mapOf("url" to alert.url))
        }
    }


    override fun setDelegate(delegate: IEventCore.EventCoreDelegate) {
        mDelegate = delegate
    }

    /**
     * Lets other code open the same dialog path that pushed alerts use, through the same delegate.
     */
    override fun showDialog(title: String?, content: String?, submit: String, cancel: String?, submitAction: String?) {
        mDelegate?.onShowDialog(title, content, submit, cancel, submitAction)
    }
}
