/*
 * Renders a two-sided PK bar: each side's room avatar, title and total gold, a split bar between
 * them and an SVGA arms animation per side. setData stores the PbPkInfoResp, fills the texts and
 * images, computes the split and calls refreshArms. refreshArms also runs on attach and when the
 * view becomes visible, and it replays a side only when that side's arms asset changed. The cached
 * SvgaInfo pair is cleared and playback stopped on detach or hide, so the next refresh starts both
 * animations again.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.value.PkRedSideUid
import app.data.value.PkBlueRoomUid
import com.selnerex.main.proto.PbHttpResp
import com.netease.nim.uikit.common.util.string.StringUtil
import com.dratavan.allo.R
import com.dratavan.allo.pk.util.PkFormatUtil
import com.dratavan.selnerex.common.widget.CircleImageView
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import org.greenrobot.eventbus.EventBus

/**
 * pk 页面的进度是
 * 进度条
 */
class PkProgressProgressView : ConstraintLayout {


    private val redAvatar: CircleImageView
    private val blueAvatar: CircleImageView
    private val progressView: PkPanelProgressView
    private val redEffect: SvgaView
    private val blueEffect: SvgaView
    private val redNick: TextView
    private val blueNick: TextView
    private val redValue: TextView
    private val blueValue: TextView
    /**
     * Last data given to setData. refreshArms and both avatar listeners do nothing until it is
     * set.
     */
    private var pkInfo: PbHttpResp.PbPkInfoResp? = null
    /**
     * Animation started on the red side, compared by asset name with leftPkArms to skip replaying
     * the same one. Null makes the next refreshArms start the red animation.
     */
    private var leftArmsAnim: SvgaInfo? = null
    private var rightArmsAnim: SvgaInfo? = null

    /**
     * Shared by both avatar listeners, so a tap on one side also blocks the other side for 1000
     * ms.
     */
    private var lastClickTime: Long = 0L


