/*
 * Draws a two-colour split bar: the left part covers a percentage of the width, the right part
 * fills the rest, and a fire animation sits centred on the boundary. The three children are
 * created in code and added in the order left bar, right bar, fire, so the fire is drawn on top.
 * setValue defers the layout maths with post until the view has been measured. It then resizes the
 * bars and moves the fire through their layout params.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dratavan.allo.R
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView

/**
 * pk左右进度条
 */
class PkPanelProgressView : RelativeLayout {

    private val leftBar : View
    private val rightBar : View
    private val fireView : SvgaView

    constructor(context: Context) : super(context) {
        leftBar = View(context)
        rightBar = View(context)
        leftBar.setBackgroundResource(R.drawable.shape_pk_value1)
        rightBar.setBackgroundResource(R.drawable.shape_pk_value2)
        // The fire starts playing as soon as the view is constructed.
        val svgaInfo = SvgaInfo.create("pk_processing_fire.svga", 0, 0, false, SvgaContentMode.MatchWidth, SvgaPriority.VeryHigh, SvgaType.Other)
        val fireWidth = UIUtil.dip2px(context, 13.0)
        val fireHeight = UIUtil.dip2px(context, 23.5)
        val fireLayoutParams = ViewGroup.LayoutParams(
            fireWidth,
            fireHeight
        )
        fireView = SvgaView(context)
        fireView.play(svgaInfo)
        addView(leftBar)
        addView(rightBar)
        addView(fireView, fireLayoutParams)
        // Clipping is off so the fire, shifted 2dp above the bar and taller than it, can draw
        // outside the bounds.
        setClipChildren(false)
        setClipToPadding(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        leftBar = View(context)
        rightBar = View(context)
        leftBar.setBackgroundResource(R.drawable.shape_pk_value1)
        rightBar.setBackgroundResource(R.drawable.shape_pk_value2)
        val svgaInfo = SvgaInfo.create("pk_processing_fire.svga", 0, 0, false, SvgaContentMode.MatchWidth, SvgaPriority.VeryHigh, SvgaType.Other)
        val fireWidth = UIUtil.dip2px(context, 13.0)
        val fireHeight = UIUtil.dip2px(context, 23.5)
        val fireLayoutParams = ViewGroup.LayoutParams(
            fireWidth,
            fireHeight
        )
        fireView = SvgaView(context)
        fireView.play(svgaInfo)
        addView(leftBar)
        addView(rightBar)
        addView(fireView, fireLayoutParams)
        setClipChildren(false)
        setClipToPadding(false)
    }

    fun setValue(value : Int) {
        // Posting lets setRealValue read measuredWidth and measuredHeight after the pending layout
        // pass instead of values that may still be zero.
        post { setRealValue(value) }

    }

    private fun setRealValue(value: Int) {
        // value is read as a percentage: with a 300px width, 40 puts the split at 120px.
        var finalPosition = (value / 100.0 * measuredWidth).toInt()
        //大小
        val fireWidth = UIUtil.dip2px(context, 13.0)
        //最小宽度
        val fireBackgroundMinWidth = UIUtil.dip2px(context, 15.0)

        val fireTop = -UIUtil.dip2px(context, 2.0)

        // Both ends are clamped so each bar keeps at least fireBackgroundMinWidth; if that is 45px
        // on a 300px bar, 5 gives a split at 45 and 98 gives 255.
        if (finalPosition < fireBackgroundMinWidth) {
            finalPosition = fireBackgroundMinWidth
        }
        var rightPosition = measuredWidth - finalPosition
        if (rightPosition < fireBackgroundMinWidth) {
            rightPosition = fireBackgroundMinWidth
        }
        finalPosition = measuredWidth - rightPosition
        // Subtracting half the fire width centres the fire on the split; with a 39px fire and a
        // split at 120px, its left edge lands at 101px.
        var fireLeftPosition = measuredWidth - rightPosition - fireWidth / 2
        if (fireLeftPosition < fireBackgroundMinWidth - fireWidth / 2) {
            fireLeftPosition = fireBackgroundMinWidth - fireWidth / 2
        }
        var fireRightPosition = measuredWidth - fireLeftPosition
        if (fireRightPosition < fireBackgroundMinWidth + fireWidth / 2) {
            fireRightPosition = fireBackgroundMinWidth + fireWidth / 2
        }
        var fireBackgroundLeft = measuredWidth - fireRightPosition

        //leftBar
        val leftBarParam = leftBar.layoutParams as LayoutParams
        leftBarParam.height = measuredHeight
        leftBarParam.width = finalPosition
        leftBarParam.setMargins(0, 0, 0, 0)

        val rightBarParam = rightBar.layoutParams as LayoutParams
        rightBarParam.height = measuredHeight
        rightBarParam.width = measuredWidth - finalPosition
        rightBarParam.setMargins(finalPosition,0,measuredWidth, 0)


        val fireParam = fireView.layoutParams as LayoutParams
        fireParam.setMargins(fireBackgroundLeft, fireTop,0,0)
        // Needed because only the params objects were changed, which alone does not trigger a new
        // layout.
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fireView.stop()
        fireView.clearQueue()
    }

}
