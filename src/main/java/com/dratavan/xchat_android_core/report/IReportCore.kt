/*
 * Declares the reporting module: factories for event and HTTP reporters, a user-behaviour report
 * call, and shared constants for a success code and event keys.
 */
package com.dratavan.xchat_android_core.report

import com.selnerex.main.proto.PbUser
import com.dratavan.xchat_android_library.coremanager.CoreModule

interface IReportCore : CoreModule {
    companion object {
        /**
         * A string, matching the String code that EventReporter and HttpReporter send.
         */
        const val SUCCESS_CODE = "200"

        const val KEY_EVENT_LOGIN = "KEY_EVENT_LOGIN"
        const val KEY_EVENT_HOME = "KEY_EVENT_HOME"
        const val KEY_EVENT_SENT_GIFT = "KEY_EVENT_SENT_GIFT"
        const val KEY_EVENT_AUTO_LOGIN = "KEY_EVENT_AUTO_LOGIN"
        const val KEY_EVENT_JOIN_ROOM = "KEY_EVENT_JOIN_ROOM"
        const val KEY_EVENT_CREATE_ROOM = "KEY_EVENT_CREATE_ROOM"
    }

    fun createEventReporter(type: String): EventReporter

    fun createHttpEventReporter(url: String): HttpReporter

    fun reportUserBehavoir(behavoirType: PbUser.PbUserBehaviorType)
}
