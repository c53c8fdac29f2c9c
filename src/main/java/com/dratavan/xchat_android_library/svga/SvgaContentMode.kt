/*
 * Scaling modes that SvgaView.applyContentMode applies to the animation view within its frame.
 */
package com.dratavan.xchat_android_library.svga

enum class SvgaContentMode(val type: Int) {
    /**
     * 宽高基于约束图层适合给定图层，所有内容都可见。
     */
    AspectFit(0),

    /**
     * 宽高基于约束被填充图层，并且内容可能被剪切。
     */
    AspectFill(1),

    /**
     * 宽基于约束
     */
    MatchWidth(2)
}
