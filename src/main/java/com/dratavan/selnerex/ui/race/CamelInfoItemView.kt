/*
 * Card for one camel in the info list. Tapping the background image passes the bound item to the
 * listener. updateCarImage sets the selected state and picks a background drawable from the spirit
 * id, so item and selectId must be assigned before it is called.
 */
package com.dratavan.selnerex.ui.race

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R

class CamelInfoItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var listener: CamelInfoController.ItemClickListener? = null
    var item: PbBet.PbBetSpiritInfo? = null

    var selectId: Long? = null

    private var backgroundView:ImageView?=null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        backgroundView=findViewById(R.id.iv_bg)
        backgroundView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_bg -> listener?.onItemClick(item)
        }
    }

    fun updateCarImage(){
        // The card is selected when the stored id equals the item's spirit id. A null selectId
        // never matches a present id, while a null selectId with a null item compares as equal.
        backgroundView?.isSelected = selectId == item?.spiritId
        // Spirit ids 11 through 18 each pick their own drawable. Any other id, or a null item,
        // leaves the current image unchanged.
        when(item?.spiritId?.toInt()){
            11-> backgroundView?.setImageResource(R.drawable.bg_car_one)
            12-> backgroundView?.setImageResource(R.drawable.bg_car_two)
            13-> backgroundView?.setImageResource(R.drawable.bg_car_three)
            14-> backgroundView?.setImageResource(R.drawable.bg_car_four)
            15-> backgroundView?.setImageResource(R.drawable.bg_car_five)
            16-> backgroundView?.setImageResource(R.drawable.bg_car_six)
            17-> backgroundView?.setImageResource(R.drawable.bg_car_seven)
            18-> backgroundView?.setImageDrawable(context?.getDrawable(R.drawable.bg_car_eight))
        }
    }


}
