/*
 * Replays a recorded race round full-screen. The round comes either from the "gameInfo" extra set
 * by Launcher.start or, when that is absent, from the view model fetched by gameId and copied into
 * roundInfo by an observer. Clicking the operate button calls showRecord, which derives start and
 * end times from the animation data, hands the round to the race view, slides both backgrounds
 * left and starts a countdown. When the countdown ends, the replay control reappears and the
 * backgrounds snap back. layoutViews runs first in onCreate because the later steps read the view
 * fields it fills.
 */
package com.dratavan.selnerex.ui.race

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.ui.widget.CamelRaceView
import com.dratavan.selnerex.ui.widget.DABTextView
import com.dratavan.xchat_android_core.utils.BitmapUtils
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ScreenUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.log.MLog
import com.nineoldandroids.view.ViewHelper

@Route(path = "/Jump/Pager/game/raceRecord")
class PlayRaceRecordActivity : BaseActivity(), View.OnClickListener {
    private lateinit var uiModel: CamelRaceUiModel

    /**
     * Set from the intent extra in onCreate; when null, showRecord falls back to roundInfo.
     */
    private var gameRecord: PbBet.PbBetGameRoundRecord? = null
    /**
     * Written only by the observer in observeGameInfo, so it stays null until the fetch delivers.
     */
    private var roundInfo: PbBet.PbGameRoundInfo? = null

    private var topBg: ImageView? = null
    private var cupView: CamelRaceView? = null
    private var bottomBg: ImageView? = null
    private var timeView: DABTextView? = null
    private var close: ImageView? = null
    private var replay: TextView? = null
    private var rootView: ConstraintLayout? = null
    private var replayContainer: View? = null
    private var timer: CountDownTimer? = null
    /**
     * Latest finish time over all spirits, written by getMaxAnimationTime; startCountdown treats
     * it as seconds.
     */
    private var maxTime: Int = 0
    private var firstX: Int? = null

    @Autowired
    @JvmField
    var gameId: String = "0"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> finish()
            R.id.tv_operate -> {
                // A null gameRecord makes showRecord use the fetched roundInfo instead. The
                // operate container stays hidden while the replay runs, and the countdown's
                // onFinish shows it again.
                showRecord(gameRecord)
                replayContainer?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camel_race_record_play)
        uiModel = ViewModelProviders.of(this).get(CamelRaceUiModel::class.java)
        layoutViews()

