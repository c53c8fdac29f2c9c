/*
 * Lists the users who liked the current user. Each row shows whether the like was returned, the
 * liker's nick, avatar and age badge, and the like date. Avatar and like-button taps are forwarded
 * with the holder's current adapter position. The like tap is ignored once the like has already
 * been returned.
 */
package com.dratavan.selnerex.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.user.bean.UserLikeItem;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class PraiseRecordAdapter extends BaseQuickAdapter<UserLikeItem, BaseViewHolder> {
    private Context context;
    private OnLikeClickListener listener;

    public PraiseRecordAdapter(Context context, List<UserLikeItem> data, OnLikeClickListener listener) {
        super(R.layout.item_praise_record, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserLikeItem item) {
        // A null item skips binding, so the row keeps whatever a recycled view last showed.
        if (item == null) {
            return;
        }

        // The icon reflects the like-back state at bind time.
        int resId = item.isHasLikeBack() ? R.mipmap.icon_user_liked : R.mipmap.icon_user_like_nomal;
        ImageView likeButton = helper.getView(R.id.img_user_like);
        ImageLoadUtils.loadResource(context, resId, likeButton);

        if (item.getUserInfo() != null) {
            helper.setText(R.id.txt_user_name, item.getUserInfo().getNick());
            // An empty avatar URL skips loading, so a recycled row keeps its previous image.
            if (!TextUtils.isEmpty(item.getUserInfo().getAvatar())) {
                ImageLoadUtils.loadImage(context, item.getUserInfo().getAvatar(), (SimpleDraweeView) helper.getView
                        (R.id.iv_user_head));
            }
            // An age below 1 hides the whole gender/age block; otherwise gender 2 gets the woman
            // background and any other value gets the man background.
            if (item.getUserInfo().getAge() < 1) {
                helper.getView(R.id.v_gender).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_age).setBackgroundResource(item.getUserInfo().getGender() == 2 ? R.drawable
                        .ic_age_woman : R.drawable.ic_age_man);
                helper.setText(R.id.tv_age, String.valueOf(item.getUserInfo().getAge()));
                helper.getView(R.id.v_gender).setVisibility(View.VISIBLE);
            }
            // This listener is set only when user info exists, and the position is read at tap
            // time, so items inserted or removed since binding are accounted for.
            helper.getView(R.id.iv_user_head).setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAvatarClick(helper.getAdapterPosition());
                }
            });
        }
        // The like time is shown as a date only, e.g. 2020-01-31.
        helper.setText(R.id.txt_like_time, DateUtils.formatDateSafely(item.getLikeTime(), "yyyy-MM-dd"));

        helper.getView(R.id.img_user_like).setOnClickListener(view -> {
            // The like-back state is read from the bound item when tapped, so a tap after the flag
            // is set in place does nothing.
            if (!item.isHasLikeBack()) {
                if (listener != null) {
                    listener.onLikeClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnLikeClickListener {
        void onLikeClick(int pos);
        void onAvatarClick(int pos);
    }
}
