package com.dratavan.xchat_android_library.svga

/**
 * Gets the clicked view, so one listener can serve several views.
 */
interface SvgaClickListener {
    /**
     * 点击监听
     * @param svgaImageView SvgaView
     */
    fun onClick(svgaImageView: SvgaView)
}
