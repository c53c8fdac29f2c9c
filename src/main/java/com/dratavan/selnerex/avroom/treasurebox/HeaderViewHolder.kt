/*
 * Holds the views of the rank list's header row, found once when the holder is made, so
 * EggRankingAdapter can bind the top entry and toggle each view's visibility without further
 * lookups.
 */
package com.dratavan.selnerex.avroom.treasurebox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.selnerex.R

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootView = view

    val avatarBg = itemView.findViewById<ImageView>(R.id.avatar_bg)
    val avatarView = itemView.findViewById<ImageView>(R.id.avatar)
    /**
     * This id comes from com.dratavan.allo.R, while the other views use the app's R.
     */
    val nickText: TextView = itemView.findViewById(com.dratavan.allo.R.id.tv_nick)
    val accountText: TextView = itemView.findViewById(R.id.tv_account)
    val numText: TextView = itemView.findViewById(R.id.tv_num)
    val historyText: TextView = itemView.findViewById(R.id.tv_history)
    val scoreIcon: ImageView = itemView.findViewById(R.id.iv_score)
}
