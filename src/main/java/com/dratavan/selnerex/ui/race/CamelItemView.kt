/*
 * Renders one camel lane in the race. The owner sets spiritId, item, status, selected and
 * listener, then calls refreshViews to apply them. In the BET status a static image is loaded from
 * the item's url; in any other status an SVGA animation from svgaUrl is played instead. Tapping
 * the background reports the camel's number and the current rewards text to the listener.
 * clearView stops the animation and clears the static image.
 */
package com.dratavan.selnerex.ui.race

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import kotlin.math.absoluteValue

class CamelItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    var spiritId: Long? = null

    /**
     * refreshViews force-unwraps this flag, so it must be non-null whenever that method runs.
     */
    var selected: Boolean? = false

    var item: PbBet.PbBetSpiritInfo? = null

    /**
     * Defaults to BET, so a view that is never given a status shows the static image.
     */
    var status: RaceGameStatus = RaceGameStatus.BET

    var listener: CamelRaceController.CamelSelectListener? = null

    private var backgroundView: ImageView? = null
    private var svgaView: SvgaView? = null
    private var staticImageView: ImageView? = null
    private var indexView: ImageView? = null
    private var rewardsView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        backgroundView = findViewById(R.id.iv_bg)
        svgaView = findViewById(R.id.iv_camel)
        staticImageView = findViewById(R.id.iv_camel_static)
        indexView = findViewById(R.id.iv_index)
        val lostNumView = findViewById<TextView>(R.id.tv_lost_num)
        val winNumView = findViewById<TextView>(R.id.tv_win_num)
        rewardsView = findViewById(R.id.tv_rewards)
        backgroundView?.setOnClickListener(this)

    }

    private fun updateDisplay() {
        if (status == RaceGameStatus.BET) {
            // The image is reloaded on every refresh while in BET status, not only when the item
            // changes.
            ImageLoadUtils.loadImage(null, item?.url, staticImageView)
            staticImageView?.visibility = View.VISIBLE
            svgaView?.visibility = View.GONE
        } else {
            staticImageView?.visibility = View.GONE
            svgaView?.visibility = View.VISIBLE
            // Playback starts only when both the SVGA view and an animation url exist; otherwise
            // the SVGA view is made visible but nothing new is played.
            if (svgaView != null && item?.svgaUrl != null) {
                svgaView?.play(
                        SvgaInfo.fromUrl(
                                item?.svgaUrl!!,
                                0,
                                0,
                                false,
                                SvgaContentMode.AspectFill,
                                SvgaPriority.Normal,
                                SvgaType.Other
                        ))
            }
        }
    }

    fun refreshViews() {
        updateDisplay()
        // The background and the number badge follow the same flag, so their selector drawables
        // switch together.
        backgroundView?.isSelected = selected!!
        indexView?.isSelected = selected!!
        // The absolute value of the spirit id chooses the badge, so ids -3 and 3 both show
        // selector_camel_num_three. Values outside 1 to 8, or a null id, keep the previous badge.
        val index = spiritId?.absoluteValue?.toInt()
        when (index) {
            1 -> indexView?.setImageResource(R.drawable.selector_camel_num_one)
            2 -> indexView?.setImageResource(R.drawable.selector_camel_num_two)
            3 -> indexView?.setImageResource(R.drawable.selector_camel_num_three)
            4 -> indexView?.setImageResource(R.drawable.selector_camel_num_four)
            5 -> indexView?.setImageResource(R.drawable.selector_camel_num_five)
            6 -> indexView?.setImageResource(R.drawable.selector_camel_num_six)
            7 -> indexView?.setImageResource(R.drawable.selector_camel_num_seven)
            8 -> indexView?.setImageResource(R.drawable.selector_camel_num_eight)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_bg -> {
                // The id sent is the absolute spirit id as an Int, and the name argument carries
                // the rewards text. If rewardsView is null, the text becomes the string "null".
                listener?.onCamelSelected(spiritId?.absoluteValue?.toInt(), rewardsView?.text.toString())
            }
        }
    }

    fun clearView() {
        svgaView?.stop()
        staticImageView?.setImageDrawable(null)
    }
}
