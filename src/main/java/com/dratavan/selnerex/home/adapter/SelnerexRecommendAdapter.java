/*
 * Binds recommended home rooms in three layouts chosen by item type: 1 a recommended room card, 3
 * a newer recommended slot drawn by NewRoomItemView and 2 an empty slot. convert hands each row to
 * bindRoom. bindRoom passes type 3 to the room view and leaves type 2 as inflated. For the rest it
 * sets the click, live icon, count, title, lock, a label image and the cover. The label shows a
 * fixed recommend icon for a recommended room, otherwise a remote badge scaled to a fixed height,
 * otherwise nothing while keeping its space.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.ui.widget.LivingIconView;
import com.dratavan.selnerex.ui.widget.NewRoomItemView;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.List;

/**
 * 首页推荐内容
 */
public class SelnerexRecommendAdapter extends BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder> {
    private Context context;
    /**
     * 9dp converted to pixels and used as the corner radius of the default cover.
     */
    private int cornerRadius;
    private int tagHeightPx;
    /**
     * Target height in pixels for the remote badge, read from the tag_height dimension; the badge
     * width is derived from it.
     */
    private int badgeHeight;

    public SelnerexRecommendAdapter(Context context, @Nullable List<HomeRoom> data) {
        super(data);
        addItemType(1, R.layout.item_selnerex_recommend); //推荐房
        addItemType(3, R.layout.item_room_recommended); //新推荐位
        addItemType(2, R.layout.item_selnerex_grid_empty); //空位
        this.context = context;
        cornerRadius = DensityUtil.dip2px(this.context, 9);
        tagHeightPx = (int) context.getResources().getDimension(R.dimen.tag_height);
        badgeHeight = (int) context.getResources().getDimension(R.dimen.tag_height);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        bindRoom(helper, item);
    }

    private void bindRoomView(BaseViewHolder holder, HomeRoom item) {
        NewRoomItemView riv_room_view = holder.getView(R.id.riv_room_view);
        riv_room_view.bindHomeRoom(item);
    }

    /**
     * Types 3 and 2 return early. Every other type takes the type-1 path and needs the views of
     * item_selnerex_recommend.
     */
    protected void bindRoom(BaseViewHolder holder, HomeRoom item) {
        if (item.getItemType() == 3) {
            bindRoomView(holder, item);
            return;
        } else if (item.getItemType() == 2) {
            bindEmptyItem(holder, item);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVRoomActivity.start(context, item.getUid());
            }
        });
        LivingIconView livingIcon = holder.getView(R.id.liv_living_icon);
        livingIcon.setColor(Color.WHITE);
        livingIcon.start();
        holder.setText(R.id.tv_online_number, context.getString(R.string.online_number_text, item.getOnlineNum()))
                .setText(R.id.tv_title, item.getTitle());
        //有没有密码
        holder.getView(R.id.lock_bg).setVisibility(TextUtils.isEmpty(item.getRoomPwd()) ? View.GONE : View.VISIBLE);

        ImageView ivTabLabel = holder.getView(R.id.iv_tab_label);
        // A positive recommend flag wins over any badge URL.
        if (item.getIsRecom() > 0) {
            ivTabLabel.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(context.getResources().getDrawable(R.drawable.ic_king_recommend))
                    .fitCenter()
                    .into(ivTabLabel);
        } else {
            if (!TextUtils.isEmpty(item.badge)) {
                ivTabLabel.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(item.badge).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return applyBadge((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    // 按固定高度等比缩放标签图
                    public boolean applyBadge(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Example: with badgeHeight 48px and a 100x40 image, ratio is 0.4 and
                        // width is round(48 / 0.4) = 120. The label becomes 120x48 and keeps the
                        // image's aspect.
                        float ratio = (resource.getIntrinsicHeight() + 0.0F) / resource.getIntrinsicWidth();
                        int width = Math.round(badgeHeight / ratio);
                        int height = badgeHeight;
                        ViewGroup.LayoutParams layoutParams = ivTabLabel.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        ivTabLabel.setLayoutParams(layoutParams);
                        ivTabLabel.setImageDrawable(resource);
                        // Returning true tells Glide the resource was handled here, so Glide does
                        // not set it on the target; the drawable was set above after the resize.
                        return true;
                    }
                }).into(ivTabLabel);

            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                ivTabLabel.setVisibility(View.INVISIBLE);
            }
        }
        ImageView ivCover = holder.getView(R.id.iv_cover);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The cover loads through ImageLoadUtils with default_cover as fallback.
            ImageLoadUtils.loadImage(ivCover.getContext(), item.getAvatar(), ivCover, R.drawable.default_cover);
        } else {
            GlideApp.with(context).load(R.drawable.default_cover)
                    .placeholder(R.drawable.default_cover)
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)).into(ivCover);
        }
    }

    /**
     * Empty hook for type-2 rows; the slot shows its layout as inflated.
     */
    private void bindEmptyItem(BaseViewHolder holder, HomeRoom item) {

    }
}
