/*
 * Shows a camel race game screen. onCreate injects the route argument, sizes the top and bottom
 * backgrounds and the race view to the screen, then plays a start animation; when it ends or
 * fails, the one-time guide dialog appears and the round starts through the view model.
 * CamelRaceUiModel's LiveData streams drive everything after that: race state moves the camels and
 * scrolls the backgrounds, results play an SVGA and a sound, and wallet, winner, rule and error
 * data update text, dialogs and toasts. onPause clears the active flag and exits the race core;
 * onResume switches them back on only after the guide has been seen. onDestroy releases the
 * player, dialogs, animations and chat room.
 */
package com.dratavan.selnerex.ui.race

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.AssetFileDescriptor
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.ui.pay.ChargeActivity
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity
import com.dratavan.selnerex.ui.widget.CamelRaceIntroduceDialog
import com.dratavan.selnerex.ui.widget.CamelRaceView
import com.dratavan.selnerex.ui.widget.DABTextView
import com.dratavan.selnerex.ui.widget.MarqueeTextView
import com.dratavan.selnerex.utils.GiftSvgaUtils
import com.dratavan.selnerex.utils.SpanBuilder
import com.dratavan.xchat_android_core.config.IConfigCore
import com.dratavan.xchat_android_core.module_im.IIMManager
import com.dratavan.xchat_android_core.racegame.IRaceGameCore
import com.dratavan.xchat_android_core.racegame.RaceGamePushInfo
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_core.utils.BitmapUtils
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ScreenUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.log.MLog
import com.dratavan.xchat_android_library.svga.SvgaCallback
import com.dratavan.xchat_android_library.svga.SvgaInfo
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Route(path = "/Jump/Pager/game/race")
class CamelRaceActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Computed on the first getMaxWidth call and then kept for the process, shared by every
         * instance.
         */
        private var widthCache: Int? = null

        /**
         * Returns 150dp in pixels times 150; if dip2px gives 300 for 150dp, the result is 45000.
         */
        fun getMaxWidth(): Int {
            if (widthCache == null) {
                widthCache = DensityUtils.dip2px(BasicConfig.INSTANCE.appContext, 150f) * 150
            }
            return widthCache ?: 0
        }

        /**
         * Drops the first character of the decimal string when it is longer than one: 2017 gives
         * "017", 7 gives "7", and -5 gives "5". The result is shown as the winning spirit id in
         * the winners marquee.
         */
        fun dropLeadingDigit(value: Long): String {
            return if (value.toString().length > 1) {
                value.toString().substring(1)
            } else {
                value.toString()
            }
        }
    }

    private var topBgView: ImageView? = null
    private var rootLayout: ConstraintLayout? = null
    private var camelView: CamelRaceView? = null
    private var bottomBgView: ImageView? = null
    private var backView: ImageView? = null
    private var chargeView: ImageView? = null
    private var coinView: DABTextView? = null
    private var ruleView: ImageView? = null
    private var giftBagView: ImageView? = null
    private var leaderView: ImageView? = null
    private var lightView: ImageView? = null
    private var congratsView: MarqueeTextView? = null
    private var historyView: View? = null
    private var resultSvga: SvgaView? = null
    private var startSvga: SvgaView? = null
    private var resultDialog: CamelRaceIntroduceDialog? = null
    private var bottomFragment: CamelRaceBottomFragment? = null
    /**
     * Holds the last value getLeftOffset computed; it is recomputed on every call.
     */
    private var leftOffset: Int? = null
    /**
     * True once activateRace runs; pause and destroy set it back to false, and it is compared with
     * != true, so null counts as inactive.
     */
    private var active: Boolean? = false
    /**
     * Opened from the raw resource in onCreate, read by playAudio for every result, and closed in
     * onDestroy.
     */
    private lateinit var raceEndFile: AssetFileDescriptor
    private var mediaPlayer: MediaPlayer? = null
    private var gameDialog: GameGuideDialog? = null
    /**
     * Set by the generated injector and parsed with toLong in init, retry and the rule request, so
     * it must hold a numeric string.
     */
    @Autowired
    @JvmField
    var actId: String? = "0"
    /**
     * Chosen in joinGameChatRoom and reused by onDestroy to leave the same room.
     */
    private var chatRoomId: String? = ""
    /**
     * Assigned in onCreate before initViews and subscribeUi read it.
     */
    private lateinit var uiModel: CamelRaceUiModel

    /**
     * Finds the views, wires the click listeners, sizes both backgrounds from getLeftOffset, pins
     * the race view above the bottom background, creates the bottom fragment and starts the light
     * animation; it needs setContentView to have run first.
     */
    private fun initViews() {
        bottomBgView = findViewById(R.id.iv_bg_bottom)
        topBgView = findViewById(R.id.iv_top_bg)
        camelView = findViewById(R.id.v_camel_view)
        findViewById<View>(R.id.v_dialog)
        backView = findViewById(com.dratavan.allo.R.id.iv_back)
        ruleView = findViewById(R.id.iv_rule)
        giftBagView = findViewById(R.id.iv_gift_bag)
        leaderView = findViewById(R.id.iv_leader)
        chargeView = findViewById(R.id.iv_charge)
        coinView = findViewById(R.id.tv_coin)
        rootLayout = findViewById(R.id.v_root)
        congratsView = findViewById(R.id.tv_congrats)
        historyView = findViewById(R.id.v_history)
        lightView = findViewById(R.id.iv_light)
        rootLayout = findViewById(R.id.v_root)
        resultSvga = findViewById(R.id.svga_result)
        startSvga = findViewById(R.id.svga_start)
        chargeView?.setOnClickListener(this)
        leaderView?.setOnClickListener(this)
        giftBagView?.setOnClickListener(this)
        ruleView?.setOnClickListener(this)
        backView?.setOnClickListener(this)
        // The top height is the offset plus 92 px and the bottom height is the offset alone.
        var originTopHeight = getLeftOffset() + 92
        var originBottomHeight = getLeftOffset()

        // The top background keeps a minimum height; the bottom one gives up the difference
        if (originTopHeight < 559) {
            // With an offset of 400, the top is 492 px, so the bottom loses 67 px and drops to 333
            // px while the top becomes 559 px.
            originBottomHeight -= 559 - originTopHeight
            originTopHeight = 559
        }

        topBgView?.run {
            layoutParams?.height = originTopHeight
            // Keeps the 2240:559 ratio, so a height of 559 gives a width of 2240; integer division
            // truncates.
            layoutParams?.width = originTopHeight * 2240 / 559
            layoutParams = layoutParams
        }

        bottomBgView?.run {
            layoutParams?.height = originBottomHeight
            // Keeps a 2240:532 ratio; a height of 333 gives 333*2240/532 = 1402 px.
            layoutParams?.width = originBottomHeight * 2240 / 532
            // If the scaled width is narrower than the screen, the bitmap is decoded at its own
            // width and clipped to the target height instead of being scaled; a height of zero or
            // less also hides the view.
            if (layoutParams?.width!! < ScreenUtils.getScreenWidth(BasicConfig.INSTANCE.appContext)) {
                var bost = BitmapFactory.decodeResource(resources, R.drawable.bg_race_main_bottom)
                layoutParams?.width = bost.width
                layoutParams = layoutParams
                if (originBottomHeight <= 0) {
                    bottomBgView?.visibility = View.GONE
                }
                bost = BitmapUtils.clipImage(bost, originBottomHeight)
                setImageBitmap(bost)
            } else {
                setImageResource(R.drawable.bg_race_main_bottom)
                // Reassigning layoutParams makes the new height and width take effect.
                layoutParams = layoutParams
            }
        }

        // Rebuilds the race view's constraints from scratch: it is anchored to the parent's
        // bottom-left, 359dp tall and wrap-content wide. Its bottom margin is the bottom
        // background height minus 80, or 532 minus 80 if there are no params, so it overlaps that
        // background by 80 px.
        ConstraintSet().run {
            clone(rootLayout)
            camelView?.id!!.let {
                clear(it)
                connect(it, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(it, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constrainHeight(it, DensityUtils.dip2px(context, 359f))
                constrainWidth(it, ConstraintSet.WRAP_CONTENT)
                setMargin(it, ConstraintSet.BOTTOM, (bottomBgView?.layoutParams?.height ?: 532) - 80)
            }
            applyTo(rootLayout)
        }
        // The fragment gets the same actId as the activity and is attached later, in subscribeUi.
        bottomFragment = CamelRaceBottomFragment().apply {
            arguments = Bundle().apply {
                putString("actId", actId)
            }
        }
        // Sets a fallback drawable if the view has none; the safe cast then starts it only when it
        // is an AnimationDrawable that is not already running.
        if (lightView?.drawable == null) {
            lightView?.setImageResource(R.drawable.bg_bet_history_light)
        }
        if ((lightView?.drawable !is AnimationDrawable) || (lightView?.drawable as AnimationDrawable).isRunning == false) {
            (lightView?.drawable as? AnimationDrawable)?.start()
        }
    }

    // Space left on each side of the 359dp race view
    private fun getLeftOffset(): Int {
        val widthOffset = DensityUtils.dip2px(BasicConfig.INSTANCE.appContext, 359f)
        // On a 2000 px-tall screen at density 3, 359dp is 1077 px, so the offset is 1000 - 538 =
        // 462.
        leftOffset = ScreenUtils.getScreenHeight(BasicConfig.INSTANCE.appContext) / 2 - widthOffset / 2
        return leftOffset ?: DensityUtils.dip2px(BasicConfig.INSTANCE.appContext, 280f)
    }

    /**
     * The order matters: injection must fill actId before initViews passes it to the fragment, and
     * uiModel must exist before initViews and subscribeUi use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_camel_race_main)
        // The listener passed here does nothing when permission is granted.
        requestStoragePermission()
        uiModel = ViewModelProviders.of(this).get(CamelRaceUiModel::class.java)
        initViews()
        subscribeUi(this)
        raceEndFile = resources.openRawResourceFd(R.raw.race_end)
        mediaPlayer = MediaPlayer()
        playStartAnimation()
    }

    private fun requestStoragePermission() {
        checkPermission(StoragePermissionListener, R.string.tip_permission_storage, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    /**
     * The finished and error callbacks take the same path, so the game starts even when the start
     * animation cannot play.
     */
    private fun playStartAnimation() {
        startSvga?.setCallback(object : SvgaCallback {
            override fun onRepeat(svgaView: SvgaView, svgaInfo: SvgaInfo?) {}
            override fun onStart(svgaView: SvgaView, svgaInfo: SvgaInfo?) {}
            override fun onFinished(svgaView: SvgaView, svgaInfo: SvgaInfo?) {
                showGameDialog()
                init()
            }

            override fun onError(svgaView: SvgaView, svgaInfo: SvgaInfo?) {
                showGameDialog()
                init()
            }
        })
        startSvga?.play(SvgaInfo.create("game_start.svga", 1, 0, true, SvgaContentMode.MatchWidth, SvgaPriority.High, SvgaType.Other))
    }

    /**
     * Activates the race, loads the wallet and last-round winners, and joins the chat room;
     * actId!!.toLong() throws if actId is null or not numeric.
     */
    private fun init() {
        activateRace()
        uiModel.fetchWalletInfo()
        uiModel.fetchLastRoundWinners(actId!!.toLong())
        joinGameChatRoom()
    }

    /**
     * Marks the screen active and hands the numeric actId to the view model; onResume also calls
     * this to reactivate.
     */
    private fun activateRace() {
        active = true
        uiModel.setActId(actId!!.toLong())
    }

    /**
     * Uses the configured game chat room id, or a fixed fallback id when the config is absent or
     * its id is empty; the join is subscribed without result handlers.
     */
    private fun joinGameChatRoom() {
        if (CoreManager.get(IConfigCore::class.java).getGameChatRoom() != null) {
            chatRoomId = CoreManager.get(IConfigCore::class.java).getGameChatRoom()?.chatRoomId
        }
        if (TextUtils.isEmpty(chatRoomId)) {
            chatRoomId = "60606001"
        }
        IIMManager.getInstance().joinChatRoom(chatRoomId).subscribe()
    }

    /**
     * Tears down in order: it stops the camels, exits the race core, closes dialogs and the light
     * animation, leaves the chat room, stops both SVGAs, releases the player and closes the audio
     * descriptor before calling super.
     */
    override fun onDestroy() {
        camelView?.stopCamels()
        active = false
        CoreManager.get(IRaceGameCore::class.java).exit()
        dialogManager.dismissDialog()
        if (resultDialog?.isShowing == true) {
            resultDialog?.dismiss()
        }
        resultDialog = null
        if (gameDialog?.isShowing == true) {
            gameDialog?.dismiss()
        }
        gameDialog = null
        if ((lightView?.drawable !is AnimationDrawable) || (lightView?.drawable as AnimationDrawable).isRunning == true) {
            (lightView?.drawable as? AnimationDrawable)?.stop()
        }
        IIMManager.getInstance().exitChatRoom(chatRoomId)
        startSvga?.stop()
        resultSvga?.stop()
        mediaPlayer?.release()
        // Nulling the player makes any later playAudio call a no-op.
        mediaPlayer = null
        raceEndFile.close()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        active = false
        // The race core is exited every time the screen leaves the foreground.
        CoreManager.get(IRaceGameCore::class.java).exit()
    }

    override fun onResume() {
        super.onResume()
        // Reactivates only after the guide flag is set; on a first launch the flag is false until
        // showGameDialog runs, and init activates the race instead.
        if (active != true && SharedPreferenceUtils.getBoolean("game_show_status", false)) {
            activateRace()
        }
        if (lightView?.drawable == null) {
            lightView?.setImageResource(R.drawable.bg_bet_history_light)
        }
        if ((lightView?.drawable as? AnimationDrawable)?.isRunning == false) {
            (lightView?.drawable as? AnimationDrawable)?.start()
        }
    }

    /**
     * Resets and reuses the single player, prepares it synchronously, and starts playback in the
     * prepared callback if it is not already playing. Only an IOException is caught; it is printed
     * and no sound plays.
     */
    private fun playAudio(file: AssetFileDescriptor) {
        MLog.info("CamelRaceView", "playAudio", *arrayOfNulls(0))
        mediaPlayer?.reset()
        mediaPlayer?.setOnPreparedListener {
            if (mediaPlayer?.isPlaying != true) {
                mediaPlayer?.start()
            }
        }
        try {
            mediaPlayer?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
            mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mediaPlayer?.isLooping = false
            mediaPlayer?.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun translateView(duration: Int, view: View?) {
        // Slides the view left by its width minus the screen width; a 2240 px view on a 1080 px
        // screen moves -1160 px over duration seconds at a linear rate.
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -((view?.layoutParams?.width ?: 0) - ScreenUtils.getScreenWidth(context)).toFloat())
        animator?.duration = duration * 1000L
        animator.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.play(animator)
        animatorSet.start()
    }

    /**
     * Each observer is tied to owner's lifecycle. After registering them, the bottom fragment is
     * attached once.
     */
    private fun subscribeUi(owner: LifecycleOwner) {
        // On retry, Cancel exits the race core and closes the screen, while OK sends actId to the
        // view model again.
        uiModel.getRetryEvent().observe(owner, EventObserver {
            dialogManager.showOkCancelDialog(resources.getString(R.string.network_failed_and_try_again), object : DialogManager.ConfirmDialogListener {
                override fun onCancel() {
                    CoreManager.get(IRaceGameCore::class.java).exit()
                    dialogManager.dismissDialog()
                    finish()
                }

                override fun onOk() {
                    uiModel.setActId(actId!!.toLong())
                }
            })
        })
        this.uiModel.getWalletCoin().observe(owner, Observer {
            // Formats the coin value with no fractional digits and English symbols, so 1234.6
            // shows as "1235".
            coinView?.text = DecimalFormat("###", DecimalFormatSymbols(Locale.ENGLISH)).format(it?.toDouble())
        })
        // True shows a progress dialog only when no other dialog is showing; false dismisses
        // whatever dialog is showing.
        this.uiModel.getProgressEvent().observe(owner, EventObserver {
            if (it) {
                if (dialogManager.isDialogShowing() == false) {
                    dialogManager.showProgressDialog(this)
                }
            } else {
                dialogManager.dismissDialog()
            }
        })
        // Any error closes the current dialog; the toast appears only for non-empty text.
        this.uiModel.getErrorMsgEvent().observe(owner, EventObserver {
            dialogManager.dismissDialog()
            if (TextUtils.isEmpty(it) == false) {
                ToastUtils.show(it)
            }
        })
        // While racing, the camels run for the remaining time and both backgrounds scroll over the
        // same seconds; a null round returns before scrolling. In betting, both backgrounds reset
        // to zero translation and the round is shown only when getSelected is false. BEGIN is only
        // logged, and other statuses are ignored.
        this.uiModel.getUiState().observe(owner, Observer {
            val currentRoundInfo = it?.getGameInfo()
            val status = it?.getGameStatus()
            if (status == RaceGameStatus.RACEING) {
                val remainderRaceTime = CoreManager.get(IRaceGameCore::class.java).getRemainderRaceTime()
                camelView?.showRoundInfo(remainderRaceTime, currentRoundInfo ?: return@Observer)
                translateView(remainderRaceTime, topBgView)
                translateView(remainderRaceTime, bottomBgView)
                return@Observer
            }
            if (status == RaceGameStatus.BET) {
                com.nineoldandroids.view.ViewHelper.setTranslationX(topBgView, 0f)
                com.nineoldandroids.view.ViewHelper.setTranslationX(bottomBgView, 0f)
                if (it?.getSelected() == false) {
                    camelView?.showGameRound((currentRoundInfo ?: return@Observer))
                    return@Observer
                }
                return@Observer
            }
            if (status == RaceGameStatus.BEGIN) {
                MLog.info("CamelRaceActivity", "status is BEGIN value $it", *arrayOfNulls(0))
                return@Observer
            }
        })
        // Closes any dialog that is showing before opening a new one for non-null data; null data
        // leaves no dialog open.
        this.uiModel.getCamelInfoData().observe(owner, Observer {
            if (resultDialog != null && resultDialog?.isShowing == true) {
                resultDialog?.dismiss()
                resultDialog = null
            }
            if (it != null) {
                resultDialog = CamelRaceIntroduceDialog(it, uiModel, this@CamelRaceActivity)
                resultDialog?.show()
            }
        })
        // Needs a non-empty result list and at least two spirits; only the first two spirits are
        // compared. If the first result id does not match spiritsList[0], spiritsList[1] wins.
        // With spirits [A id 11, B id 12] and result [12], B is the winner and A the loser. A null
        // SVGA from GiftSvgaUtils skips both the animation and the sound.
        this.uiModel.getGameResultEvent().observe(owner, EventObserver {
            val pushInfo = it as RaceGamePushInfo
            when {
                CollectionUtils2.isEmpty(pushInfo.info.resultSpiritsList) -> MLog.info("CamelRaceActivity", "resultSpiritsList is empty", *arrayOfNulls(0))
                CollectionUtils2.isEmpty(pushInfo.info.spiritsList) || pushInfo.info.spiritsList?.size ?: 0 < 2 -> MLog.info("CamelRaceActivity", "spiritsList is empty", *arrayOfNulls(0))
                else -> {
                    val spiritsList = pushInfo.info.spiritsList ?: return@EventObserver
                    MLog.info("CamelRaceActivity", "result show", *arrayOfNulls(0))
                    var successSpirit = spiritsList[0]
                    var failSpirit = spiritsList[1]
                    if (pushInfo.info.resultSpiritsList[0] != spiritsList[0].spiritId) {
                        successSpirit = spiritsList[1]
                        failSpirit = spiritsList[0]
                    }
                    val resultSvgaInfo = GiftSvgaUtils.buildGameResultSvga(successSpirit, failSpirit) ?: return@EventObserver
                    resultSvga?.play(resultSvgaInfo)
                    playAudio(raceEndFile)
                }
            }
        })
        // An empty list hides the history view only when the marquee is also empty. Text is set
        // only while the marquee is empty, so the first non-empty list stays on screen. Each
        // winner entry combines the nickname with the trimmed spirit id and is followed by a space
        // string.
        this.uiModel.getLastRoundWinnersData().observe(owner, Observer {
            if (CollectionUtils2.isEmpty(it?.betWinersList)) {
                if (TextUtils.isEmpty(congratsView?.text)) {
                    historyView?.visibility = View.GONE
                }
                return@Observer
            }
            val spiritId = dropLeadingDigit(it?.lastRoundWinSpiritId ?: 0)
            val tempBuilder = SpanBuilder()
            for (info in (it?.betWinersList ?: return@Observer)) {
                tempBuilder.append(getString(R.string.camel_winners_format, info.nickName, spiritId) + getString(R.string.common_space))
            }
            if (TextUtils.isEmpty(congratsView?.text)) {
                congratsView?.text = tempBuilder.getText().toString()
            }
            if (TextUtils.isEmpty(congratsView?.text) == false) {
                historyView?.visibility = View.VISIBLE
            }
        })
        // The bottom fragment is placed into v_dialog only when it has not been added yet.
        if (bottomFragment != null && bottomFragment?.isAdded != true) {
            val transaction = supportFragmentManager.beginTransaction()
            bottomFragment?.let {
                transaction.replace(R.id.v_dialog, it, "SheetDialogFragment")
                transaction.commit()
            }
        }
    }

    /**
     * Shows the guide once per install: the preference flag is written after the first show, and
     * later calls return early. The dialog instance is reused.
     */
    private fun showGameDialog() {
        if (SharedPreferenceUtils.getBoolean("game_show_status", false)) {
            return
        }
        if (gameDialog == null) {
            gameDialog = GameGuideDialog(this)
        }
        gameDialog?.show()
        SharedPreferenceUtils.put("game_show_status", true)
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.dratavan.allo.R.id.iv_back -> finish()
            R.id.iv_charge -> ChargeActivity.start(this)
            // The URL comes from the config's H5 urls and may be null if those are missing.
            R.id.iv_gift_bag -> CommonWebViewActivity.launch(this, CoreManager.get(IConfigCore::class.java).getH5Urls()?.camelRechargeUrl)
            R.id.iv_leader -> CommonWebViewActivity.launch(this, CoreManager.get(IConfigCore::class.java).getH5Urls()?.camelRankUrl)
            // Asks the view model for the rules of this actId; the same numeric parse applies as
            // in init.
            R.id.iv_rule -> uiModel.fetchRaceRuleInfo(actId!!.toLong())
        }
    }
}
