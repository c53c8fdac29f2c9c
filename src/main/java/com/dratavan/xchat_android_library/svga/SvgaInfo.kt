/*
 * Describes one animation for SvgaView: a network url or asset name, loop count, delayed clearing,
 * scaling mode, queue priority, category, an opaque binding, and per-layer replacement text, image
 * URLs and bitmaps keyed by layer id. The companion factories fill a fresh instance from the same
 * seven arguments and leave the three maps empty for the caller to fill.
 */
package com.dratavan.xchat_android_library.svga

import android.graphics.Bitmap
import android.webkit.URLUtil

/**
 * In SvgaView, delay (in ms) matters only when loops is 0. textMap entries with empty text,
 * imageMap values that are not valid URLs and recycled bitmaps are skipped there.
 */
class SvgaInfo {

    /**
     * 播放的url
     */
    var url: String? = null

    /**
     * 播放本地资源动画
     */
    var assetName: String? = null

    /**
     * 循环次数
     */
    var loops: Int = 1

    /**
     * 播放完是否清空内容
     */
    var clearsAfterStop: Boolean = true
    /**
     * 延迟多长清除
     */
    var delay: Int = 0

    /**
     * 内容展示模式
     */
    var contentMode: SvgaContentMode = SvgaContentMode.MatchWidth

    /**
     * svga 播放的优先级，默认为普通
     */
    var priority: SvgaPriority = SvgaPriority.Normal

    /**
     * 对应替换item id，需要替换的文本
     */
    val textMap = hashMapOf<String, SvgaText>()
    /**
     * 对应替换item id，需要替换的图片
     */
    val imageMap = hashMapOf<String, String>()
    /**
     * 对应替换item id，需要替换的bitmap
     */
    val bitmapMap = hashMapOf<String, Bitmap>()

    /**
     * svga type 用作程序判读播放哪类动画
     */
    var svgaType: SvgaType = SvgaType.Gift

    /**
     * 绑定对象
     */
    var binding: Any? = null

    companion object {

        /**
         * An http(s) source is played from the network, any other name from the app's assets.
         */
        fun create(source: String,
                   loops: Int,
                   delay: Int,
                   clearsAfterStop: Boolean,
                   contentMode: SvgaContentMode,
                   priority: SvgaPriority,
                   svgaType: SvgaType): SvgaInfo {
            // URLUtil.isNetworkUrl accepts only http or https sources, so a plain name such as
            // gift.svga, or a file path, goes to fromAsset.
            return if (URLUtil.isNetworkUrl(source)) {
                fromUrl(source, loops, delay, clearsAfterStop, contentMode, priority, svgaType)
            } else {
                fromAsset(source, loops, delay, clearsAfterStop, contentMode, priority, svgaType)
            }
        }

        /**
         * Only assetName is set, so SvgaView decodes it from the app's assets.
         */
        fun fromAsset(assetUrl: String,
                      loops: Int,
                      delay: Int,
                      clearsAfterStop: Boolean,
                      contentMode: SvgaContentMode,
                      priority: SvgaPriority,
                      svgaType: SvgaType): SvgaInfo {
            val svgaInfo = SvgaInfo()
            svgaInfo.assetName = assetUrl
            svgaInfo.loops = loops
            svgaInfo.delay = delay
            svgaInfo.clearsAfterStop = clearsAfterStop
            svgaInfo.contentMode = contentMode
            svgaInfo.priority = priority
            svgaInfo.svgaType = svgaType
            return svgaInfo
        }

        /**
         * Only url is set; SvgaView decodes the url only when assetName is empty, which holds for
         * an instance built here.
         */
        fun fromUrl(sourceUrl: String,
                    loops: Int,
                    delay: Int,
                    clearsAfterStop: Boolean,
                    contentMode: SvgaContentMode,
                    priority: SvgaPriority,
                    svgaType: SvgaType): SvgaInfo {
            val svgaInfo = SvgaInfo()
            svgaInfo.url = sourceUrl
            svgaInfo.loops = loops
            svgaInfo.delay = delay
            svgaInfo.clearsAfterStop = clearsAfterStop
            svgaInfo.contentMode = contentMode
            svgaInfo.priority = priority
            svgaInfo.svgaType = svgaType
            return svgaInfo
        }
    }
}
