/*
 * Supplies a three-tab title bar and its underline indicator to the magic indicator navigator. The
 * titles come from the daily_list, weekly_list and all_list strings and are resolved once in the
 * constructor, so getCount stays at three. Each title view forwards its tab index to an optional
 * click listener.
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

public class RankListTabProvider extends CommonNavigatorAdapter {

    /**
     * getTitleView indexes this list directly, so the navigator must ask only for indices 0 to 2.
     */
    private List<String> titles = new ArrayList<>();
    private OnTabClickListener tabClickListener;

    public RankListTabProvider() {
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.daily_list));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.weekly_list));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.all_list));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Builds a fresh tab for each index with the normal and selected colours at text size 14. The
     * click lambda captures the index, and a tap does nothing while no listener is set.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CarTabBadgeView tabBadgeView = new CarTabBadgeView(context);
        tabBadgeView.setNormalColor(ContextCompat.getColor(context, R.color.color_A4ACBB));
        tabBadgeView.setSelectedColor(ContextCompat.getColor(context, R.color.color_141445));
        tabBadgeView.setMinScale(1.0f);
        tabBadgeView.setTextSize(14);
        tabBadgeView.setText(titles.get(index));
        tabBadgeView.setOnClickListener(view -> {
            if (tabClickListener != null) {
                tabClickListener.onTabClick(index);
            }
        });
        return tabBadgeView;
    }

    /**
     * Draws a short rounded bar 9dp wide and 3dp high with 1.5dp corners in color_7938FA. The
     * match_parent layout params let the navigator position it across its container.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 9));
        linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_7938FA));
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    /**
     * Tabs read this field when tapped, so setting or replacing it also affects tabs built
     * earlier.
     */
    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

}
