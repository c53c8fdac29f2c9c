/*
 * Lists rank entries in a RecyclerView where row 0 is a header that shows the first entry and each
 * later row shows the entry at the same index. The owning activity calls setRankData with either
 * the current or the last ranking list, and isLastRankShown records which one is shown; the
 * header's history link is hidden while it is true. historyClick is a callback that the owner
 * assigns and the history link fires. Tapping the header avatar or a row opens that user's profile
 * through UserInfoActivity.
 */
package com.dratavan.selnerex.avroom.treasurebox

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.main.proto.PbRank.PbRankVo
import com.dratavan.selnerex.R
import com.dratavan.selnerex.ui.user.UserInfoActivity
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.utils.EmptyUtils

class EggRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null or empty list still gives one header row, with its contents hidden.
     */
    private var rankList: List<PbRankVo>? = null
    /**
     * Changes only through setRankData; the activity reads it to decide whether close goes back to
     * the current list or leaves.
     */
    var isLastRankShown: Boolean = false
        private set

    var historyClick: () -> Unit = {}

    fun setRankData(rankList: List<PbRankVo>?, isLastRank: Boolean) {
        this.rankList = rankList
        this.isLastRankShown = isLastRank
        // The whole list is redrawn, because the entries and the header's history link can both
        // change.
        notifyDataSetChanged()
    }

    /**
     * Position 0 gets type 0, built as a HeaderViewHolder, and every other position gets type 1,
     * built as a RankItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }


    /**
     * Row count equals list size, so 5 entries give the header plus 4 cells for indices 1 to 4;
     * null, empty or a one-entry list gives 1 row.
     */
    override fun getItemCount(): Int {
        // The header row is always shown, even without data
        return if (rankList != null && rankList!!.size > 1) rankList!!.size else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.header_egg_rank, parent, false)
                HeaderViewHolder(view).apply {
                    historyText.setOnClickListener {
                        historyClick()
                    }
                    // Reads rankList at click time, so this follows the list currently shown. A
                    // profile opens only when selnerexNo is not -1 and uid is not 0.
                    avatarBg.setOnClickListener {
                        val value = rankList?.get(0)
                        if (value != null && value.selnerexNo != -1L) {
                            if (value.uid != 0L) {
                                UserInfoActivity.IntentLauncher.start(it.context, value.uid)
                            }
                        }
                    }
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_egg_ranking_cell, parent, false)
                RankItemViewHolder(view)
            }
        }

        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first pass sets header visibility from whether data exists, and the second pass
        // below fills in text for rows that have an entry.
        when (position) {
            0 -> {
                (holder as HeaderViewHolder).apply {

                    if (EmptyUtils.isEmpty(rankList)) {
                        // INVISIBLE keeps the views' space, so an empty header keeps its height.
                        nickText.visibility = View.INVISIBLE
                        numText.visibility = View.INVISIBLE
                        accountText.visibility = View.INVISIBLE
                        avatarBg.visibility = View.INVISIBLE
                        rootView.setBackgroundColor(Color.TRANSPARENT)
                        scoreIcon.visibility = View.INVISIBLE
                    } else {
                        nickText.visibility = View.VISIBLE
                        numText.visibility = View.VISIBLE
                        accountText.visibility = View.VISIBLE
                        avatarBg.visibility = View.VISIBLE
                        rootView.setBackgroundColor(Color.parseColor("#e5000000"))
                        scoreIcon.visibility = View.VISIBLE
                    }

                    // Without data the hidden link keeps its space (INVISIBLE); with data the pass
                    // below removes it from layout (GONE).
                    if (isLastRankShown) {
                        historyText.visibility = View.INVISIBLE
                    } else {
                        historyText.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Binds only indices that exist in the list, so an empty list leaves the header blank.
        if (null != rankList && rankList!!.size > position) {
            when (position) {
                0 -> (holder as HeaderViewHolder).apply {
                    val value = rankList!![position]

                    if (isLastRankShown) {
                        historyText.visibility = View.GONE
                    } else {
                        historyText.visibility = View.VISIBLE
                    }
                    nickText.text = value.nick
                    // "%.0f" rounds to a whole number, so a totalNum of 12.6 shows "13".
                    numText.text = String.format("%.0f", value.totalNum)
                    // A selnerexNo of 1234 shows as "ID:1234".
                    accountText.text = String.format("ID:%s", value.selnerexNo)
                    ImageLoadUtils.loadAvatar(avatarView.context, value.avatar, avatarView, true)
                }
                else -> {
                    val value = rankList!![position]

                    (holder as RankItemViewHolder).apply {
                        ImageLoadUtils.loadAvatar(avatarView.context, value.avatar, avatarView, true)
                        nickText.text = value.nick
                        scoreText.text = String.format("%.0f", value.totalNum)
                        accountText.text = String.format("ID:%s", value.selnerexNo)
                        // Position 0 is the header, so positions 1 and 2 are second and third
                        // place and get medal icons; from position 3 on, the rank text is position
                        // + 1, so position 3 shows "4".
                        if (position < 3) {
                            numberIcon.visibility = View.VISIBLE
                            numberText.visibility = View.GONE
                            numberIcon.setImageResource(
                                    if (position == 1) R.mipmap.icon_egg_second else R.mipmap.icon_egg_third
                            )
                            scoreText.setTextColor(Color.parseColor("#FCDC00"))
                        } else {
                            numberIcon.visibility = View.GONE
                            numberText.visibility = View.VISIBLE
                            numberText.text = (position + 1).toString()
                            scoreText.setTextColor(Color.parseColor("#B9B9BA"))
                        }

                        // A new listener is made on each bind and holds this position's entry, so
                        // a recycled row opens the profile it now shows.
                        rootView.setOnClickListener(RankClickListener(value, this))
                    }
                }
            }
        }
    }

    /**
     * Applies the same rules as the header avatar click: selnerexNo must not be -1 and uid must not
     * be 0.
     */
    private class RankClickListener(
            private val vo: PbRankVo,
            private val item: RankItemViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (vo.selnerexNo != -1L) {
                if (vo.uid != 0L) {
                    // Uses the row's own context to start the profile screen.
                    UserInfoActivity.IntentLauncher.start(item.rootView.context, vo.uid)
                }
            }

        }
    }
}
