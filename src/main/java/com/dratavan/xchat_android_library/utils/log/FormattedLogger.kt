package com.dratavan.xchat_android_library.utils.log

import com.orhanobut.logger.b
import com.orhanobut.logger.c_2

internal open class FormattedLogger(private val formatStrategy: b) : c_2 {

    /**
     * Forwards every log call unchanged to the injected formatStrategy.
     */
    override fun a(priority: Int, tag: String?, message: String) {
        formatStrategy.a(priority, tag, message)
    }

}
