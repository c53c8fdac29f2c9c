/*
 * Shows the betting panel for a race between two camels as a bottom sheet over the hosting
 * activity, and drives it from the LiveData of an activity-scoped CamelRaceUiModel. Game status
 * and UI state updates switch the countdown, the sheet and panel visibility, the bet bubbles and
 * the sounds. Taps on the left or right camel open BetDialogFragment and try to select the spirit
 * at index 0 or 1. The record buttons request history, which comes back through observers that
 * open the record dialogs. A single MediaPlayer serves every sound, so each new sound cuts off the
 * one playing before it. onCreate must obtain the model and open the raw sound descriptors before
 * onCreateView binds the views and subscribes, and onDestroy releases all of them.
 */
package com.dratavan.selnerex.ui.race

import android.app.Dialog
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.selnerex.main.proto.PbBet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratavan.selnerex.R
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.ui.race.dialog.BetDialogFragment
import com.dratavan.selnerex.ui.race.widget.CarBetScrollView
import com.dratavan.selnerex.ui.widget.CamelRaceBetRecordDialog
import com.dratavan.selnerex.ui.widget.CamelRaceGameRecordDialog
import com.dratavan.selnerex.ui.widget.CarGameSelectView
import com.dratavan.selnerex.ui.widget.DABTextView
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil
import com.dratavan.xchat_android_core.racegame.IRaceGameCore
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_core.user.bean.GiftNumAnim
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.utils.log.MLog
import java.io.IOException

