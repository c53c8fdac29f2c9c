/*
 * Holds the views of one ranked row below the header, found once when the holder is made, for
 * EggRankingAdapter to fill and reuse.
 */
package com.dratavan.selnerex.avroom.treasurebox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.selnerex.R

/**
 * Nick and avatar views come from com.dratavan.allo.R, and the other views from the app's R.
 */
class RankItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootView = view
    /**
     * numberText and numberIcon take turns: the adapter shows the icon at positions 1 and 2 and
     * the text from position 3 on.
     */
    val numberText: TextView = itemView.findViewById(R.id.tv_num)
    val numberIcon: ImageView = itemView.findViewById(R.id.iv_num)
    val avatarView: ImageView = itemView.findViewById(com.dratavan.allo.R.id.iv_avatar)
    val nickText: TextView = itemView.findViewById(com.dratavan.allo.R.id.tv_nick)
    val accountText: TextView = itemView.findViewById(R.id.tv_account)
    val scoreText: TextView = itemView.findViewById(R.id.tv_score)
}
