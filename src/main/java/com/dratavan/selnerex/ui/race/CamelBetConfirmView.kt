/*
 * Confirmation panel for a camel bet whose only wired control is the OK image, whose clicks go to
 * this view's own onClick.
 */
package com.dratavan.selnerex.ui.race

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dratavan.selnerex.R

class CamelBetConfirmView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var listener: RaceCoinController.RaceCoinListener? = null

    private var okView: ImageView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        okView = findViewById(R.id.iv_ok)
        // The click listener is attached only once the image has been found, so in edit mode no
        // click handling is set up.
        okView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_ok -> {
            }
        }
    }
}
