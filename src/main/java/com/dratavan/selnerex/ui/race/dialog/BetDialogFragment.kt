/*
 * Bottom dialog where the player picks a coin amount and confirms a bet on the selected spirit.
 * setUiModel must be called before the view is built, because initView creates the controller only
 * when a model exists. subscribeUi then feeds every UI state to the controller and drives the ok
 * button. BET status enables the button, RACEING dismisses the dialog, and a commit result hides
 * the button.
 */
package com.dratavan.selnerex.ui.race.dialog

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dratavan.selnerex.R
import com.dratavan.selnerex.ui.race.CamelRaceActivity
import com.dratavan.selnerex.ui.race.CamelRaceUiModel
import com.dratavan.selnerex.ui.race.EventObserver
import com.dratavan.selnerex.ui.race.RaceCoinController
import com.dratavan.xchat_android_core.racegame.RaceGameStatus
import com.dratavan.xchat_android_library.dialog.BaseDialogFragment

/**
 * 下注
 */
class BetDialogFragment : BaseDialogFragment(), RaceCoinController.RaceCoinListener {

    private var rvRaceMoney: EpoxyRecyclerView? = null
    private var ivOk: ImageView? = null
    private var ivClose: ImageView? = null

    /**
     * Set only in initView when uiModel is already set; without setUiModel first, the list gets
     * no controller.
     */
    private lateinit var raceCoinController: RaceCoinController
    private var uiModel: CamelRaceUiModel? = null
    private var listener: BetConfirmListener? = null

    override fun initData() {

    }

    override fun release() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bet_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    /**
     * The cast requires the host to be CamelRaceActivity; this dismisses whatever its
     * dialogManager shows, such as the progress dialog opened on confirm.
     */
    override fun onDestroy() {
        (activity as CamelRaceActivity).dialogManager?.dismissDialog()
        super.onDestroy()
    }
    /**
     * 根据当前下注状态更新确认按钮的选中状态
     */
    private fun updateBetState(isEnable: Boolean) {
        if (isEnable) {
            uiModel?.apply {
                // This reduces to selected only when status is BET and no bet has been placed. For
                // example, BET with hasBet true gives false.
                ivOk?.isSelected = !(getUiState().value?.getGameStatus() == RaceGameStatus.BET
                        && getUiState().value != null && getUiState().value?.getHasBet() == true)
                        && getUiState().value?.getGameStatus() == RaceGameStatus.BET
            }
            rvRaceMoney?.visibility = View.VISIBLE
        } else {
            ivOk?.isSelected = false
        }
    }

    override fun onGameBegin() {
        dismiss()
    }

    override fun initView(view: View) {
        rvRaceMoney = view.findViewById(R.id.rv_race_money)
        ivOk = view.findViewById(R.id.iv_ok)
        ivClose = view.findViewById(R.id.bet_dialog_close)
        if (uiModel != null) {
            raceCoinController = RaceCoinController(uiModel!!, this, ivOk, resources.getString(R.string.camel_bet, ""))
        }
        ivOk?.setOnClickListener {
            // Only a selected button acts, and it is disabled at once to block repeat taps. A
            // selected coin of 0 or null stops before any commit, and the button stays disabled
            // until the next BET state enables it again.
            if (ivOk?.isSelected == true) {
                ivOk?.isEnabled = false
                uiModel?.getUiState()?.value?.getSelectedCoin()?.apply {
                    if (this == 0) {
                        return@setOnClickListener
                    }
                    ivOk?.isSelected = false
                    (activity as CamelRaceActivity).dialogManager?.showProgressDialog(activity, "", false)
                    // The listener is notified, then the bet is sent with the spirit id as a Long
                    // and the selected coin as the amount; nothing is sent without a spirit id.
                    uiModel?.getUiState()?.value?.getSelectedSpiritId()?.let { it1 ->
                        listener?.onBetConfirmed()
                        uiModel?.betCommit(it1.toLong(), this)
                    }
                }
            }
        }

        ivClose?.setOnClickListener {
            dismiss()
        }

        // This guard is needed because the lateinit controller exists only when uiModel was set
        // before initView.
        if (::raceCoinController.isInitialized) rvRaceMoney?.setController(raceCoinController)
        subscribeUi(this)
    }

    private fun subscribeUi(lifecycleOwner: LifecycleOwner?) {

        uiModel?.getUiState()?.observe(lifecycleOwner!!, Observer {
            raceCoinController.setData(it)
            when (it?.getGameStatus()) {
                RaceGameStatus.BET -> {
                    //当前是可以下注的版本
                    updateBetState(true)
                    ivOk?.isEnabled = true
                }
                RaceGameStatus.RACEING -> {
                    //动画页面
                    updateBetState(false)
                    dismiss()
                }
                else -> {}
            }
        })

        // EventObserver runs this once per commit result, so a redelivered result is ignored.
        uiModel?.getCommitResult()?.observe(lifecycleOwner!!, EventObserver {
            ivOk?.visibility = View.GONE

        })
    }

    fun setUiModel(uiModel: CamelRaceUiModel) {
        this.uiModel = uiModel
    }

    companion object {
        fun newInstance(): BaseDialogFragment {
            val dialogFragment = BetDialogFragment()
            dialogFragment.setDimAmount(0f)
            dialogFragment.setAtBottom(true)
            return dialogFragment
        }
    }

    //这里就不添加下注具体金额过去了，这里只是切换下注的状态
    override fun onCoinSelected(amount: Int?) {
        uiModel?.apply {
            // Status here comes from the model's separate game-status LiveData. Taps are ignored
            // after a bet is placed, and a null amount is ignored too.
            if (getGameStatus().value == RaceGameStatus.BET) {
                if (getUiState().value?.getHasBet()!!) {
                    return
                }
                amount ?: return
                setSelectedCoin(amount)
                listener?.onBetConfirmed()

            }
        }
    }

    interface BetConfirmListener {
        fun onBetConfirmed()
    }


    fun setListener(listener: BetConfirmListener) {
        this.listener = listener
    }


}
