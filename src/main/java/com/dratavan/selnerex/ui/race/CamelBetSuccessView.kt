/*
 * Shows the outcome of a placed bet in three text fields. The fields are looked up after inflation
 * and filled by plain setters, and each setter does nothing until onFinishInflate has run outside
 * edit mode.
 */
package com.dratavan.selnerex.ui.race

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dratavan.selnerex.R

class CamelBetSuccessView@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    private var rewardsView: TextView? = null
    private var payMoneyView: TextView?=null
    private var camelView: TextView?=null
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        rewardsView = findViewById(R.id.tv_rewards)
        payMoneyView = findViewById(R.id.tv_pay_money)
        camelView = findViewById(R.id.tv_camel)
    }

    /**
     * The odds text goes into the tv_rewards view, not a view named for odds.
     */
    fun setOdds(text: String?) {
        rewardsView?.text = text
    }

    fun setCoin(text: String?) {
        payMoneyView?.text = text
    }
    fun setCamel(text: String?) {
        camelView?.text = text
    }
}
