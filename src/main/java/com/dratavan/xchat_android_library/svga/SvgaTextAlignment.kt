/*
 * Alignment for replacement text, which SvgaView maps onto a StaticLayout alignment.
 */
package com.dratavan.xchat_android_library.svga

enum class SvgaTextAlignment(val type: Int) {

    /**
     * 左对齐
     */
    LEFT(0),

    /**
     * 默认居中
     */
    CENTER(1),

    /**
     * 右对齐
     */
    RIGHT(2);

    companion object {
        /**
         * Unknown codes fall back to CENTER, e.g. fromType(7).
         */
        fun fromType(type: Int): SvgaTextAlignment {
            return values().firstOrNull { it.type == type }
                    ?: CENTER
        }
    }

}
