/*
 * Abstract logger adapter that passes every log call unchanged to its FormatStrategy, leaving
 * isLoggable to subclasses.
 */
package com.dratavan.xchat_android_library.utils.log

import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter

internal abstract class FormattedLogger(private val formatStrategy: FormatStrategy) : LogAdapter {

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }

}
