/*
 * Turns a list of BannerInfo into tappable image pages for a rolling view pager. A tap routes by
 * the banner's skip type: 3 opens the skip URI in a web view activity, 2 parses it as a room id
 * and enters that room, and any other type is handed to JumpRouter. After routing, the same tap
 * logs a banner-click statistic carrying the URI. It logs an extra selected-banner event when
 * trackSelectedBanner is true, and finally notifies the optional item listener.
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
import com.dratavan.selnerex.router.JumpRouter;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerPagerAdapter extends StaticPagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BannerInfo> banners;
    private OnItemClickListener<BannerInfo> itemClickListener;
    /**
     * Starts false; when true, each tap also sends the selected-banner click event before the
     * general banner-click event.
     */
    private boolean trackSelectedBanner;

    public BannerPagerAdapter(List<BannerInfo> banners, Context context) {
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Indexes the list directly, so position must lie in 0..getCount()-1 and the list must be
        // non-null whenever the pager asks for a page.
        final BannerInfo bannerInfo = banners.get(position);
        ImageView ivBannerItem = (ImageView) inflater.inflate(R.layout.banner_page_item, container, false);

        // A null entry still yields a page, but it is the bare inflated image with no picture and
        // no click handler.
        if (bannerInfo == null) return ivBannerItem;
        // The skip URI is read once when the page is built; the click handler uses this captured
        // value, not a fresh read.
        final String url = bannerInfo.getSkipUri();
        ImageLoadUtils.loadGameBannerRoundBackground(context, bannerInfo.getBannerPic(), ivBannerItem);

        ivBannerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty or null URI a tap does nothing: no navigation, no statistics and
                // no listener call.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (bannerInfo.getSkipType() == 3) {
                    Intent intent = new Intent(context,CommonWebViewActivity.class);
                    intent.putExtra("url",url);
                    context.startActivity(intent);
                } else if (bannerInfo.getSkipType() == 2) {//进入房间
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // A non-numeric URI such as "abc" throws NumberFormatException, which is
                    // printed and swallowed; the statistics and listener below still run.
                    try {
                        AVRoomActivity.startRoom(context, Long.valueOf(url));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                } else {//其他页面
                    // Every skip type other than 2 and 3 goes here with the raw URI, so JumpRouter
                    // decides what it means.
                    JumpRouter.handleJump(context, bannerInfo.getSkipType(), url);
                }

                if (trackSelectedBanner) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.game_homepage_banner_click, "选中banner点击");
                }
                // The URI is folded into the event value, e.g. URI "123" gives
                // "home_banner_click:123".
                Map<String, String> param = new HashMap<>();
                param.put("event", "home_banner_click:" + url);
                StatisticManager.Instance().onEvent(container.getContext(), StatisticsProtocol.Event.BANNER_CLICK, "首页banner点击", param);

                // The listener runs last, after navigation has been started and statistics sent.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, bannerInfo);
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
     * The field is read at tap time, so a listener set after pages exist still receives their
     * clicks.
     */
    public void setItemClickListener(OnItemClickListener<BannerInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
