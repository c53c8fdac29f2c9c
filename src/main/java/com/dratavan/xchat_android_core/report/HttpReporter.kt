/*
 * Sends one HTTP request's result code and duration to the statistics manager, tagged with the
 * reporter's URL.
 */
package com.dratavan.xchat_android_core.report

import android.text.TextUtils

import com.dratavan.xchat_android_core.statistic.StatisticManager

import java.util.HashMap

class HttpReporter(val url: String) {
    fun send(code: String, duration: Long, timestamp: Long) {
        // An empty code means nothing is sent at all.
        if (TextUtils.isEmpty(code)) {
            return
        }

        val map: MutableMap<String, Any> = HashMap()
        map["url"] = url
        map["code"] = code
        map["time"] = duration.toString()
        map["desc"] = code + "/" + url + "/" + duration + "/" + timestamp
        map["timeSpend"] = duration
        StatisticManager.Instance().umengEventObject("HttpRequest_Report", map)
        // A duration over 10000, e.g. 12000, also sends the same map under a second event name.
        if (duration > 10000) {
            StatisticManager.Instance().umengEventObject("Http_Error", map)
        }
    }
}
