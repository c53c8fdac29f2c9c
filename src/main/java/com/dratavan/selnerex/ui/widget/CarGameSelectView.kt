/*
 * Shows the two camels of a round side by side for picking one. Each side has a name, background,
 * static image, SVGA view and reward number. onFinishInflate inflates the layout and looks up
 * every view; before it runs the fields are null, and the safe calls in setData and
 * updateSelection do nothing. setData fills the text and images from the round's first two
 * spirits, and updateSelection swaps name and background drawables to mark the chosen side. Both
 * SVGA views are stopped when the view leaves its window.
 */
package com.dratavan.selnerex.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R
import com.dratavan.selnerex.ui.race.CamelRaceUiModel
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.svga.SvgaView

class CarGameSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * 左侧骆驼名字
     */
    private var leftCarNameText : TextView? = null
    /**
     * 左侧骆驼背景view
     */
    private var leftCarBgView : ImageView? = null
    /**
     * 左侧骆驼图片
     */
    private var leftCamelStaticView : ImageView? = null
    /**
     * 左侧骆驼svga
     */
    private var leftCamelSvga : SvgaView? = null
    /**
     * 左侧骆驼赔率
     */
    private var leftRewardsText : TextView? = null
    /**
     * 右侧骆驼名字
     */
    private var rightCarNameText : TextView? = null
    /**
     * 右侧骆驼背景view
     */
    private var rightCarBgView : ImageView? = null
    /**
     * 右侧骆驼图片
     */
    private var rightCamelStaticView : ImageView? = null
    /**
     * 右侧骆驼svga
     */
    private var rightCamelSvga : SvgaView? = null
    /**
     * 右侧骆驼赔率
     */
    private var rightRewardsText : TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout preview nothing is inflated, and all fields stay null.
        if (isInEditMode) return
        inflate(context, R.layout.view_car_game_select_layout,this)
        leftCarNameText = findViewById(R.id.tv_left_car_name)
        leftCarBgView = findViewById(R.id.iv_left_car_bg)
        leftCamelStaticView = findViewById(R.id.iv_left_camel_static)
        leftCamelSvga = findViewById(R.id.iv_left_camel)
        leftRewardsText = findViewById(R.id.tv_left_rewards)
        rightCarNameText = findViewById(R.id.tv_right_car_name)
        rightCarBgView = findViewById(R.id.iv_right_car_bg)
        rightCamelStaticView = findViewById(R.id.iv_right_camel_static)
        rightCamelSvga = findViewById(R.id.iv_right_camel)
        rightRewardsText = findViewById(R.id.tv_right_rewards)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback of both SVGA views once the view is detached.
        rightCamelSvga?.stop()
        leftCamelSvga?.stop()
    }

    /**
     * isLeft is read only when hasSelected is true. With nothing selected, both sides get the
     * normal name art and the unselected background. A selected left side gets the blue name art;
     * a selected right side gets the red name art.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateSelection(isLeft: Boolean,hasSelected: Boolean) {
        if (hasSelected) {
            if (isLeft) {
                leftCarNameText?.background = context.resources.getDrawable(R.drawable.iv_car_name_blue,null)
                rightCarNameText?.background = context.resources.getDrawable(R.drawable.ic_car_name_normal,null)
                leftCarBgView?.setImageResource(R.drawable.bg_camel_race_selected_left)
                rightCarBgView?.setImageResource(R.drawable.bg_camel_race_unselect)
            } else {
                rightCarNameText?.background = context.resources.getDrawable(R.drawable.iv_car_name_red,null)
                leftCarNameText?.background = context.resources.getDrawable(R.drawable.ic_car_name_normal,null)
                leftCarBgView?.setImageResource(R.drawable.bg_camel_race_unselect)
                rightCarBgView?.setImageResource(R.drawable.bg_camel_race_selected)
            }
        } else {
            rightCarNameText?.background = context.resources.getDrawable(R.drawable.ic_car_name_normal,null)
            leftCarNameText?.background = context.resources.getDrawable(R.drawable.ic_car_name_normal,null)
            leftCarBgView?.setImageResource(R.drawable.bg_camel_race_unselect)
            rightCarBgView?.setImageResource(R.drawable.bg_camel_race_unselect)
        }
    }

    fun setData(uiState: CamelRaceUiModel.UiState?) {
        // A null uiState or null game info leaves the views unchanged.
        uiState?.getGameInfo()?.let {
            val spiritsList: List<PbBet.PbBetSpiritInfo>? = it?.spiritsList
            // The Elvis operator binds tighter than >, so a null list counts as 0. Fewer than two
            // spirits changes nothing, and spirits after the second are not shown.
            if (spiritsList?.size ?: 0 > 1) {
                val firstCamSpiritInfo: PbBet.PbBetSpiritInfo = spiritsList!!.get(0)
                val secondCamSpiritInfo: PbBet.PbBetSpiritInfo = spiritsList!!.get(1)
                leftCarNameText?.setText(firstCamSpiritInfo.spiritName)
                rightCarNameText?.setText(secondCamSpiritInfo.spiritName)
                // winNum is shown as plain integer text.
                leftRewardsText?.setText(firstCamSpiritInfo.winNum.toString())
                rightRewardsText?.setText(secondCamSpiritInfo.winNum.toString())
                // The left image loads from url, while the right image loads from urlLeft.
                ImageLoadUtils.loadImage(context, firstCamSpiritInfo.url, leftCamelStaticView)
                ImageLoadUtils.loadImage(context, secondCamSpiritInfo.urlLeft, rightCamelStaticView)
            }
        }
    }
}
