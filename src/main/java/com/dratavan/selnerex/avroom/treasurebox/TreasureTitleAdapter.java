/*
 * Builds the tab titles and indicator for a navigator from a title array, forwarding title clicks
 * to an optional listener by index.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.content.Context;
import android.widget.FrameLayout;

import com.dratavan.selnerex.decoration.view.tab.CarTabBadgeView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TreasureTitleAdapter extends CommonNavigatorAdapter {

    public interface OnTabClickListener {
        void onTabClick( int position);
    }

    private String[] titles;
    private OnTabClickListener listener;
    public TreasureTitleAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title array gives no tabs.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CarTabBadgeView tabBadgeView = new CarTabBadgeView(context);
        // Unselected titles are light grey and the selected one white, at text size 16.
        tabBadgeView.setNormalColor(0xFFC1C1C2);
        tabBadgeView.setSelectedColor(0xFFFFFFFF);
        tabBadgeView.setMinScale(1f);
        tabBadgeView.setTextSize(16f);
        tabBadgeView.setText(titles[index]);
        // The listener is read at click time, so one set after the views are built still receives
        // clicks; with none set, clicks do nothing.
        tabBadgeView.setOnClickListener(v -> {
            if (listener != null) listener.onTabClick(index);
        });
        return tabBadgeView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(1);
        // A 31dp-high line with a 16dp corner radius draws as a rounded block rather than a thin
        // underline, offset 2dp on each axis.
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 31f));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context,16));
        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2));
        linePagerIndicator.setXOffset(UIUtil.dip2px(context, 2));
        linePagerIndicator.setColors(0xFF868686);
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    /**
     * May be called at any time; replaces the previous listener.
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        listener = onTabClickListener;
    }
}
