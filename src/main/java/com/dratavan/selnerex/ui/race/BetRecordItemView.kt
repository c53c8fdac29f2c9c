/*
 * Displays one bet record row. After inflation it looks up six text views by id, and each setter
 * then writes a string into one of them. A setter called before inflation finishes, or in edit
 * mode, changes nothing because its view reference is still null.
 */
package com.dratavan.selnerex.ui.race

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnerex.main.proto.PbBet
import com.dratavan.allo.R

class BetRecordItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var data: PbBet.PbBetResultInfo? = null


    private var timeView: TextView? = null
    private var resultView: TextView? = null
    private var bettingTargetView: TextView? = null
    private var coinView: TextView? = null
    private var victoryView: TextView? = null
    private var rewardsView: TextView? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the lookups are skipped, so every reference stays null and each
        // setter becomes a no-op.
        if (isInEditMode) return
        timeView = findViewById(R.id.tv_time)
        resultView = findViewById(com.dratavan.selnerex.R.id.tv_result)
        bettingTargetView = findViewById(com.dratavan.selnerex.R.id.tv_betting_target)
        coinView = findViewById(com.dratavan.selnerex.R.id.tv_coin)
        victoryView = findViewById(com.dratavan.selnerex.R.id.tv_victory)
        rewardsView = findViewById(com.dratavan.selnerex.R.id.tv_rewards)
    }

    fun setCoin(text: String?) {
        coinView?.text = text
    }

    fun setResult(text: String?) {
        resultView?.text = text
    }

    fun setRewards(text: String?) {
        rewardsView?.text = text
    }

    fun setTarget(text: String?) {
        // The raw target text is not shown directly but passed as the format argument of the
        // camel_victory_number string; setVictory formats its text the same way.
        bettingTargetView?.text = context.getString(com.dratavan.selnerex.R.string.camel_victory_number, text)
    }

    fun setTime(text: String?) {
        timeView?.text = text
    }

    fun setVictory(text: String?) {
        victoryView?.text = context.getString(com.dratavan.selnerex.R.string.camel_victory_number, text)
    }
}
