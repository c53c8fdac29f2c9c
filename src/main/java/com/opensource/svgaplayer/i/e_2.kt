/*
 * Computes how content of a given size is scaled and offset to sit in a container for each
 * ImageView.ScaleType. Callers run the five-argument a() and then read the results through the
 * getters: a() tells whether width sets the scale, b() and c() give the X and Y scale, and d() and
 * e() the X and Y offset. Results persist until the next call.
 */
package com.opensource.svgaplayer.i

import android.widget.ImageView

/**
 * 缩放计算工具类
 * 根据ScaleType计算缩放和偏移
 */
class e_2 {

    // 是否以宽度为准缩放
    private var e = false
    // X方向缩放
    private var c = 1f
    // Y方向缩放
    private var d = 1f
    // X方向偏移
    private var a = 0f
    // Y方向偏移
    private var b = 0f

    fun a(): Boolean = e

    fun b(): Float = c

    fun c(): Float = d

    fun d(): Float = a

    fun e(): Float = b

    // 重置为默认值
    private fun f() {
        e = false
        c = 1f
        d = 1f
        a = 0f
        b = 0f
    }

    /**
     * If any dimension is 0 it returns before the reset, so the previous results remain. Example
     * with container 100x100 and content 200x100: FIT_CENTER gives scale 0.5 and Y offset 25,
     * while CENTER_CROP gives scale 1 and X offset -50.
     */
    fun a(
        containerWidth: Float,
        containerHeight: Float,
        contentWidth: Float,
        contentHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        if (containerWidth == 0f || containerHeight == 0f || contentWidth == 0f || contentHeight == 0f) {
            return
        }
        f()

        // Every type except FIT_XY uses one factor for both axes, so the aspect ratio is kept.
        val imageScaleWidthByWidth = containerWidth / contentWidth
        val imageScaleHeightByWidth = imageScaleWidthByWidth

        val imageScaleWidthByHeight = containerHeight / contentHeight
        val imageScaleHeightByHeight = imageScaleWidthByHeight

        // Centering offsets split the leftover space evenly on both sides; they go negative when
        // the scaled content overflows.
        val resizedHeightByWidth = contentHeight * imageScaleWidthByWidth
        val offsetYByWidth = (containerHeight - resizedHeightByWidth) / 2

        val resizedWidthByHeight = contentWidth * imageScaleWidthByHeight
        val offsetXByHeight = (containerWidth - resizedWidthByHeight) / 2

        val offsetXByNone = (containerWidth - contentWidth) / 2
        val offsetYByNone = (containerHeight - contentHeight) / 2

        // Content and container aspect ratios; comparing them decides whether width or height
        // limits the fit.
        val ratio3 = contentWidth / contentHeight
        val ratio4 = containerWidth / containerHeight
            when (scaleType) {
                ImageView.ScaleType.CENTER -> {
                    // 不缩放，居中，超出裁剪
                    a = offsetXByNone
                    b = offsetYByNone
                }
                
                ImageView.ScaleType.CENTER_CROP -> {
                    // 填满容器，居中，超出裁剪
                    if (ratio3 > ratio4) {
                        // 图片更宽，以高度填满为准
                        e = false
                        // Here the height factor is the larger one, so width overflows and the
                        // negative X offset crops both sides equally.
                        c = imageScaleWidthByHeight
                        d = imageScaleHeightByHeight
                        a = offsetXByHeight
                    } else {
                        // 图片更高，以宽度填满为准
                        e = true
                        c = imageScaleWidthByWidth
                        d = imageScaleHeightByWidth
                        b = offsetYByWidth
                    }
                }
                
                ImageView.ScaleType.CENTER_INSIDE -> {
                    // 如果图片小于容器，保持原始大小，居中
                    // 如果图片大于容器，类似FIT_CENTER
                    if (contentWidth < containerWidth && contentHeight < containerHeight) {
                        // Needs both sides strictly smaller; content equal to the container on one
                        // side takes the fit branch, which also gives scale 1.
                        c = 1f
                        d = 1f
                        a = offsetXByNone
                        b = offsetYByNone
                    } else {
                        // 类似FIT_CENTER
                        if (ratio3 > ratio4) {
                            e = true
                            c = imageScaleWidthByWidth
                            d = imageScaleHeightByWidth
                            b = offsetYByWidth
                        } else {
                            e = false
                            c = imageScaleWidthByHeight
                            d = imageScaleHeightByHeight
                            a = offsetXByHeight
                        }
                    }
                }
                
                ImageView.ScaleType.FIT_CENTER -> {
                    // 适应容器，居中，完整显示
                    if (ratio3 > ratio4) {
                        // 图片更宽，以宽度为准
                        e = true
                        c = imageScaleWidthByWidth
                        d = imageScaleHeightByWidth
                        b = offsetYByWidth
                    } else {
                        // 图片更高，以高度为准
                        e = false
                        c = imageScaleWidthByHeight
                        d = imageScaleHeightByHeight
                        a = offsetXByHeight
                    }
                }
                
                ImageView.ScaleType.FIT_START -> {
                    // 适应容器，顶部/左侧对齐，完整显示
                    if (ratio3 > ratio4) {
                        e = true
                        c = imageScaleWidthByWidth
                        d = imageScaleHeightByWidth
                        // Both offsets stay 0, pinning the scaled content to the top-left.
                        a = 0f
                        b = 0f
                    } else {
                        e = false
                        c = imageScaleWidthByHeight
                        d = imageScaleHeightByHeight
                        a = 0f
                        b = 0f
                    }
                }
                
                ImageView.ScaleType.FIT_END -> {
                    // 适应容器，底部/右侧对齐，完整显示
                    if (ratio3 > ratio4) {
                        e = true
                        c = imageScaleWidthByWidth
                        d = imageScaleHeightByWidth
                        a = 0f
                        // All leftover height goes above the content, pushing it down; container
                        // 100x100 with content 200x100 gives scale 0.5 and Y offset 50.
                        b = containerHeight - contentHeight * imageScaleWidthByWidth
                    } else {
                        e = false
                        c = imageScaleWidthByHeight
                        d = imageScaleHeightByHeight
                        // All leftover width goes to the left, pushing the content to the right
                        // edge.
                        a = containerWidth - contentWidth * imageScaleWidthByHeight
                        b = 0f
                    }
                }
                
                ImageView.ScaleType.FIT_XY -> {
                    // 拉伸填满容器
                    val scale = maxOf(imageScaleWidthByWidth, imageScaleHeightByHeight)
                    // Each axis keeps its own factor, so the content is stretched; e only records
                    // which factor is larger.
                    e = imageScaleWidthByWidth > imageScaleHeightByHeight
                    c = imageScaleWidthByWidth
                    d = imageScaleHeightByHeight
                    a = 0f
                    b = 0f
                }

                ImageView.ScaleType.MATRIX -> {
                    // Uses the width factor on both axes, with offsets left at 0 from the reset.
                    e = true
                    c = imageScaleWidthByWidth
                    d = imageScaleWidthByWidth
                }
                else -> {}
            }

    }
}
