/*
 * Declares the event service: a single delegate slot for showing dialogs, and a showDialog method
 * that forwards to it.
 */
package com.dratavan.xchat_android_core.event

import com.dratavan.xchat_android_library.coremanager.CoreModule

interface IEventCore : CoreModule {

    fun setDelegate(delegate: EventCoreDelegate)

    fun showDialog(
        title: String?, content: String?, submit: String,
        cancel: String?, submitAction: String?
    )

    /**
     * Receives the dialog fields as given by the caller. submit is the only parameter that cannot
     * be null.
     */
    interface EventCoreDelegate {
        fun onShowDialog(
            title: String?, content: String?, submit: String,
            cancel: String?, submitAction: String?
        )
    }

}
