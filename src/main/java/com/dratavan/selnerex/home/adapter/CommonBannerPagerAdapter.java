/*
 * Shows protobuf banner items as image pages in a rolling view pager, loading each banner picture
 * with a default cover drawable as placeholder. A tap performs no navigation here; it only hands
 * the view, position and item to an optional listener. It does so only when the item has a
 * non-empty picture URL.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class CommonBannerPagerAdapter extends StaticPagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<PbCommonBannerOuterClass.PbCommonBannerItem> banners;
    private OnItemClickListener<PbCommonBannerOuterClass.PbCommonBannerItem> itemClickListener;

    public CommonBannerPagerAdapter(List<PbCommonBannerOuterClass.PbCommonBannerItem> banners, Context context) {
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // The list is indexed directly, so it must be non-null and position in range whenever the
        // pager requests a page.
        final PbCommonBannerOuterClass.PbCommonBannerItem bannerItem = banners.get(position);

        // The page is the layout's root, the ImageView found by its id.
        ImageView ivBannerItem = inflater.inflate(R.layout.common_banner_page_item, container, false)
                .findViewById(R.id.img_banner_item);

        // A null item gets the empty image view with no picture and no click handler.
        if (bannerItem == null) return ivBannerItem;
        // This value is the picture address, not a link; it serves only to decide whether a tap is
        // passed on.
        final String url = bannerItem.getBannerPic();
        ImageLoadUtils.loadImage(context, bannerItem.getBannerPic(), ivBannerItem,R.drawable.default_cover);

        ivBannerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner without a picture address therefore never reaches the listener.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, bannerItem);
                }

            }
        });


        return ivBannerItem;
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    /**
     * Read when a tap happens, so it may be set before or after the pages are built.
     */
    public void setItemClickListener(OnItemClickListener<PbCommonBannerOuterClass.PbCommonBannerItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
