/*
 * Holds the web page URLs parsed from the app_h5_url config JSON. Every field is nullable and
 * stays null unless the parser fills it.
 */
package com.dratavan.xchat_android_core.config

import com.dratavan.xchat_android_library.utils.DontProguardClass

/**
 * 存放H5Urls
 */
@DontProguardClass
class H5UrlModel {


    var camelRankUrl: String? = null
    var camelRechargeUrl: String? = null
    var wealthLevelUrl: String? = null
    var charmLevelUrl: String? = null
    var signUrl: String? = null
    var dailyTaskUrl: String? = null
    var nobleIntroUrl: String? = null
    var familyTaskRules: String? = null

    /**
     * Prints every field, so a log shows which of the eight values the config actually supplied.
     */
    override fun toString(): String {
        return "H5UrlModel(camelRankUrl=$camelRankUrl, camelRechargeUrl=$camelRechargeUrl, wealthLevelUrl=$wealthLevelUrl, charmLevelUrl=$charmLevelUrl, signUrl=$signUrl, dailyTaskUrl=$dailyTaskUrl, nobleIntroUrl=$nobleIntroUrl, familyTaskRules=$familyTaskRules)"
    }


}
