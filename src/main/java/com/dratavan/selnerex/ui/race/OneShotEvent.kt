/*
 * Wraps a value so getContentIfNotHandled returns it on the first call and null on every later
 * call, using one handled flag.
 */
package com.dratavan.selnerex.ui.race

import android.os.SystemClock

/**
 * 封装一个“事件”的值的类，内容只会被取出一次
 */
open class OneShotEvent<out T: Any>(private val content: T) {

    private var handled = false

    init {
        SystemClock.elapsedRealtime()
    }


    /**
     * 返回内容，并且阻止它的反复使用
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
