/*
 * Queue ranks: SvgaView.enqueue puts higher type values ahead of lower ones.
 */
package com.dratavan.xchat_android_library.svga

enum class SvgaPriority(val type: Int) {

    /**
     * 普通优先级
     */
    Normal(0),

    /**
     * 很高优先级
     */
    High(1),

    /**
     * 超级高优先级
     */
    VeryHigh(2)
}
