/*
 * Turns a successful follow request into the "followed" look on one friend-follow row, and shows a
 * toast when the request fails; the follow click in the friend-follow provider subscribes it to
 * the praise request.
 */
package com.dratavan.selnerex.message.provider;

import android.graphics.Color;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtils;

class FollowPraiseObserver extends BeanObserver<String> {

    final FriendFollowMessageProvider.FriendFollowViewHolder holder;

    /**
     * Only the row's holder is kept, so the result is drawn on the views the click came from.
     */
    FollowPraiseObserver(FriendFollowMessageProvider friendFollowMessageProvider, FriendFollowMessageProvider.FriendFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        holder.followLayout.setBackgroundResource(R.drawable.bg_msg_follow_followed);
        holder.followIcon.setImageResource(R.mipmap.ic_attened2);
        holder.followText.setText(R.string.followed);
        holder.followText.setTextColor(Color.parseColor("#D4D4D8"));
        // Other code reads this tag, and the click listener sends no further follow request once
        // it holds "true".
        holder.followText.setTag("true");
        holder.followText.setEnabled(false);
    }

    @Override
    public void onErrorMsg(String message) {
        // On failure the button keeps its follow state, so the user can tap again.
        ToastUtils.show(message);
    }
}
