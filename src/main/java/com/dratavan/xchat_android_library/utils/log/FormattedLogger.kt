package com.dratavan.xchat_android_library.utils.log

import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter

internal open class FormattedLogger(private val formatStrategy: FormatStrategy) : LogAdapter {

    /**
     * Forwards every log call unchanged to the injected formatStrategy.
     */
    override fun a(priority: Int, tag: String?, message: String) {
        formatStrategy.a(priority, tag, message)
    }

}
