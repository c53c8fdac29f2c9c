package com.dratavan.allo.pk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.coorchice.library.SuperTextView
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbPush
import com.selnerex.main.proto.PbRoom
import com.dratavan.allo.R
import com.dratavan.allo.pk.util.PkFormatUtil
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.common.widget.CircleImageView
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.log.MLog
import com.dratavan.xchat_android_library.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class PkInitiateDialogActivity : BaseActivity() {
    companion object Starter {
        /**
         * Every starter stores its payload under the same "PK_SQUARE_VO" key, whatever its type.
         * onCreate reads it back with getSerializableExtra, and bindPkInfo picks the branch by
         * runtime type.
         */
        fun startForSquare(context: Context, pbPkSquareOpponentVo: PbRoom.PbPkSquareOpponentVo) {
            Intent(context, PkInitiateDialogActivity::class.java).apply {
                putExtra("PK_SQUARE_VO", pbPkSquareOpponentVo)
                putExtra("PK_STATUS", InitiateStatus.PK_INITIATE.type)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }

        fun startForInvite(context: Context, pbReceivePkInvitePush: PbPush.PbRecivePkInvitePush) {
            Intent(context, PkInitiateDialogActivity::class.java).apply {
                putExtra("PK_SQUARE_VO", pbReceivePkInvitePush)
                putExtra("PK_STATUS", InitiateStatus.PK_RECEIVED.type)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }

        fun startForRefuse(context: Context, pbReceivePkInvitePush: PbPush.PbPkTargetRoomChooseResultPush) {
            Intent(context, PkInitiateDialogActivity::class.java).apply {
                putExtra("PK_SQUARE_VO", pbReceivePkInvitePush)
                putExtra("PK_STATUS", InitiateStatus.PK_REFUSE.type)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }

        fun startForAdmin(context: Context, pbAdminChoosePkPush: PbPush.PbAdminChoosePkPush) {
            Intent(context, PkInitiateDialogActivity::class.java).apply {
                putExtra("PK_SQUARE_VO", pbAdminChoosePkPush)
                putExtra("PK_STATUS", InitiateStatus.PK_OPERATION.type)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }
    }

    enum class InitiateStatus(val type: Int) {
        PK_INITIATE(0), PK_WAITING(1), PK_REFUSE(2), PK_RECEIVED(3), PK_NO_RESPONSE(4), PK_OPERATION(5);

        companion object {
            /**
             * Unknown or missing types fall back to PK_INITIATE. onCreate's default of 0 also maps
             * to PK_INITIATE.
             */
            fun fromType(type: Int): InitiateStatus {
                return InitiateStatus.values().firstOrNull { it.type == type } ?: PK_INITIATE
            }
        }
    }

    private var pkData: Any? = null
    private var status: InitiateStatus = InitiateStatus.PK_INITIATE
    private var countdownDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun sendPkInvite() {
        if (pkData == null) {
            ToastUtils.show(R.string.google_play_data_error)
            return
        }
        // Only a square VO or a choose-result push carries a usable roomUid. Invite and admin
        // pushes leave uid at 0 and end in the data-error toast.
        var uid = 0L
        val vo = pkData
        if (vo is PbRoom.PbPkSquareOpponentVo) {
            uid = vo.roomUid
        } else if (vo is PbPush.PbPkTargetRoomChooseResultPush) {
            uid = vo.roomUid
        }
        if (uid <= 0L) {
            ToastUtils.show(R.string.google_play_data_error)
            return
        }
        // Any open dialog is dismissed before the loading dialog is shown, so two never stack.
        dialogManager?.dismissDialog()
        dialogManager?.showLoading()
        CoreManager.get(IPkCore::class.java).askPk(uid)
                .compose(bindToLifecycle())
                .subscribe({
                    dialogManager?.dismissDialog()
                    // 开始发起申请计时
                    val data = pkData
                    // The ask countdown is started only for a square VO. After a successful send
                    // the UI stays as it is until countdown ticks arrive and switch it to
                    // PK_WAITING.
                    if (data is PbRoom.PbPkSquareOpponentVo) {
                        CoreManager.get(IPkCore::class.java)
                                .startAskCountdown(data)
                    }
                }, { throwable ->
                    dialogManager?.dismissDialog()
                    MLog.logError("cancelAnswerPk", throwable)
                    ToastUtils.show(throwable.message)
                })
    }

    @SuppressLint("CheckResult")
    private fun cancelPk() {
        // Both success and failure finish the activity; a failed cancel still closes it, after a
        // toast. If pkData is not a square VO, nothing is sent and only the toast shows.
        pkData.takeIf { it is PbRoom.PbPkSquareOpponentVo }?.let { it as PbRoom.PbPkSquareOpponentVo }?.apply {
            dialogManager?.dismissDialog()
            dialogManager?.showLoading()
            CoreManager.get(IPkCore::class.java)
                    .cancelAnswerPk(roomUid)
                    .compose(bindToLifecycle())
                    .subscribe({
                        dialogManager?.dismissDialog()
                        finish()
                    }, { throwable ->
                        dialogManager?.dismissDialog()
                        MLog.logError("cancelAnswerPk", throwable)
                        finish()
                        ToastUtils.show(throwable.message)
                    })
        } ?: run {
            ToastUtils.show(R.string.google_play_data_error)
        }
    }

    private fun hideTitleViews() {
        findViewById<View>(R.id.v_null_10dp).gone()
        findViewById<View>(R.id.v_null_13dp).gone()
        findViewById<View>(R.id.v_null_11dp).gone()
        findViewById<SuperTextView>(R.id.stv_title).gone()
    }

    private fun showInitiateState() {
        findViewById<View>(R.id.v_null_4_5).visible()
        findViewById<SuperTextView>(R.id.stv_time).visible()
        showPkDuration()
        findViewById<TextView>(R.id.btn_cancel).visible()
        findViewById<TextView>(R.id.btn_yes).visible()
        findViewById<TextView>(R.id.btn_cancel).text = findViewById<TextView>(R.id.btn_cancel)
                .context.getString(R.string.cancel)
        findViewById<TextView>(R.id.btn_yes).text = findViewById<TextView>(R.id.btn_yes)
                .context.getString(R.string.launch)
        findViewById<LinearLayout>(R.id.ll_punishment_big).visible()
        findViewById<ConstraintLayout>(R.id.cl_punishment_small).gone()
        findViewById<View>(R.id.v_null_6_5).gone()
        findViewById<View>(R.id.v_null_7).gone()
        showIcon(View.INVISIBLE)
        hideTitleViews()
        setTimeVisibility(View.GONE)
        bindPkInfo()
    }

    private fun showNoResponseState() {
        findViewById<View>(R.id.v_null_13dp).gone()
        findViewById<View>(R.id.v_null_10dp).visible()
        findViewById<View>(R.id.v_null_11dp).visible()
        findViewById<SuperTextView>(R.id.stv_title).visible()
        findViewById<SuperTextView>(R.id.stv_title).text = findViewById<SuperTextView>(R.id.stv_title)
                .context.getString(R.string.no_response_tips)
        findViewById<View>(R.id.v_null_12).gone()
        findViewById<View>(R.id.v_null_7).visible()
        findViewById<View>(R.id.v_null_6_5).visible()
        findViewById<View>(R.id.v_null_4_5).visible()
        findViewById<TextView>(R.id.btn_cancel).visible()
        findViewById<TextView>(R.id.btn_yes).visible()
        findViewById<TextView>(R.id.btn_yes).text = findViewById<TextView>(R.id.btn_yes)
                .context.getString(R.string.send_again)
        findViewById<TextView>(R.id.btn_cancel).text = findViewById<TextView>(R.id.btn_cancel)
                .context.getString(R.string.cancel)
        findViewById<SuperTextView>(R.id.stv_time).gone()
        findViewById<LinearLayout>(R.id.ll_punishment_big).gone()
        setTimeVisibility(View.GONE)
        showIcon(View.INVISIBLE)
        bindPkInfo()
    }

    private fun showOperationState() {
        showIcon(View.VISIBLE)
        findViewById<View>(R.id.v_null_13dp).gone()
        findViewById<View>(R.id.v_null_10dp).gone()
        findViewById<View>(R.id.v_null_11dp).gone()
        findViewById<SuperTextView>(R.id.stv_title).visible()
        findViewById<SuperTextView>(R.id.stv_title).text = findViewById<SuperTextView>(R.id.stv_title)
                .context.getString(R.string.operation_tips)
        findViewById<View>(R.id.v_null_12).gone()
        findViewById<View>(R.id.v_null_7).gone()
        findViewById<View>(R.id.v_null_6_5).gone()
        findViewById<View>(R.id.v_null_4_5).gone()
        findViewById<SuperTextView>(R.id.stv_time).visible()
        showPkDuration()
        findViewById<LinearLayout>(R.id.ll_punishment_big).gone()
        findViewById<ConstraintLayout>(R.id.cl_punishment_small).visible()
        setTimeVisibility(View.GONE)
        findViewById<TextView>(R.id.btn_cancel).visible()
        findViewById<TextView>(R.id.btn_yes).gone()
        // In the operation state the cancel button is the only action and is labelled OK; it just
        // finishes.
        findViewById<TextView>(R.id.btn_cancel).text = findViewById<TextView>(R.id.btn_yes)
                .context.getString(R.string.ok)
        bindPkInfo()
    }

    private fun showReceivedState() {
        showIcon(View.VISIBLE)
        findViewById<View>(R.id.v_null_13dp).gone()
        findViewById<View>(R.id.v_null_10dp).gone()
        findViewById<View>(R.id.v_null_11dp).visible()
        findViewById<SuperTextView>(R.id.stv_title).visible()
        findViewById<SuperTextView>(R.id.stv_title).text = findViewById<SuperTextView>(R.id.stv_title)
                .context.getString(R.string.received_tips)
        findViewById<View>(R.id.v_null_12).gone()
        findViewById<View>(R.id.v_null_7).gone()
        findViewById<View>(R.id.v_null_6_5).visible()
        findViewById<View>(R.id.v_null_4_5).visible()
        findViewById<SuperTextView>(R.id.stv_time).visible()
        showPkDuration()
        findViewById<ConstraintLayout>(R.id.cl_punishment_small).visible()
        findViewById<TextView>(R.id.btn_cancel).visible()
        findViewById<TextView>(R.id.btn_yes).visible()
        findViewById<TextView>(R.id.btn_yes).text = findViewById<TextView>(R.id.btn_yes)
                .context.getString(R.string.accept)
        findViewById<TextView>(R.id.btn_cancel).text = findViewById<TextView>(R.id.btn_cancel)
                .context.getString(R.string.refuse)
        findViewById<LinearLayout>(R.id.ll_punishment_big).gone()
        setTimeVisibility(View.GONE)
        bindPkInfo()
    }

    private fun showRefusedState() {
        findViewById<View>(R.id.v_null_13dp).visible()
        findViewById<View>(R.id.v_null_10dp).visible()
        findViewById<View>(R.id.v_null_11dp).visible()
        findViewById<SuperTextView>(R.id.stv_title).visible()
        findViewById<SuperTextView>(R.id.stv_title).text = findViewById<SuperTextView>(R.id.stv_title)
                .context.getString(R.string.refused_tips)
        findViewById<View>(R.id.v_null_12).visible()
        findViewById<View>(R.id.v_null_7).visible()
        findViewById<View>(R.id.v_null_6_5).visible()
        findViewById<View>(R.id.v_null_4_5).visible()
        findViewById<TextView>(R.id.btn_cancel).visible()
        findViewById<TextView>(R.id.btn_cancel).text = findViewById<TextView>(R.id.btn_cancel)
                .context.getString(R.string.ok)
        findViewById<TextView>(R.id.btn_yes).gone()
        findViewById<LinearLayout>(R.id.ll_punishment_big).gone()
        findViewById<ConstraintLayout>(R.id.cl_punishment_small).gone()
        findViewById<SuperTextView>(R.id.stv_time).gone()
        setTimeVisibility(View.GONE)
        showIcon(View.INVISIBLE)
        bindPkInfo()
    }

    private fun showWaitingState() {
        findViewById<View>(R.id.v_null_4_5).visible()
        findViewById<LinearLayout>(R.id.ll_punishment_big).gone()
        findViewById<TextView>(R.id.btn_cancel).visible()
        findViewById<TextView>(R.id.btn_yes).visible()
        findViewById<TextView>(R.id.btn_cancel).text = context?.getString(R.string.cancel)
        findViewById<TextView>(R.id.btn_yes).text = context?.getString(R.string.keep_waiting)
        findViewById<ConstraintLayout>(R.id.cl_punishment_small).gone()
        findViewById<View>(R.id.v_null_6_5).gone()
        findViewById<View>(R.id.v_null_7).gone()
        findViewById<SuperTextView>(R.id.stv_time).gone()
        setTimeVisibility(View.VISIBLE)
        showIcon(View.INVISIBLE)
        hideTitleViews()
        bindPkInfo()
    }

    /**
     * If pkData is null or of another type, no fields are written and the views keep their
     * previous contents.
     */
    private fun bindPkInfo() {
        pkData?.let { data ->
            when (data) {
                is PbRoom.PbPkSquareOpponentVo -> {
                    // has_exp is parsed as HTML, so the string resource may carry markup around
                    // the formatted combat power.
                    findViewById<SuperTextView>(R.id.stv_exp).text = Html.fromHtml(
                            findViewById<SuperTextView>(R.id.stv_exp).context.getString(R.string.has_exp, PkFormatUtil.formatCount(data.currentCombatPower.toDouble()))
                    )
                    findViewById<TextView>(R.id.tv_nick).text = data.roomNick
                    ImageLoadUtils.loadAvatar(data.roomAvatar, findViewById<CircleImageView>(R.id.civ_avatar))
                }
                is PbPush.PbRecivePkInvitePush -> {
                    findViewById<SuperTextView>(R.id.stv_exp).text = Html.fromHtml(
                            findViewById<SuperTextView>(R.id.stv_exp).context.getString(R.string.has_exp, PkFormatUtil.formatCount(data.inviteCombatPower))
                    )
                    findViewById<TextView>(R.id.tv_nick).text = data.inviteRoomTitle
                    ImageLoadUtils.loadAvatar(data.inviteRoomAvatar, findViewById<CircleImageView>(R.id.civ_avatar))
                }
                is PbPush.PbPkTargetRoomChooseResultPush -> {
                    findViewById<SuperTextView>(R.id.stv_exp).text = Html.fromHtml(
                            findViewById<SuperTextView>(R.id.stv_exp).context.getString(R.string.has_exp, PkFormatUtil.formatCount(data.roomCombatPower))
                    )
                    findViewById<TextView>(R.id.tv_nick).text = data.roomTitle
                    ImageLoadUtils.loadAvatar(data.roomAvatar, findViewById<CircleImageView>(R.id.civ_avatar))
                }
                is PbPush.PbAdminChoosePkPush -> {
                    findViewById<SuperTextView>(R.id.stv_exp).text = Html.fromHtml(
                            findViewById<SuperTextView>(R.id.stv_exp).context.getString(R.string.has_exp, PkFormatUtil.formatCount(data.combatPower))
                    )
                    findViewById<TextView>(R.id.tv_nick).text = data.roomTitle
                    ImageLoadUtils.loadAvatar(data.roomAvatar, findViewById<CircleImageView>(R.id.civ_avatar))
                }
            }
        }
    }

    private fun showPkDuration() {
        val duration = CoreManager.get(IPkCore::class.java).defaultPkDuration()
        val content = PkFormatUtil.formatMinutes(duration)
        findViewById<SuperTextView>(R.id.stv_time).text = findViewById<SuperTextView>(R.id.stv_time)
                .context.getString(R.string.pk_duration, content)
    }

    /**
     * A null status matches the empty else branch and leaves the views unchanged.
     */
    private fun showState(status: InitiateStatus?) {
        when (status) {
            InitiateStatus.PK_INITIATE -> showInitiateState()
            InitiateStatus.PK_WAITING -> showWaitingState()
            InitiateStatus.PK_RECEIVED -> showReceivedState()
            InitiateStatus.PK_REFUSE -> showRefusedState()
            InitiateStatus.PK_NO_RESPONSE -> showNoResponseState()
            InitiateStatus.PK_OPERATION -> showOperationState()
            else -> { }
        }
    }

    /**
     * The PK icon and the spacer under it always share the same visibility.
     */
    private fun showIcon(visibility: Int) {
        findViewById<AppCompatImageView>(R.id.iv_pk_icon).visibility = visibility
        findViewById<View>(R.id.v_bottom_null).visibility = visibility
    }

    /**
     * The SVGA loading animation starts only if it is not already playing, so redrawing the
     * waiting state does not restart it. Any other visibility stops it.
     */
    private fun setTimeVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.ll_time_time).visibility = visibility
        if (visibility == View.VISIBLE) {
            if (!findViewById<SvgaView>(R.id.svga_time_loading).getIsPlaying()) {
                val playInfo = SvgaInfo.create("pk_initiate_dialog_loading.svga", 0, 0, false,
                        SvgaContentMode.MatchWidth, SvgaPriority.High, SvgaType.Other)
                findViewById<SvgaView>(R.id.svga_time_loading).play(playInfo)
            }
        } else {
            findViewById<SvgaView>(R.id.svga_time_loading).stop()
        }
    }

    @SuppressLint("CheckResult")
    fun bindListeners() {
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            // This when lists every status, so each state gives the cancel button an action.
            when (status) {
                InitiateStatus.PK_INITIATE -> finish()
                InitiateStatus.PK_WAITING -> cancelPk()
                InitiateStatus.PK_REFUSE -> finish()
                InitiateStatus.PK_RECEIVED -> answerPk(false)
                InitiateStatus.PK_NO_RESPONSE -> finish()
                InitiateStatus.PK_OPERATION -> finish()
            }
        }
        findViewById<TextView>(R.id.btn_yes).setOnClickListener {
            when (status) {
                InitiateStatus.PK_INITIATE -> sendPkInvite()
                // "Keep waiting" closes the PK center and leaves; it does not stop the core's ask
                // countdown.
                InitiateStatus.PK_WAITING -> {
                    CoreManager.get(IPkCore::class.java).closePkCenter()
                    finish()
                }
                InitiateStatus.PK_RECEIVED -> answerPk(true)
                InitiateStatus.PK_NO_RESPONSE -> sendPkInvite()
                else -> { }
            }
        }
        RxBus.getInstance().observe<PbPush.PbRecivePkInvitePush>("k_pk_ask_pk")
                .compose(bindToLifecycle())
                .subscribe { push ->
                    if (push != null) {
                        this.pkData = push
                        this.status = InitiateStatus.PK_RECEIVED
                        showState(status)
                        startCountdown(push.invitePkValidTime)
                    }
                }
        // A true chooseResult means the target accepted, so the dialog just finishes. A refusal
        // keeps the push as pkData, so bindPkInfo can show that room.
        RxBus.getInstance().observe<PbPush.PbPkTargetRoomChooseResultPush>("k_pk_answer_pk")
                .compose(bindToLifecycle())
                .subscribe { push ->
                    if (push != null) {
                        if (push.chooseResult) {
                            finish()
                        } else {
                            this.pkData = push
                            this.status = InitiateStatus.PK_REFUSE
                            showState(status)
                        }
                    }
                }
        // The first tick moves any state into PK_WAITING; later ticks skip the redraw because of
        // this check. The opponent then comes from the core's countDownPkSpareVo. A square VO with
        // the same roomUid is left in place, so the card is not rebound every second. Any other
        // payload type is always replaced.
        RxBus.getInstance().observe<Long>("k_pk_countdown_time")
                .compose(bindToLifecycle())
                .subscribe b@{ time ->
                    findViewById<TextView>(R.id.tv_time_time).text = PkFormatUtil.formatTime(time)
                    if (status != InitiateStatus.PK_WAITING) {
                        status = InitiateStatus.PK_WAITING
                        showState(status)
                    }
                    // With no spare VO in the core, only the time text and state update; pkData
                    // stays as it was.
                    val data = CoreManager.get(IPkCore::class.java).getCountDownPkSpareVo() ?: return@b
                    when (val spare = pkData) {
                        is PbRoom.PbPkSquareOpponentVo -> {
                            if (spare.roomUid == data.roomUid) {
                                return@b
                            }
                            pkData = data
                            bindPkInfo()
                        }
                        else -> {
                            pkData = data
                            bindPkInfo()
                        }
                    }
                }
        RxBus.getInstance().observe<PbRoom.PbPkSquareOpponentVo>("k_pk_no_response")
                .compose(bindToLifecycle())
                .subscribe { data ->
                    if (data != null) {
                        this.pkData = data
                        this.status = InitiateStatus.PK_NO_RESPONSE
                        showState(status)
                    }
                }
        // Any PK info event closes this dialog, except in the operation state. There the admin
        // countdown's completion closes the PK center and finishes instead.
        RxBus.getInstance().observe<PbHttpResp.PbPkInfoResp>("k_pk_info")
                .compose(bindToLifecycle())
                .subscribe { pkInfo ->
                    if (status != InitiateStatus.PK_OPERATION) {
                        CoreManager.get(IPkCore::class.java).closePkCenter()
                        finish()
                    }
                }
        RxBus.getInstance().observe<PbPush.PbPkResultPush>("k_pk_result")
                .compose(bindToLifecycle())
                .subscribe { push ->
                    finish()
                }
        // An admin-started PK always gets a fixed 5000 ms countdown, the same value onCreate uses.
        RxBus.getInstance().observe<PbPush.PbAdminChoosePkPush>("k_pk_on_admin_start")
                .compose(bindToLifecycle())
                .subscribe { data ->
                    if (data != null) {
                        this.pkData = data
                        this.status = InitiateStatus.PK_OPERATION
                        showState(status)
                        startCountdown(5000L)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fragment_pk_initiate)
        // setContentView must come first because every show method uses findViewById. pkData must
        // also be set before showState, since bindPkInfo reads it.
        status = InitiateStatus.fromType(intent.getIntExtra("PK_STATUS", 0))
        pkData = intent.getSerializableExtra("PK_SQUARE_VO")
        showState(status)
        bindListeners()
        // A countdown starts only when the payload type matches the status. A mismatched extra
        // shows the state without any timer.
        if (status == InitiateStatus.PK_RECEIVED) {
            pkData.takeIf { pkData -> pkData is PbPush.PbRecivePkInvitePush }?.let {
                startCountdown((it as PbPush.PbRecivePkInvitePush).invitePkValidTime)
            }
        } else if (status == InitiateStatus.PK_OPERATION) {
            pkData.takeIf { pkData -> pkData is PbPush.PbAdminChoosePkPush }?.let {
                startCountdown(5000L)
            }
        }
    }

    override fun onDestroy() {
        // Disposing the countdown here stops its completion action from calling finish or
        // closePkCenter after destroy.
        countdownDisposable?.dispose()
        // The SVGA callback is cleared before the base class tears down.
        findViewById<SvgaView>(R.id.svga_time_loading).setCallback(null)
        dialogManager?.dismissDialog()
        super.onDestroy()
    }


    @SuppressLint("CheckResult")
    private fun answerPk(pass: Boolean) {
        val data = pkData
        if (data is PbPush.PbRecivePkInvitePush) {
            // Accepting and refusing share this call, with pass as the answer. The activity
            // finishes whether the request succeeds or fails.
            dialogManager?.dismissDialog()
            dialogManager?.showLoading()
            CoreManager.get(IPkCore::class.java)
                    .answerPk(data.inviteRoomUid, pass, data.recordId)
                    .subscribe({
                        dialogManager?.dismissDialog()
                        finish()
                    }, { throwable ->
                        dialogManager?.dismissDialog()
                        MLog.logError("被pk方回应是否愿意接收pk:" + pass, throwable)
                        finish()
                        ToastUtils.show(throwable.message)
                    })
        } else {
            ToastUtils.show(R.string.google_play_data_error)
        }
    }


    @SuppressLint("CheckResult")
    private fun startCountdown(totalTime: Long) {
        // Any earlier countdown is disposed first, so only one countdown runs at a time. totalTime
        // is in milliseconds: 5000 becomes 5 after the division, and anything under 1000 becomes
        // 0.
        countdownDisposable?.dispose()
        countdownDisposable = Observable
                .intervalRange(0L, totalTime / 1000, 0L, 1000L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoopLongConsumer, DismissErrorConsumer, Action {
                    // Closing the PK center is tied only to the operation state. Every other state
                    // just finishes when the countdown completes.
                    if (status == InitiateStatus.PK_OPERATION) {
                        CoreManager.get(IPkCore::class.java).closePkCenter()
                    }
                    finish()
                })
    }

    // Suppress the base activity's notice dialog on this screen.
    override fun showNoticeDialog() {}
}

/**
 * Individual ticks are ignored; only the completion action matters.
 */
private object NoopLongConsumer : Consumer<Long> {
    override fun accept(time: Long) {
    }
}

/**
 * A countdown error is only logged, so the dialog stays open instead of finishing.
 */
private object DismissErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.logError("dialog消失定时器失败", throwable)
    }
}

/**
 * These file-private helpers only set visibility; they keep the show methods short.
 */
private fun View.gone() {
    visibility = View.GONE
}

private fun View.visible() {
    visibility = View.VISIBLE
}
