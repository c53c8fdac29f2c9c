/*
 * Holds the shared logger, an instance of a by default, and the enable flag, off by default;
 * a(Boolean) returns d_2 for chaining.
 */
package com.opensource.svgaplayer.i.f

object d_2 {

    // 当前使用的日志输出
    private var a: b ?=null
    // 是否开启日志
    private var b: Boolean = false

    init {
        a = com.opensource.svgaplayer.i.f.a()
    }

    fun a(enabled: Boolean): d_2 {
        this.b = enabled
        return this
    }

    fun b(): Boolean {
        return b
    }
    fun a(): b? {
        return a
    }
}
