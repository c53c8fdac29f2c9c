/*
 * Supplies the pages of a rolling banner inside a room, one per ActionDialogInfo, each showing the
 * activity picture with default_cover as the fallback. A tap on a page that has a skip URL first
 * logs a click event keyed by activity id. It then either routes the URL through Router or opens
 * it in the web view screen, depending on the skip type. The page count is zero while the list is
 * null.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.router.Router;

import java.util.HashMap;
import java.util.List;

/**
 * 房间内轮播Banner适配器
 */
public class RoomBannerAdapter extends StaticPagerAdapter {

    private List<ActionDialogInfo> bannerList;
    private Context context;

    public RoomBannerAdapter(Context context, List<ActionDialogInfo> bannerList) {
        this.bannerList = bannerList;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_act, container, false);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        // The list is indexed with no range check, so position must be below bannerList.size().
        ActionDialogInfo dialogInfo = bannerList.get(position);
        final String skipUrl = dialogInfo.getSkipUrl();
        final String actId = dialogInfo.getActId();
        ImageLoadUtils.loadImage(context, dialogInfo.getAlertWinPic(), ivCover, R.drawable.default_cover);
        ivCover.setOnClickListener(v -> {
            // Banners without a skip URL log nothing and do nothing on tap.
            if (TextUtils.isEmpty(skipUrl)) {
                return;
            }
            //统计各个活动点击次数
            HashMap<String, String> map = new HashMap<>();
            // actId is stored as-is, so a null id goes into the HashMap as a null value.
            map.put("actid", actId);
            StatisticManager.Instance().umengEvent("RoomPage_RoomBanner_Click", "A1227-房间内Banner入口点击统计", map);
            // Only activity id "19" also fires the recommend-click event. Calling equals on the
            // literal gives false for a null actId.
            if (!TextUtils.isEmpty(actId) && "19".equals(actId)) {
                StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_ROOM_RECOMMEND_CLICK,
                        "我要上推荐");
            }
            // This matches only when getSkipType returns the string "34", which sends skipUrl to
            // Router.goFormatted. Every other value, null included, opens skipUrl in
            // CommonWebViewActivity.
            if (String.valueOf(34).equals(dialogInfo.getSkipType())) {
                Router.goFormatted(skipUrl);
            } else {
                CommonWebViewActivity.launch(context, skipUrl);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return null != bannerList ? bannerList.size() : 0;
    }

}
