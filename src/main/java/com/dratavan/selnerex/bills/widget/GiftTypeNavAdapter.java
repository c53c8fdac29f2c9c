/*
 * Supplies the tab strip for two gift categories to a common navigator, giving it one text title
 * view per tab and one underline indicator. Titles are loaded once from string resources in the
 * constructor, so index 0 is always the gold gift tab and index 1 the radish gift tab. Tab
 * selection is not handled here. Each tab reports its index to the listener that callers register
 * through setOnTabSelectListener.
 */
package com.dratavan.selnerex.bills.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.RankListTabProvider;
import com.dratavan.selnerex.decoration.view.tab.CarTabBadgeView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class GiftTypeNavAdapter extends CommonNavigatorAdapter {

    /**
     * The order of this list defines the tab indices and the count returned by getCount.
     */
    private List<String> titles = new ArrayList<>();
    private RankListTabProvider.OnTabClickListener listener;

    public GiftTypeNavAdapter() {
        titles.add(BasicConfig.INSTANCE.getString(R.string.gold_gift));
        titles.add(BasicConfig.INSTANCE.getString(R.string.radish_gift));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        // Each call builds a new title view whose text comes from titles at the same index.
        CarTabBadgeView titleView = new CarTabBadgeView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
        titleView.setMinScale(1.0f);
        titleView.setTextSize(15.0f);
        titleView.setText(titles.get(index));
        // The listener field is read at click time, so a listener set after the tabs are built
        // still receives clicks. With no listener set, taps are ignored.
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 17dp width set below rather than spanning the
        // tab. The 2dp radius on a 4dp tall line fully rounds its ends.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
        // 圆角半径
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // 线宽
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 17));
        linePagerIndicator.setColors(Color.parseColor("#FFB606"));
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    public void setOnTabSelectListener(RankListTabProvider.OnTabClickListener onTabSelectListener) {
        this.listener = onTabSelectListener;
    }
}
