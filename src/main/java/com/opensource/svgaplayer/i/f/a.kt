/*
 * Implements b by forwarding each level to android.util.Log; the two-argument a() writes a warning
 * and the three-argument a() an error with its throwable.
 */
package com.opensource.svgaplayer.i.f

import android.util.Log

class a : b {
    override fun a(tag: String, msg: String) {
        Log.w(tag, msg)
    }
    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun a(
        tag: String,
        msg: String,
        error: Throwable
    ) {
        Log.e(tag, msg, error)
    }
}
