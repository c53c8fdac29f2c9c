/*
 * Text, size, color int and alignment for one SVGA text slot; the secondary constructor takes the
 * color as a string and parses it.
 */
package com.dratavan.xchat_android_library.svga

import android.graphics.Color
import androidx.annotation.ColorInt

data class SvgaText(
        val text: String = "",
        val textSize: Float? = 20f,
        @ColorInt val color: Int? = Color.BLACK,
        val alignment: SvgaTextAlignment = SvgaTextAlignment.LEFT
) {

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot recognize.
     */
    constructor(
            text: String,
            textSize: Float?,
            color: String?,
            alignment: SvgaTextAlignment
    ) : this(
            text, textSize, Color.parseColor(color), alignment
    )

}
