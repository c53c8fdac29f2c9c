/*
 * Row view for one past race round. After inflation it looks up its child views and routes clicks
 * on the play icon to itself. The setters write text into those children. A click on the play icon
 * hands the round stored in data to the listener, so callers set data and listener before clicks
 * matter.
 */
package com.dratavan.selnerex.ui.race

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R

class GameRecordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var data: PbBet.PbBetGameRoundRecord? = null
    private var victoryView: TextView? = null
    private var contestantsView: TextView? = null
    private var playButton: ImageView? = null
    private var timeView: TextView? = null

    var listener: RaceGameRecordController.RecordListener? = null

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        when (v.id) {
            // Returns without calling the listener when no round has been assigned, so the
            // listener never receives null.
            R.id.iv_play -> listener?.onRecordSelected(data ?: return)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the lookups are skipped, so every setter below writes to a null
        // view and has no effect.
        if (isInEditMode) {
            return
        }

        playButton = findViewById(R.id.iv_play)
        timeView = findViewById(com.dratavan.allo.R.id.tv_time)
        victoryView = findViewById(R.id.tv_victory)
        contestantsView = findViewById(R.id.tv_contestants)

        playButton?.setOnClickListener(this)
    }

    fun setContestants(contestants: String?) {
        contestantsView?.text = contestants
    }

    fun setTime(time: String?) {
        timeView?.text = time
    }

    fun setVictory(victory: String?) {
        // A null victory becomes the literal text "null" after the fixed prefix, as String.format
        // does with %s.
        victoryView?.text = String.format("BMW %s", victory)
    }

    fun setOdds(odds: String?) {
    }
}
