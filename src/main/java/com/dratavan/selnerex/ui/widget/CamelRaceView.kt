/*
 * Draws a two-camel race. A wide tiled background and the start and finish markers scroll left,
 * while each camel's SVGA moves right in steps taken from per-spirit timing data. showGameRound
 * only starts the SVGAs; showRoundRecord and showRoundInfo also build the movement through
 * buildAnimations, which turns each spirit's time and distance entries into chained
 * ObjectAnimators. Every AnimatorSet started goes through startTracked into startedSets, so
 * stopCamels can cancel them all and halt both SVGAs. resetViews puts the moving views back at a
 * translationX of zero.
 */
package com.dratavan.selnerex.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R
import com.dratavan.selnerex.ui.race.CamelRaceActivity
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ScreenUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.log.MLog

class CamelRaceView : ConstraintLayout {
    companion object {
        /**
         * Used only as the log tag.
         */
        const val GravitySensor = "CamelRaceView"
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var bgContainer: LinearLayout? = null
    private var firstCamelView: SvgaView? = null
    private var secondCamelView: SvgaView? = null
    private var raceStartView: ImageView? = null
    private var raceEndView: ImageView? = null
    private var firstAnimators: List<ObjectAnimator>? = null
    private var secondAnimators: List<ObjectAnimator>? = null
    private val startedSets = arrayListOf<AnimatorSet>()
    /**
     * Read once at construction. Both the camel track width and the scroll distance are derived
     * from it.
     */
    private val screenWidth = ScreenUtils.getScreenWidth(BasicConfig.INSTANCE.appContext)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        inflate(context, R.layout.layout_camel_race_svga, this)
        bgContainer = findViewById(R.id.iv_bg)
        firstCamelView = findViewById(R.id.iv_camel_firth)
        secondCamelView = findViewById(R.id.iv_camel_second)
        raceStartView = findViewById(R.id.iv_race_start)
        raceEndView = findViewById(R.id.iv_race_end)
        // The tiles are sized by the container, whose width is then set to
        // CamelRaceActivity.getMaxWidth(). slideView scrolls across the part wider than the screen.
        for (i in 0..149) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.bg_race_main_panel)
            if (bgContainer != null) {bgContainer?.addView(imageView)}
        }
        val bgContainerParam = bgContainer?.layoutParams
        bgContainerParam?.width = CamelRaceActivity.getMaxWidth()
        bgContainer?.layoutParams = bgContainerParam
    }

    private fun resetView(target: View?) {
        target?.apply {
            // Clears any view Animation. ObjectAnimators held in startedSets are not cancelled
            // here; only stopCamels cancels them.
            animation = null
        }
        com.nineoldandroids.view.ViewHelper.setTranslationX(target, 0f)
    }

    fun resetViews() {
        resetView(bgContainer)
        resetView(raceStartView)
        resetView(raceEndView)
        resetView(firstCamelView)
        resetView(secondCamelView)
    }

    fun stopCamels() {
        if (firstCamelView?.getIsPlaying() == true) {firstCamelView?.stop()}
        if (secondCamelView?.getIsPlaying() == true) {secondCamelView?.stop()}
        // Cancelling ends the running sets. The lists are emptied so the next build starts fresh.
        startedSets.forEach { it.cancel() }
        startedSets.clear()
        firstAnimators = emptyList()
        secondAnimators = emptyList()
    }

    fun showGameRound(info: PbBet.PbGameRoundInfo) {
        resetViews()
        val spiritsList = info.spiritsList
        if (CollectionUtils2.isEmpty(spiritsList)) {
            MLog.info(GravitySensor, "spirits is empty")
            return
        }
        for (i in spiritsList.indices) {
            val spiritInfo = spiritsList[i]
            // Spirits without an SVGA URL are skipped. Only indexes 0 and 1 map to a camel, and
            // any further spirits are ignored.
            spiritInfo.getSvgaUrl()?.let {
                val svgaInfo = SvgaInfo.fromUrl(it, 1, 0, false, SvgaContentMode.MatchWidth, SvgaPriority.Normal, SvgaType.Other)
                when (i) {
                    0 -> {
                        firstCamelView?.play(svgaInfo)
                    }
                    1 -> {
                        secondCamelView?.play(svgaInfo)
                    }
                }
            }
        }
    }

    fun showRoundRecord(offset: Int, info: PbBet.PbBetGameRoundRecord) {
        val animationsMap: MutableMap<Long, PbBet.PbAnimationDatas> = info.animationsMap
        val spiritsList = info.spiritsList
        // Unlike showRoundInfo, this zeroes the translations before building.
        resetViews()
        buildAnimations(offset, animationsMap, spiritsList)
    }

    fun showRoundInfo(offset: Int, info: PbBet.PbGameRoundInfo) {
        val animationsMap: MutableMap<Long, PbBet.PbAnimationDatas> = info.animationsMap
        val spiritsList = info.spiritsList

        buildAnimations(offset, animationsMap, spiritsList)
    }

    /**
     * offset uses the same unit as the entries' time values. Both become seconds, since durations
     * multiply them by 1000 to get milliseconds.
     */
    private fun buildAnimations(offset: Int, animationsMap: MutableMap<Long, PbBet.PbAnimationDatas>, spiritsList: MutableList<PbBet.PbBetSpiritInfo>) {
        if (CollectionUtils2.isEmpty(spiritsList)) {
            MLog.info(GravitySensor, "spirits is empty")
            return
        }
        // Declared outside the spirit loop, so a spirit with no entries, or with one entry, works
        // from the value left by the previous spirit.
        var lastShowTime = 0
        for (i in 0 until spiritsList.size) {
            val spiritInfo = spiritsList[i]
            spiritInfo.getSvgaUrl()?.let { url ->
                val svgaInfo = SvgaInfo.fromUrl(url, 0, 0, false, SvgaContentMode.MatchWidth, SvgaPriority.Normal, SvgaType.Other)
                val animationDatas = animationsMap[spiritInfo.spiritId]
                val animationList: List<PbBet.PbRacingCarAnimationData>? = animationDatas?.racingCarAnimationsList
                for (j in 0 until (animationList?.size ?: 0)) {
                    val animationData = animationList?.get(j)
                    // Per spirit, the result is the later of the last two times. For times 2, 5, 9
                    // the loop sets 2, then 5, then max(5, 9) = 9. For 3, 7, 6 it ends at 7. With
                    // a single entry, the comparison is against the previous spirit's value if
                    // that value is nonzero.
                    if (j == (animationList?.size ?: 0) - 1 && lastShowTime != 0) {
                        //当前最后一条
                        if (lastShowTime < animationData?.getTime()!!) {
                            lastShowTime =  animationData.getTime()
                        }
                    } else {
                        lastShowTime = animationData?.getTime()!!
                    }
                }
                MLog.info(GravitySensor, "animationList -> ${animationList}")
                // Clamped at zero: lastShowTime 9 with offset 3 gives 6, while offset 12 gives 0
                // and keeps every entry.
                val lastShowDuration = lastShowTime - offset
                var fixDuration = lastShowDuration
                if (lastShowDuration < 0) {
                    fixDuration = 0
                }
                when (i) {
                    0 -> {
                        //第一个骆驼
                        firstCamelView?.play(svgaInfo)
                        firstAnimators = createCamelAnimators(fixDuration, firstCamelView, animationList)
                    }
                    1 -> {
                        //第二个骆驼
                        secondCamelView?.play(svgaInfo)
                        secondAnimators = createCamelAnimators(fixDuration, secondCamelView, animationList)
                    }
                }
            }
        }
        // Each camel's animators run one after another in their own set. The two camel sets and
        // the three slides all start at the same time.
        playSequentially(firstAnimators)
        playSequentially(secondAnimators)

        // The scenery slide lasts offset seconds; an offset of 10 gives 10000 ms.
        slideView(offset, bgContainer)
        slideView(offset, raceStartView)
        slideView(offset, raceEndView)
    }

    private fun playSequentially(animatorList: List<ObjectAnimator>?) {
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorList)
        startTracked(animatorSet)
    }

    private fun startTracked(animatorSet: AnimatorSet) {
        // An AnimatorSet reports isStarted as false once it ends. This line therefore drops
        // finished and never-started sets, so the list holds only live ones plus the new set.
        startedSets.removeAll { !it.isStarted }
        startedSets.add(animatorSet)
        animatorSet.start()
    }

    /**
     * keKeepTime 时间小于该值的动画数据不显示
     */
    private fun createCamelAnimators(keKeepTime: Int, target: SvgaView?, animationDatas: List<PbBet.PbRacingCarAnimationData>?): List<ObjectAnimator> {
        if (CollectionUtils2.isEmpty(animationDatas)) {
            return emptyList()
        }
        var startTime = 0
        var distance = 0
        val animatorList = arrayListOf<ObjectAnimator>()
        val length = animationDatas?.size ?: 0

        // The track is the screen width less 20 dp. Distances are percentages of it, computed in
        // integer math before conversion to Float.
        val containerWidth = screenWidth - DensityUtils.dip2px(context, 20f)
        for (i in 0 until length) {
            val animationData = animationDatas?.get(i)
            val time = animationData?.getTime()!!
            if (time >= keKeepTime) {
                // For the first entry, startTime and distance stay 0, so it runs from translationX
                // 0 over its full time.
                if (i > 0) {
                    val lastAnimationData = animationDatas!![i - 1]
                    startTime = lastAnimationData.getTime()
                    distance = lastAnimationData.getDistance() * containerWidth / 100
                }
                val aniDistance: Float = (animationData.getDistance() * containerWidth / 100).toFloat()
                val animator = ObjectAnimator.ofFloat(target, "translationX", distance.toFloat(), aniDistance)
                animator.duration = (time - startTime) * 1000L
                animator.repeatCount = 0
                // When this animator starts, it cancels any running ObjectAnimator on the same
                // target and property.
                animator.setAutoCancel(true)
                animator.interpolator = LinearInterpolator()
                animatorList.add(animator)
            }
        }
        MLog.info(GravitySensor, "animationList animator -> $animatorList")
        MLog.info(GravitySensor, "animationList animator  size-> ${animatorList.size}")
        return animatorList.toList()
    }

    private fun slideView(duration: Int, target: View?) {
        target?.apply {
            animation = null
        }
        // The end value is minus the amount by which the max width exceeds the screen, minus 3 dp
        // more. A max width of 5000 px on a 1080 px screen moves by -3920 px, less 3 dp.
        val animator = ObjectAnimator.ofFloat(
            target, "translationX", 0f,
            (-(CamelRaceActivity.getMaxWidth() - screenWidth).toFloat()
                    - DensityUtils.dip2px(BasicConfig.INSTANCE.appContext, 3f)))
        animator?.apply {
            setDuration(duration * 1000.toLong())
        }
        animator.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.play(animator)
        startTracked(animatorSet)
    }
}
