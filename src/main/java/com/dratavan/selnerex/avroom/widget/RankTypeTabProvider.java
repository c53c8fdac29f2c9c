/*
 * Supplies a two-tab title bar, from the wealthy_rank and charming_rank strings, and its
 * background indicator to the magic indicator navigator. It follows the same pattern as the list
 * provider: titles fixed in the constructor, and a new title view per index that forwards taps to
 * an optional listener.
 */
package com.dratavan.selnerex.avroom.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.decoration.view.tab.CarTabBadgeView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class RankTypeTabProvider extends CommonNavigatorAdapter {

    /**
     * Two titles resolved once; getTitleView indexes this list, so the only valid indices are 0
     * and 1.
     */
    private List<String> titles = new ArrayList<>();
    private OnTabClickListener tabClickListener;

    public RankTypeTabProvider() {
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.wealthy_rank));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.charming_rank));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Uses text size 16 and otherwise the same normal and selected colours as the list tabs. Taps
     * pass the captured index to the listener if one is set.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CarTabBadgeView tabBadgeView = new CarTabBadgeView(context);
        tabBadgeView.setNormalColor(ContextCompat.getColor(context, R.color.color_A4ACBB));
        tabBadgeView.setSelectedColor(ContextCompat.getColor(context, R.color.color_141445));
        tabBadgeView.setMinScale(1.0f);
        tabBadgeView.setTextSize(16);
        tabBadgeView.setText(titles.get(index));
        tabBadgeView.setOnClickListener(view -> {
            if (tabClickListener != null) {
                tabClickListener.onTabClick(index);
            }
        });
        return tabBadgeView;
    }

    /**
     * Instead of a thin underline, this draws a white pill 171dp wide and 30dp high. Its 15dp
     * corner radius is half the height, so the ends are fully round, and it is offset 2dp on both
     * axes.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(1);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 30));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 15));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 171));
        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2));
        linePagerIndicator.setXOffset(UIUtil.dip2px(context, 2));
        linePagerIndicator.setColors(0xffffffff);
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    /**
     * Read at tap time, so replacing the listener affects tabs already built.
     */
    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

}
