/*
 * Binds a mixed home list in which each item is either a single room or a banner carousel, chosen
 * by its item type. Room items hand their HomeRoom to a NewRoomItemView. Banner items build a
 * rotating pager with custom indicator dots over the list held in the item's data. Items whose
 * type is neither 1 nor 2 are left unbound.
 */
package com.dratavan.selnerex.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NewRoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class HomeRoomAdapter extends BaseMultiItemQuickAdapter<HomeRoomItem, BaseViewHolder> {
    /**
     * Expects the item's data to be a List of banner entries. An empty list leaves the pager
     * untouched, and a layout without the pager view is skipped.
     */
    private void bindBannerItem(BaseViewHolder helper, HomeRoomItem item) {
        List banner = (List) item.getData();
        if (!CollectionUtils2.isEmpty(banner)) {
            RollPagerView bannerOtherLayout = helper.getView(R.id.rpv_other_banner);
            if (bannerOtherLayout == null) return;
            // The indicator shows the current page as a 9x4dp white bar with 2dp corners, and the
            // other pages as 4x4dp dots in the translucent white colour.
            bannerOtherLayout.setHintView(new ColorPointHintView(mContext, Color.WHITE, mContext.getResources().getColor(R.color.color_66FFFFFF)) {
                // 选中显示的图标
                @Override
                public Drawable makeFocusDrawable() {
                    GradientDrawable drawble = new GradientDrawable();
                    drawble.setColor(Color.WHITE);
                    drawble.setCornerRadius(Util.dip2px(getContext(), 2f));
                    drawble.setSize(Util.dip2px(getContext(), 9f), Util.dip2px(getContext(), 4f));
                    return drawble;
                }

                // 没选中显示的图标
                @Override
                public Drawable makeNormalDrawable() {
                    GradientDrawable drawble = new GradientDrawable();
                    drawble.setColor(HomeRoomAdapter.this.mContext.getResources().getColor(R.color.color_66FFFFFF));
                    drawble.setCornerRadius(Util.dip2px(getContext(), 2f));
                    drawble.setSize(Util.dip2px(getContext(), 4f), Util.dip2px(getContext(), 4f));
                    return drawble;
                }
            });
            // A fresh pager adapter is created on each bind, so a recycled holder always shows the
            // banner list of the item now bound to it.
            BannerPagerAdapter adapter = new BannerPagerAdapter(banner, mContext);
            bannerOtherLayout.setAdapter(adapter);
            // Pages advance every 3000ms, with a 500ms transition between them.
            bannerOtherLayout.setPlayDelay(3000);
            bannerOtherLayout.setAnimationDurtion(500);
            bannerOtherLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    private void bindRoomItem(BaseViewHolder helper, HomeRoomItem item) {
        // Type 1 items must carry a HomeRoom as their data, because this cast fails on anything
        // else.
        HomeRoom homeRoom = (HomeRoom) item.getData();
        NewRoomItemView roomItemView = helper.getView(R.id.riv_room_view);
        roomItemView.bindHomeRoom(homeRoom);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoomItem item) {
        if (item == null) return;
        switch (item.getItemType()) {
            // room item
            case 1:
                bindRoomItem(helper, item);
                break;
            // banner item
            case 2:
                bindBannerItem(helper, item);
                break;
            default:
                break;
        }
    }

    protected HomeRoomAdapter() {
        super(null);
    }
}
