/*
 * Epoxy model for one selectable coin amount. bind writes the amount, marks the background and
 * text selected when the amount equals selectedCoin, and makes the model itself the click
 * listener; unbind clears that listener. A click on iv_bg forwards the coin to the
 * RaceCoinListener.
 */
package com.dratavan.selnerex.ui.race

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dratavan.selnerex.R

/**
 * 下金币Item
 */
@EpoxyModelClass
abstract class RaceCoinModel : EpoxyModelWithHolder<RaceCoinModel.ViewHolder>(), View.OnClickListener {


    /**
     * DoNotHash keeps the listener out of the model's equality check, so a new listener instance
     * alone does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: RaceCoinController.RaceCoinListener? = null

    @EpoxyAttribute
    @JvmField
    var coin: Int? = 0

    @EpoxyAttribute
    @JvmField
    var selectedCoin: Int = -1


    /**
     * Each row takes the full span, so a grid shows one coin per line.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.ivBg?.setOnClickListener(null)

    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.iv_bg) {
            listener?.onCoinSelected(coin)
        }
    }

    override fun bind(holder: ViewHolder) {
        holder.ivBg?.setOnClickListener(this)

        holder.tvCoin?.text = coin.toString()
        holder.ivBg?.isSelected = coin != null && selectedCoin == coin
        holder.tvCoin?.isSelected = coin != null && selectedCoin == coin


    }


    class ViewHolder : EpoxyHolder() {
        var ivBg: ImageView? = null
            private set

        var tvCoin: TextView? = null
            private set

        override fun bindView(itemView: View) {
            ivBg = itemView.findViewById(R.id.iv_bg)
            tvCoin = itemView.findViewById(R.id.tv_coin)
        }
    }


}
