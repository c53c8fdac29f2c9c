/*
 * Times an event from reporter creation to each send. Each send computes the elapsed milliseconds,
 * builds a map of code, optional message and optional type, and forwards it under the reporter's
 * own type.
 */
package com.dratavan.xchat_android_core.report

import com.dratavan.xchat_android_core.statistic.StatisticManager

import java.util.HashMap

class EventReporter(val type: String) {

    companion object {
        const val LOGIN_TYPE_THIRDPART = "third_part"
        const val LOGIN_TYPE_PHONE = "phone"
    }

    private val beginTime = System.currentTimeMillis()
    var duration: Long = 0
        private set

    fun send(code: String, msg: String?) {
        send(null, code, msg)
    }

    /**
     * The parameter type shadows the property: this.type names the event, while the parameter only
     * goes into the map.
     */
    fun send(type: String?, code: String, msg: String?) {
        duration = System.currentTimeMillis() - beginTime
        val map: MutableMap<String, Any> = HashMap()
        map["duration_str"] = duration.toString()
        map["code"] = code
        if (msg != null) {
            map["msg"] = msg
        }
        if (type != null) {
            map["type"] = type
        }
        map["duration"] = duration
        // Nulls appear as the text "null", e.g. code "200" after 350 ms with no type or message
        // gives "200/350/null/null".
        map["desc"] = code + "/" + duration + "/" + type + "/" + msg
        StatisticManager.Instance().umengEventObject(this.type, map)
    }

}
