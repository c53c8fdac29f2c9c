/*
 * Logging contract with warning, error, debug and info levels, implemented by a on
 * android.util.Log.
 */
package com.opensource.svgaplayer.i.f

interface b {
    // 输出警告日志
    fun a(tag: String, msg: String)
    // 输出带异常的错误日志
    fun a(tag: String, msg: String, error: Throwable)
    fun debug(tag: String, msg: String)
    fun error(tag: String, msg: String)
    fun info(tag: String, msg: String)
}