class CamelRaceBottomFragment : BottomSheetDialogFragment(),
        View.OnClickListener, BetDialogFragment.BetConfirmListener {

    private var closeButton: ImageView? = null

    private var timeText: DABTextView? = null
    private var timeTitle: TextView? = null
    private var camelSelectView: CarGameSelectView? = null

    /**
     * Obtained from the activity, so this fragment, the bet dialog and both record dialogs all
     * work on the same model instance.
     */
    private lateinit var uiModel: CamelRaceUiModel
    /**
     * Holds at most one running timer; null means none is running, which startCountDown relies on
     * to decide whether to start a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    private var betRecordDialog: CamelRaceBetRecordDialog? = null
    private var gameRecordDialog: CamelRaceGameRecordDialog? = null

    private var leftCarLayout: ConstraintLayout? = null
    private var rightCarLayout: ConstraintLayout? = null
    private var leftBetView: CarBetScrollView? = null
    private var rightBetView: CarBetScrollView? = null
    private var leftBetViewLayout: LinearLayout? = null
    private var rightBetViewLayout: LinearLayout? = null
    private var leftBetName: TextView? = null
    private var rightBetName: TextView? = null
    private var leftBetOne: TextView? = null
    private var rightBetOne: TextView? = null
    private var leftBetAll: TextView? = null
    private var rightBetAll: TextView? = null

    /**
     * Opened from raw resources in onCreate and closed in onDestroy after the player that reads
     * them has been released.
     */
    private lateinit var fingerTouchFile: AssetFileDescriptor
    private lateinit var selectCamelFile: AssetFileDescriptor
    private lateinit var racingFile: AssetFileDescriptor

    /**
     * Set when the user toggles the sheet with the close button, so that automatic expand on BET
     * and automatic collapse after a race no longer override the user; reset when a race starts or
     * ends.
     */
    private var closedByUser: Boolean = false
    /**
     * True while the status is BET or NONE and cleared by any commit result; onClick passes it to
     * updateSelection.
     */
    private var betSelected = false

    /**
     * Last spirit list from the UI state; index 0 is shown on the left side and index 1 on the
     * right.
     */
    private var spiritInfos: List<PbBet.PbBetSpiritInfo>? = null

    /**
     * Assigned only once the dialog has been shown, so calls made before that are skipped through
     * the null-safe operator.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Defaults to "0" when no argument is given, so the later toLong() gets a number.
     */
    private var actId = ""

    override fun onClick(v: View) {
        when (v.id) {
            // The bet dialog opens whatever the status is, while selectCamel ignores the pick
            // outside BET or when a camel is already selected.
            R.id.left_car_layout -> {
                val dlg = BetDialogFragment.newInstance() as BetDialogFragment
                dlg.setListener(this)
                dlg.setUiModel(uiModel)
                dlg.show(childFragmentManager)
                camelSelectView?.updateSelection(true, betSelected)
                uiModel.getUiState().value?.getGameInfo()?.spiritsList?.let { spirits ->
                    selectCamel(spirits[0]?.spiritId!!.toInt(), spirits[0]?.spiritName)
                }
            }
            R.id.right_car_layout -> {
                val dlg = BetDialogFragment.newInstance() as BetDialogFragment
                dlg.setUiModel(uiModel)
                dlg.setListener(this)
                dlg.show(childFragmentManager)
                camelSelectView?.updateSelection(false, betSelected)
                uiModel.getUiState().value?.getGameInfo()?.spiritsList?.let { spirits ->
                    selectCamel(spirits[1]?.spiritId!!.toInt(), spirits[1]?.spiritName)
                }
            }
            // Toggles the camel panel and the sheet state independently, each from its own current
            // value, and marks the change as user-made.
            R.id.iv_close -> {
                playAudio(fingerTouchFile, false)
                closedByUser = true
                if (camelSelectView?.visibility == View.VISIBLE) {
                    setPanelVisible(false)
                } else {
                    setPanelVisible(true)
                }
                if (behavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // The history arrives later through the getBetRecord observer, which opens the dialog.
            R.id.tv_mine_record -> {
                uiModel.getBetHistory(0L)
                playAudio(fingerTouchFile, false)
            }
            R.id.tv_game_record -> {
                uiModel.getGameRecord(0L)
                playAudio(fingerTouchFile, false)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actId = arguments?.getString("actId") ?: "0"
        activity?.let {
            // Everything in this block is skipped when there is no activity; onDestroy checks
            // racingFile.isInitialized before closing the descriptors.
            uiModel = ViewModelProviders.of(it).get(CamelRaceUiModel::class.java)
            uiModel.setActId(actId.toLong())

            mediaPlayer = MediaPlayer()
            fingerTouchFile = resources.openRawResourceFd(R.raw.finger_touch)
            selectCamelFile = resources.openRawResourceFd(R.raw.select_camel)
            racingFile = resources.openRawResourceFd(R.raw.gameing)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val dialog = BottomSheetDialog(activity, R.style.RaceBottomDialog)
        // The behavior is configured on show, because design_bottom_sheet is only found once the
        // dialog has been shown; the sheet starts collapsed with a 136 dp peek height.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet)
                behavior?.setSkipCollapsed(true)
                behavior?.isHideable = true
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior?.peekHeight = DensityUtil.dip2px(context, 136.0)
            }
        }

        val dm = DisplayMetrics()
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(dm)

        dialog.setCanceledOnTouchOutside(true)

        // Full width and content height, with dimAmount 0 so the content behind the sheet is not
        // dimmed.
        var lp = dialog.window?.attributes
        lp = lp?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dimAmount = 0f
        }
        dialog.window?.attributes = lp

        dialog.window?.setWindowAnimations(R.style.SelnerexCommonWindowAnimationStyle)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_race_bottom, container, false)
        bindViews(view)
        subscribeUi(viewLifecycleOwner)
        return view
    }

    override fun onDestroy() {
        // The timer is cancelled first so that its onFinish cannot call stop on a player that has
        // already been released below.
        countDownTimer?.cancel()
        countDownTimer = null
        if (betRecordDialog?.isShowing == true) {
            betRecordDialog?.dismiss()
        }
        betRecordDialog = null
        if (gameRecordDialog?.isShowing == true) {
            gameRecordDialog?.dismiss()
        }
        gameRecordDialog = null
        // Stops a running sound before release and detaches the prepared listener so it no longer
        // refers to this player.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.setOnPreparedListener(null)
        mediaPlayer?.release()
        mediaPlayer = null
        if (::racingFile.isInitialized) {
            fingerTouchFile.close()
            selectCamelFile.close()
            racingFile.close()
        }
        (activity as CamelRaceActivity).dialogManager?.dismissDialog()

        super.onDestroy()
    }

    override fun onPause() {
        // The record dialogs are plain Dialogs on the activity window, so they are dismissed here
        // rather than left over the paused screen.
        super.onPause()
        if (gameRecordDialog?.isShowing == true) {
            gameRecordDialog?.dismiss()
        }
        if (betRecordDialog?.isShowing == true) {
            betRecordDialog?.dismiss()
        }
    }

    /**
     * Callback from BetDialogFragment; it only plays the tap sound.
     */
    override fun onBetConfirmed() {
        playAudio(fingerTouchFile, false)
    }

    /**
     * Does nothing while a timer is running, so repeated BET updates keep the current countdown.
     * For example, sec = 15 gives 15000 ms with 1000 ms ticks, and a tick at t = 14999 shows 14
     * because of integer division.
     */
    private fun startCountDown(sec: Long) {
        if (countDownTimer != null) {
            return
        }

        countDownTimer = object : CountDownTimer(sec * 1000, 1000) {
            // Clearing the field lets the next startCountDown begin a new timer, and stopping the
            // player ends the looping race sound.
            override fun onFinish() {
                timeText?.text = "0"
                countDownTimer?.cancel()
                countDownTimer = null
                mediaPlayer?.stop()
            }

            override fun onTick(t: Long) {
                timeText?.text = (t / 1000).toString()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Switches the close button icon so it matches whether the camel panel is showing.
     */
    private fun setPanelVisible(visible: Boolean) {
        if (visible) {
            camelSelectView?.visibility = View.VISIBLE
            closeButton?.setImageResource(R.drawable.ic_camel_race_close_dialog)
        } else {
            camelSelectView?.visibility = View.GONE
            closeButton?.setImageResource(R.drawable.ic_camel_race_show_dialog)
        }
    }

    /**
     * reset() discards the previous sound and its looping flag, so every call starts from a clean
     * player with the new source.
     */
    private fun playAudio(fd: AssetFileDescriptor, looping: Boolean) {
        MLog.info("CamelRaceView", "playAudio")
        mediaPlayer?.reset()
        // Playback starts from the prepared callback, and the isPlaying check prevents a second
        // start on a player that is already playing.
        mediaPlayer?.setOnPreparedListener {
            if (mediaPlayer?.isPlaying != true) {
                mediaPlayer?.start()
            }
        }

        try {
            mediaPlayer?.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mediaPlayer?.isLooping = looping
            mediaPlayer?.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Observers are tied to the view lifecycle owner, so they stop delivering once the view is
     * destroyed.
     */
    private fun subscribeUi(owner: LifecycleOwner) {
        uiModel.getGameStatus().observe(owner, Observer {
            MLog.info("CAMEL", "status is " + it.toString())
            when (it) {
                RaceGameStatus.BET -> {
                    timeTitle?.text = context?.resources?.getString(R.string.camel_race_time_inject)
                    // The remaining seconds come from the race core rather than from the LiveData;
                    // if a betting timer is already running, startCountDown keeps it.
                    val remainSec = CoreManager.get(IRaceGameCore::class.java).getRemainderBetTime()
                    timeText?.text = remainSec.toString()
                    startCountDown(remainSec.toLong())
                }
                RaceGameStatus.RACEING -> {
                    timeTitle?.text = context?.resources?.getString(R.string.camel_race_time_game)
                    val remainSec = CoreManager.get(IRaceGameCore::class.java).getRemainderRaceTime()
                    timeText?.text = remainSec.toString()
                    // The betting timer is cancelled and cleared first, otherwise startCountDown
                    // would return early and the race countdown would never start.
                    countDownTimer?.cancel()
                    countDownTimer = null
                    startCountDown(remainSec.toLong())
                    closedByUser = false

                    // Loops until the race timer's onFinish stops the player or another sound
                    // replaces it.
                    playAudio(racingFile, true)
                }
                else -> {
                    timeTitle?.text = context?.resources?.getString(R.string.camel_race_time_game)
                    // betting or the race is over: its countdown ends (and with it the race's sound), so the next one starts
                    countDownTimer?.onFinish()
                    closedByUser = false
                }
            }
        })

        uiModel.getUiState().observe(owner, Observer {
            spiritInfos = it.getGameInfo()?.spiritsList
            spiritInfos?.let {
                rightBetName?.text = it[1].spiritName
                leftBetName?.text = it[0].spiritName
            }

            camelSelectView?.setData(it)

            // NONE counts as selectable together with BET; any other status clears the flag.
            betSelected = it?.getGameStatus() == RaceGameStatus.BET || it?.getGameStatus() == RaceGameStatus.NONE
            if (it?.getGameStatus() == RaceGameStatus.BET) {
                setPanelVisible(true)
                // Expands the sheet only if the user has not toggled it during this round.
                if (!closedByUser) {
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else if (it?.getGameStatus() == RaceGameStatus.RACEING) {

                // Hides the bubbles and clears the bettor avatars on both sides when the race
                // starts.
                leftBetViewLayout?.visibility = View.INVISIBLE
                rightBetViewLayout?.visibility = View.INVISIBLE
                rightBetAll?.visibility = View.GONE
                leftBetAll?.visibility = View.GONE
                leftBetView?.clearBets()
                rightBetView?.clearBets()

                setPanelVisible(false)
            } else {
                leftBetViewLayout?.visibility = View.INVISIBLE
                rightBetViewLayout?.visibility = View.INVISIBLE
                rightBetAll?.visibility = View.GONE
                leftBetAll?.visibility = View.GONE
                // Clears both camel selections, and collapses the sheet only if the user has not
                // toggled it.
                camelSelectView?.updateSelection(false, false)
                leftBetView?.clearBets()
                rightBetView?.clearBets()
                if (!closedByUser) {
                    setPanelVisible(false)
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }

            }
        })

        // Any commit result clears betSelected, whatever its content.
        uiModel.getCommitResult().observe(owner, EventObserver {
            betSelected = false
        })

        uiModel.getBetRecord().observe(owner, Observer {
            // While a bet record dialog is still showing, further results create no new dialog.
            if (!(betRecordDialog?.isShowing == true)) {
                betRecordDialog = CamelRaceBetRecordDialog(requireActivity(), uiModel, this)
                betRecordDialog?.show()
            }
        })

        uiModel.getGameRecord().observe(owner, Observer {
            if (!(gameRecordDialog?.isShowing == true)) {
                gameRecordDialog = CamelRaceGameRecordDialog(requireActivity(), uiModel, this)
                gameRecordDialog?.show()
            }
        })

        uiModel.getBetPerson().observe(owner, Observer {
            // Updates are ignored until the list holds two spirits. A bet whose spiritId matches
            // index 0 goes to the left side and every other id goes to the right. With
            // showBetCount set, betUserCount 3 is shown as "+3".
            spiritInfos?.let { its ->
                if (its.size > 1) {
                    if (its[0].spiritId == it.spiritId) {
                        leftBetView?.addBet(it.nickName, it.avatar)
                        leftBetViewLayout?.visibility = View.VISIBLE
                        leftBetOne?.visibility = View.VISIBLE
                        if (it.showBetCount) {
                            leftBetAll?.visibility = View.VISIBLE
                            leftBetAll?.text = "+" + it.betUserCount
                        } else {
                            leftBetAll?.visibility = View.GONE
                        }
                        GiftNumAnim().startComboTvNumAni(leftBetOne, true)

                    } else {
                        rightBetView?.addBet(it.nickName, it.avatar)
                        rightBetViewLayout?.visibility = View.VISIBLE
                        rightBetOne?.visibility = View.VISIBLE
                        if (it.showBetCount) {
                            rightBetAll?.visibility = View.VISIBLE
                            rightBetAll?.text = "+" + it.betUserCount
                        } else {
                            rightBetAll?.visibility = View.GONE
                        }
                        GiftNumAnim().startComboTvNumAni(rightBetOne, true)
                    }
                }
            }

        })
    }


    /**
     * Looks up all views by id and makes this fragment the click listener for both camels, the
     * close button and the two record buttons.
     */
    private fun bindViews(view: View?) {
        closeButton = view?.findViewById(R.id.iv_close)
        val gameRecord: TextView? = view?.findViewById(R.id.tv_game_record)
        val mineRecord: TextView? = view?.findViewById(R.id.tv_mine_record)

        // The time view id is taken from a different package's R class than the other ids.
        timeText = view?.findViewById(com.dratavan.allo.R.id.tv_time)
        timeTitle = view?.findViewById(R.id.tv_time_title)
        camelSelectView = view?.findViewById(R.id.rv_camels)

        leftBetView = view?.findViewById(R.id.bet_view)
        rightBetView = view?.findViewById(R.id.bet_right_view)
        leftBetViewLayout = view?.findViewById(R.id.bet_left_view_layout)
        rightBetViewLayout = view?.findViewById(R.id.bet_right_view_layout)

        rightBetName = view?.findViewById(R.id.support_right_bet_name)
        leftBetName = view?.findViewById(R.id.support_left_bet_name)

        leftCarLayout = view?.findViewById(R.id.left_car_layout)
        rightCarLayout = view?.findViewById(R.id.right_car_layout)

        leftBetOne = view?.findViewById(R.id.bet_left_one)
        rightBetOne = view?.findViewById(R.id.bet_right_one)
        rightBetAll = view?.findViewById(R.id.bet_right_all)
        leftBetAll = view?.findViewById(R.id.bet_left_all)

        leftCarLayout?.setOnClickListener(this)
        rightCarLayout?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        gameRecord?.setOnClickListener(this)
        mineRecord?.setOnClickListener(this)
    }

    /**
     * Both guards read the current LiveData values. The second one unwraps getSelected() with !!,
     * so it expects a UI state to be present whenever the status is BET.
     */
    private fun selectCamel(spiritId: Int?, spiritName: String?) {
        if (uiModel.getGameStatus().value != RaceGameStatus.BET) {
            // 非投注時間，不允許選駱駝
            return
        }

        if (uiModel.getUiState().value?.getSelected()!!) {
            // 已經選了la駱駝
            return
        }

        if (spiritId != null) {
            // A null name is passed on as an empty string; only a successful selection plays the
            // selection sound.
            uiModel.setSelectedCamel(spiritId, spiritName ?: "")
            playAudio(selectCamelFile, false)
        }
    }

    /**
     * Empties viewCache together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache: HashMap<Any, Any>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {

    }
}
