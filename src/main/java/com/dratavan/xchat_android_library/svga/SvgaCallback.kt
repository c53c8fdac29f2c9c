/*
 * Listener for an SvgaView's start, finish, repeat and error events, each with its optional
 * SvgaInfo.
 */
package com.dratavan.xchat_android_library.svga

interface SvgaCallback {

    fun onStart(svgaView: SvgaView, info: SvgaInfo?)

    fun onFinished(svgaView: SvgaView, info: SvgaInfo?)

    fun onRepeat(svgaView: SvgaView, info: SvgaInfo?)

    fun onError(svgaView: SvgaView, info: SvgaInfo?)

}
