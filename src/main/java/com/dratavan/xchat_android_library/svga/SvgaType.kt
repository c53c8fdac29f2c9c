/*
 * Animation categories stored in SvgaInfo.svgaType; SvgaView plays every category alike.
 */
package com.dratavan.xchat_android_library.svga

enum class SvgaType(val type: Int) {

    /**
     * 礼物
     */
    Gift(0),

    /**
     * 魔法
     */
    Magic(1),
    /**
     * 座驾
     */
    Car(2),

    /**
     * 火箭
     */
    Rocket(3),

    /**
     * 其他
     */
    Other(4)
}