    /**
     * Both constructors repeat the same inflate-and-bind steps, so a change to the layout ids has
     * to be made in both.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_pk_progress_progress, this);
        redAvatar = findViewById(R.id.civ_red_head)
        blueAvatar = findViewById(R.id.civ_blue_head)
        progressView = findViewById(R.id.ppp_progress)
        redEffect = findViewById(R.id.sv_red_effect)
        blueEffect = findViewById(R.id.sv_blue_effect)
        redNick = findViewById(R.id.stv_red_nick)
        blueNick = findViewById(R.id.stv_blue_nick)
        redValue = findViewById(R.id.tv_red_value)
        blueValue = findViewById(R.id.tv_blue_value)
        blueAvatar.setOnClickListener(RightRoomClickListener())
        redAvatar.setOnClickListener(OwnRoomClickListener())
        // The empty listener makes the panel itself clickable, so taps on its background are
        // handled here instead of reaching the parent.
        setOnClickListener(NoOpClickListener)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.view_pk_progress_progress, this);
        redAvatar = findViewById(R.id.civ_red_head)
        blueAvatar = findViewById(R.id.civ_blue_head)
        progressView = findViewById(R.id.ppp_progress)
        redEffect = findViewById(R.id.sv_red_effect)
        blueEffect = findViewById(R.id.sv_blue_effect)
        redNick = findViewById(R.id.stv_red_nick)
        blueNick = findViewById(R.id.stv_blue_nick)
        redValue = findViewById(R.id.tv_red_value)
        blueValue = findViewById(R.id.tv_blue_value)
        blueAvatar.setOnClickListener(RightRoomClickListener())
        redAvatar.setOnClickListener(OwnRoomClickListener())
        setOnClickListener(NoOpClickListener)
    }

    /**
     * Clears the cache as well as stopping playback, so the next refreshArms treats both sides as
     * new.
     */
    private fun stopEffects() {
        leftArmsAnim = null
        rightArmsAnim = null
        if (redEffect.getIsPlaying()) {
            redEffect.stop()
        }
        if (blueEffect.getIsPlaying()) {
            blueEffect.stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshArms()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the cache here makes onAttachedToWindow play both animations again when the
        // view is reattached.
        leftArmsAnim = null
        rightArmsAnim = null
        redEffect.stop()
        blueEffect.stop()
    }

    fun setData(pkInfo: PbHttpResp.PbPkInfoResp) {
        this.pkInfo = pkInfo
        // 初始化头像
        if (StringUtil.isEmpty(pkInfo.leftRoomAvatar)) {
            redAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            ImageLoadUtils.loadAvatar(pkInfo.leftRoomAvatar, redAvatar)
        }
        if (StringUtil.isEmpty(pkInfo.rightRoomAvatar)) {
            blueAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            ImageLoadUtils.loadAvatar(pkInfo.rightRoomAvatar, blueAvatar)
        }
        redValue.text = (PkFormatUtil.formatCount(pkInfo.leftTotalGold))
        blueValue.text = (PkFormatUtil.formatCount(pkInfo.rightTotalGold))
        redNick.text = ("\u200e" + pkInfo.leftRoomTitle)
        blueNick.text = ("\u200e" + pkInfo.rightRoomTitle)

        // ========================刷新进度条=============================
        // 初始化进度
        var value = 50
        run renewProgress@{
            // When only one side has gold, the bar goes wholly to that side before clamping. For
            // example, left 0 and right 5 gives 0, which is clamped to 1.
            if (pkInfo.leftTotalGold <= 0 && pkInfo.rightTotalGold > 0) {
                value = 0
                return@renewProgress
            }

            if (pkInfo.leftTotalGold > 0 && pkInfo.rightTotalGold <= 0) {
                value = 100
                return@renewProgress
            }
            if (pkInfo.leftTotalGold > 0 && pkInfo.rightTotalGold > 0) {
                value =
                    (pkInfo.leftTotalGold / (pkInfo.rightTotalGold + pkInfo.leftTotalGold) * 100).toInt()
            }
        }


        // Clamped into 1..99 so that neither end of the bar is reached: 100 becomes 99 and 0
        // becomes 1.
        if (value == 100) {
            value = 99
        }

        if (value == 0) {
            value = 1
        }

        progressView.setValue(value)
        // Called after pkInfo is stored so the arms URLs it compares are the new ones.
        refreshArms()
    }

    /**
     * Effects are stopped and the cached arms cleared before the view is hidden. On VISIBLE,
     * refreshArms plays the arms again.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopEffects()
        } else if (visibility == View.VISIBLE) {
            refreshArms()
        }
        super.setVisibility(visibility)
    }

    private fun refreshArms() {
        if (pkInfo != null) {
            //red 设置动画
            run redEffect@{
                if (leftArmsAnim != null) {
                    // Same asset name as the cached animation, so the current playback is left
                    // running.
                    if (leftArmsAnim!!.assetName == pkInfo!!.leftPkArms) {
                        return@redEffect
                    }
                }
                // The asset is new or nothing is cached, so any running playback is stopped before
                // the new one starts.
                if (redEffect.getIsPlaying()) {
                    redEffect.stop()
                }
                // Cached so later calls can run the asset-name check above against it.
                leftArmsAnim = SvgaInfo.fromUrl(
                    pkInfo!!.leftPkArms,
                    0,
                    0,
                    false,
                    SvgaContentMode.MatchWidth,
                    SvgaPriority.VeryHigh,
                    SvgaType.Other
                )
                redEffect.play(leftArmsAnim!!)
            }
            //blue 设置动画
            run blueEffect@{
                if (rightArmsAnim != null) {
                    if (rightArmsAnim!!.assetName == pkInfo!!.rightPkArms) {
                        return@blueEffect
                    }
                }
                if (blueEffect.getIsPlaying()) {
                    blueEffect.stop()
                }
                rightArmsAnim = SvgaInfo.fromUrl(
                    pkInfo!!.rightPkArms,
                    0,
                    0,
                    false,
                    SvgaContentMode.MatchWidth,
                    SvgaPriority.VeryHigh,
                    SvgaType.Other
                )
                blueEffect.play(rightArmsAnim!!)
            }
        }
    }

    /**
     * Acts only when pkInfo is set, rightRoomUid is positive and a second has passed since the
     * last avatar click. The uid is wrapped in PkBlueRoomUid, while the own-room listener uses
     * PkRedSideUid.
     */
    private inner class RightRoomClickListener : OnClickListener {
        override fun onClick(v: View?) {
            run that@{
                            pkInfo?.let {
                var ownerUid = it.rightRoomUid;
                if (ownerUid <= 0) return@that

                if ((System.currentTimeMillis() - lastClickTime) < 1000) return

                lastClickTime = System.currentTimeMillis()

                val roomUid = it.rightRoomUid
                EventBus.getDefault().post(PkBlueRoomUid(roomUid))
            }
            }
                     }
    }

    private inner class OwnRoomClickListener : OnClickListener {
        override fun onClick(v: View?) {
            run that@{
                pkInfo?.let {
                    // The own room uid comes from AvRoomDataManager, not from pkInfo. pkInfo only
                    // has to be non-null for the tap to act.
                    var ownerUid = AvRoomDataManager.get().roomUid;
                    if (ownerUid <= 0) return@that

                    // A plain return leaves onClick entirely, the same outcome as return@that
                    // here, without updating lastClickTime.
                    if ((System.currentTimeMillis() - lastClickTime) < 1000) return

                    lastClickTime = System.currentTimeMillis()

                    // roomUid is read from AvRoomDataManager again here instead of reusing
                    // ownerUid.
                    if (AvRoomDataManager.get().roomUid > 0) {
                        val roomUid = AvRoomDataManager.get().roomUid
                        EventBus.getDefault().post(PkRedSideUid(roomUid))
                    }
            }
            }
                     }
    }

    private object NoOpClickListener : OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
