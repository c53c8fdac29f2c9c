/*
 * Shows active users with avatar, nickname and an in-room indicator. A tap opens the user's
 * profile, and for the first three positions it also reports a statistics event. The visibility of
 * the in-room indicator set in convert is read again by the attach and detach callbacks, which
 * start or stop the sound wave animation only for rows showing the indicator. RecyclerView binds a
 * row before attaching it, so that visibility is already set when attach checks it.
 */
package com.dratavan.selnerex.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.widget.SoundWaveView;
import com.dratavan.xchat_android_core.home.bean.ActiveUser;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class GlobalActiveAdapter extends BaseQuickAdapter<ActiveUser, BaseViewHolder> {

    public GlobalActiveAdapter() {
        super(R.layout.item_global_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveUser item) {
        // A null entry leaves the row's views as they were.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(com.dratavan.allo.R.id.iv_avatar);
        // An empty avatar still issues a Glide request for the default head, so a recycled row
        // replaces any earlier image.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoadUtils.loadAvatar(item.getAvatar(), imageView, R.drawable.default_user_head);
        } else {
            GlideApp.with(mContext).load(R.drawable.default_user_head)
                    .placeholder(R.drawable.default_user_head)
                    .into(imageView);
        }
        // An empty or null nickname is written as an empty string, so a recycled row does not keep
        // the previous name.
        if (TextUtils.isEmpty(item.getNick())) {
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, item.getNick());
        }

        // The profile opens first, then the statistics event is sent; the position is read at
        // click time, so it reflects the row's current place in the list.
        helper.getView(R.id.cl_root).setOnClickListener(v -> {
            UserInfoActivity.IntentLauncher.start(mContext, item.getUid());
            // Positions 0, 1 and 2 each report their own event; any other position reports
            // nothing.
            switch (helper.getAdapterPosition()) {
                case 0:
                    StatisticManager.Instance().umengEvent("ExplorePage_Explore_ActiveUser1Click",
                            "A0701-发现页面活跃用户1点击次数");
                    break;
                case 1:
                    StatisticManager.Instance().umengEvent("ExplorePage_Explore_ActiveUser2Click",
                            "A0702-发现页活跃用户2点击次数");
                    break;
                case 2:
                    StatisticManager.Instance().umengEvent("ExplorePage_Explore_ActiveUser3Click",
                            "A0703-发现页活跃用户3点击次数");
                    break;
                default:
                    break;
            }
        });

        if (item.isInRoom()) {
            helper.getView(R.id.cl_in_room).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.cl_in_room).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Rows whose layout has no sound wave view are skipped.
        if (holder.getView(R.id.swv_in_room) == null) {
            return;
        }
        // The wave starts only for rows that convert marked as in a room.
        if (holder.getView(R.id.cl_in_room).getVisibility() == View.VISIBLE) {
            ((SoundWaveView) holder.getView(R.id.swv_in_room)).startWave();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getView(R.id.swv_in_room) == null) {
            return;
        }
        // Stops the wave under the same visibility condition used to start it in
        // onViewAttachedToWindow.
        if (holder.getView(R.id.cl_in_room).getVisibility() == View.VISIBLE) {
            ((SoundWaveView) holder.getView(R.id.swv_in_room)).stopWave();
        }
    }
}
