/*
 * Builds the two tabs of a navigator strip, income then expend, with their titles read from string
 * resources when the adapter is created. The navigator asks getCount for the number of tabs and
 * then calls getTitleView for each index, so the order of the title list fixes which tab sits
 * where. A tab click does not switch pages here; it passes the tab index to whatever listener was
 * set. The indicator is a line whose height, width and corner radius are all converted from 0 dp.
 */
package com.dratavan.selnerex.income.tab;

import android.content.Context;
import android.graphics.Color;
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

public class IncomeExpendTabAdapter extends CommonNavigatorAdapter {

    /**
     * Filled only in the constructor, so index 0 is income and index 1 is expend; getTitleView
     * reads it directly, so an index must stay below its size of 2.
     */
    private List<String> titles = new ArrayList<>();

    public IncomeExpendTabAdapter() {
        titles.add(BasicConfig.INSTANCE.getString(R.string.income));
        titles.add(BasicConfig.INSTANCE.getString(R.string.expend));

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        // A new view is built on every call and holds its own text and colors, so the title list
        // is the only state the tabs share.
        CarTabBadgeView tabBadgeView = new CarTabBadgeView(context);
        tabBadgeView.setNormalColor(ContextCompat.getColor(context, R.color.color_B3FFFFFF));
        tabBadgeView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
        tabBadgeView.setMinScale(1.0f);
        tabBadgeView.setTextSize(16);
        tabBadgeView.setText(titles.get(index));
        // The listener field is read when the click happens, not when the view is built, so a
        // listener set after the tabs exist still gets clicks; with no listener set, the click
        // does nothing.
        tabBadgeView.setOnClickListener(view -> {
            if (tabClickListener != null) tabClickListener.onTabSelected(index);
        });
        return tabBadgeView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 0));
        indicator.setLineWidth(UIUtil.dip2px(context, 0));
        // Only the color is a fixed literal; it is applied to a line sized from 0 dp values.
        indicator.setColors(Color.parseColor("#FF894F"));
        indicator.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return indicator;
    }

    /**
     * Stays null until setOnTabClickListener is called; the click handler checks for null before
     * using it.
     */
    private OnTabClickListener tabClickListener;

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Gets the index of the tab that was tapped: 0 for income, 1 for expend.
     */
    public interface OnTabClickListener {
        void onTabSelected(int position);
    }
}
