/*
 * Supplies the pages of a rolling banner, one per BannerInfo, each showing a rounded cover image.
 * A tap opens either a web page or a room, depending on the banner's skip type. Pages are built on
 * demand from the list passed in, and getCount reports zero while that list is null.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class HomeBannerAdapter extends StaticPagerAdapter {

    private List<BannerInfo> banners;
    private Context context;

    public HomeBannerAdapter(Context context, List<BannerInfo> banners) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_other_banner_cover, container, false);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        // The list is indexed with no range check, so position must be below banners.size().
        final BannerInfo bannerInfo = banners.get(position);
        final String skipUri = bannerInfo.getSkipUri();
        ImageLoadUtils.loadGameBannerRoundBackground(context, bannerInfo.getBannerPic(), ivCover);
        ivCover.setOnClickListener(v -> {
            // A banner with no skip target still shows its image but ignores taps.
            if (TextUtils.isEmpty(skipUri)) {
                return;
            }
            // Skip type 3 sends the raw skipUri to the web view screen as the "url" extra, and
            // type 2 treats it as a room id. Any other type does nothing on tap.
            if (bannerInfo.getSkipType() == 3) {//h5
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", skipUri);
                context.startActivity(intent);
            } else if (bannerInfo.getSkipType() == 2) {//房间
                if (TextUtils.isEmpty(skipUri)) {
                    return;
                }
                // The room branch needs skipUri to parse as a decimal long. For example, "1024"
                // opens room 1024, while "abc" throws NumberFormatException, which is printed, and
                // the tap is dropped.
                try {
                    AVRoomActivity.startRoom(context, Long.valueOf(skipUri));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return null != banners ? banners.size() : 0;
    }

}