        // The extra is read twice: the first read only tests whether it is present, and the second
        // casts it. Nothing in onCreate starts playback, which waits for the operate button.
        gameRecord = if (intent?.extras?.getSerializable("gameInfo") == null)
            null
        else
            intent?.extras?.getSerializable("gameInfo") as PbBet.PbBetGameRoundRecord
        if (gameRecord == null) {
            // The fetch and observer are set up only when no record was passed, so roundInfo stays
            // null in the extra case.
            uiModel.fetchGameInfoById(gameId.toLong())
            observeGameInfo(this)
        }
    }

    override fun onDestroy() {
        // Stops the camel animations and the countdown before the activity is torn down.
        cupView?.stopCamels()
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun layoutViews() {
        bottomBg = findViewById(R.id.iv_bg_bottom)
        topBg = findViewById(R.id.iv_top_bg)
        cupView = findViewById(R.id.v_camel_view)
        timeView = findViewById(com.dratavan.allo.R.id.tv_time)
        replay = findViewById(R.id.tv_operate)
        replayContainer = findViewById(R.id.v_operate)
        close = findViewById(R.id.iv_close)
        rootView = findViewById(R.id.v_root)

        close?.setOnClickListener(this)
        replay?.setOnClickListener(this)

        // The top background is the base offset plus 92 px, but never shorter than 559 px, and any
        // shortfall is taken from the bottom height. With base 308, the top would be 400 < 559, so
        // the bottom becomes 308 − 159 = 149 and the top 559. With base 500, the top is 592 and
        // the bottom 500.
        var topHeight = getBaseOffset() + 92
        var bottomHeight = getBaseOffset()
        if (topHeight < 559) {
            bottomHeight -= 559 - topHeight
            topHeight = 559
        }
        val layoutParams = topBg?.layoutParams
        layoutParams?.height = topHeight
        // The width keeps the 1125:559 ratio; 592 px tall gives 592·1125/559 = 1191 px after
        // integer division.
        layoutParams?.width = topHeight * 1125 / 559
        topBg?.layoutParams = layoutParams

        val bottomLayoutParams = bottomBg?.layoutParams
        bottomLayoutParams?.height = bottomHeight
        // The width keeps the 1124:532 ratio; 500 px tall gives 1056 px.
        bottomLayoutParams?.width = bottomHeight * 1124 / 532
        val bottomWidth = bottomLayoutParams?.width!!
        // When the scaled bottom is narrower than the screen, it is widened to the larger of the
        // decoded drawable's width and the top width. The bitmap is then passed with bottomHeight
        // to BitmapUtils.clipImage, and a non-positive height hides the view.
        if (bottomWidth < ScreenUtils.getScreenWidth(BasicConfig.INSTANCE.appContext)) {
            val bottomBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_race_main_bottom)
            val topWidth = layoutParams?.width!!
            bottomLayoutParams?.width = if (bottomBitmap.width < topWidth)
                topWidth
            else
                bottomBitmap.width

            bottomBg?.layoutParams = bottomLayoutParams
            if (bottomHeight <= 0) {
                bottomBg?.visibility = View.GONE
            }
            bottomBg?.setImageBitmap(BitmapUtils.clipImage(bottomBitmap, bottomHeight))
        } else {
            bottomBg?.setImageResource(R.drawable.bg_race_main_bottom)
            bottomBg?.layoutParams = bottomLayoutParams
        }

        // Clears and re-anchors the race view to the parent with a fixed 359 dp height. Its margin
        // is the bottom background's height less 80 px, or 452 px when those params are null.
        val set = ConstraintSet()
        set.clone(rootView)

        val viewId = cupView!!.id
        set.clear(viewId)
        set.connect(viewId, 4, 0, 4)
        set.connect(viewId, 1, 0, 1)
        val cupHeight = DensityUtils.dip2px(context, 359f)
        set.constrainHeight(viewId, cupHeight)
        set.constrainWidth(viewId, -2)
        set.setMargin(viewId, 4, (bottomLayoutParams?.height ?: 532) - 80)
        set.applyTo(rootView)
    }

    // Space left above the race view when it is centred on the screen
    private fun getBaseOffset(): Int {
        // The offset is half the screen height minus half the race view's height. With a 1920 px
        // screen at 3× density: 1920/2 − 1077/2 = 960 − 538 = 422. The result is also kept in
        // firstX.
        val cupHeight = DensityUtils.dip2px(
            BasicConfig.INSTANCE.appContext,
            359f
        )
        firstX = ScreenUtils.getScreenHeight(
            BasicConfig.INSTANCE
                .appContext
        ) / 2 - cupHeight / 2
        return firstX
            ?: DensityUtils.dip2px(BasicConfig.INSTANCE.appContext, 280.0f)
    }

    private fun observeGameInfo(lifecycleOwner: LifecycleOwner) {
        // Only replaces roundInfo on delivery and triggers no display, so a fetched round appears
        // on the next showRecord call.
        uiModel.getGameInfoDataById().observe(
            lifecycleOwner,
            Observer<PbBet.PbGameRoundInfo> { gameRoundInfo -> roundInfo = gameRoundInfo }
        )
    }

    // Returns the earliest finish time and stores the latest one in maxTime
    private fun getMaxAnimationTime(
        animationsMap: Map<Long, PbBet.PbAnimationDatas>?,
        spirits: List<PbBet.PbBetSpiritInfo>?
    ): Int {
        // A null or empty spirit list, or a null map, returns 0 without resetting maxTime, so the
        // countdown keeps the previous value.
        if (CollectionUtils2.isEmpty(spirits)) {
            MLog.info("PlayRaceRecordActivity", "spirits is empty")
            return 0
        }
        var minTime = 0
        if (spirits != null && animationsMap != null) {
            maxTime = 0
            val size = spirits.size
            for (i in 0 until size) {
                val animations =
                    animationsMap[spirits[i].spiritId]
                val racingCarAnimationsList = animations?.racingCarAnimationsList
                val racingCarAnimationsCount =
                    racingCarAnimationsList?.size ?: 0
                for (j in 0 until racingCarAnimationsCount) {
                    val racingCarAnimations =
                        racingCarAnimationsList?.get(j)
                    val time = racingCarAnimations!!.time
                    // Only the last racing-car animation entry of a spirit counts as its finish
                    // time. Zero means unset, so a finish of 0 is replaced by any other value. For
                    // example, finishes of 12, 15 and 10 return 10 and set maxTime to 15.
                    if (j == racingCarAnimationsCount - 1) {
                        if (minTime == 0 || minTime > time) {
                            minTime = time
                        }
                        if (maxTime == 0 || maxTime < time) {
                            maxTime = time
                        }
                    }
                }
            }
            return minTime
        }
        return 0
    }

    private fun showRecord(record: PbBet.PbBetGameRoundRecord?) {
        val spirits: List<PbBet.PbBetSpiritInfo>?
        val animationsMap: Map<Long, PbBet.PbAnimationDatas>?
        if (record == null) {
            animationsMap = roundInfo?.animationsMap
            spirits = roundInfo?.spiritsList
            // Only the fetched-round path resets the race view before showing.
            cupView?.resetViews()
        } else {
            animationsMap = record.animationsMap
            spirits = record.spiritsList
        }

        val begin = getMaxAnimationTime(animationsMap, spirits)
        if (record == null) {
            // If roundInfo has not arrived yet, the method returns here, so no slide or countdown
            // starts.
            cupView?.showRoundInfo(begin, roundInfo ?: return)
        } else {
            cupView?.showRoundRecord(begin, record)
        }


        // The backgrounds slide for begin seconds, the earliest finish, while the countdown runs
        // for maxTime seconds, the latest.
        startSlideAnimation(begin, topBg)
        startSlideAnimation(begin, bottomBg)
        startCountdown(maxTime.toLong())
    }

    private fun startCountdown(maxTime: Long) {
        // A running countdown is left as it is; a new one starts only after onFinish or onDestroy
        // clears timer.
        if (timer != null) {
            return
        }

        timer = object : CountDownTimer(maxTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, truncated: 14 500 ms left shows 14.
                timeView?.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                replay?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.ic_record_replay),
                    null,
                    null
                )
                replay?.text = resources.getString(R.string.camel_record_replay)
                replayContainer?.visibility = View.VISIBLE
                // The backgrounds jump back to their start so the next replay slides from the same
                // place. Clearing timer lets startCountdown run again.
                ViewHelper.setTranslationX(topBg, 0f)
                ViewHelper.setTranslationX(bottomBg, 0f)
                timeView?.text = "0"
                timer?.cancel()
                timer = null
            }
        }
        timer?.start()
    }

    private fun startSlideAnimation(time: Int, view: View?) {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            -((view?.measuredWidth ?: 0) - ScreenUtils.getScreenWidth(context)).toFloat()
        )
        // A begin of 0 gives a zero-length animation.
        animator.duration = time.toLong() * 1000
        animator.interpolator = LinearInterpolator()

        val set = AnimatorSet()
        set.play(animator)
        set.start()
    }

    companion object Launcher {
        fun start(
            context: Context?,
            pbBetGameRoundRecord: PbBet.PbBetGameRoundRecord?
        ) {
            if (context == null) {
                return
            }

            val intent = Intent(context, PlayRaceRecordActivity::class.java)
            // Stored under the key onCreate reads; a null record makes onCreate fetch by gameId
            // instead.
            intent.putExtra("gameInfo", pbBetGameRoundRecord)
            context.startActivity(intent)
        }
    }
}
