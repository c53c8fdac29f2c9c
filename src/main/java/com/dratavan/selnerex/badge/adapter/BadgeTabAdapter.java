/*
 * Builds the two-tab strip for badge pages, achievement first and honor second, with titles loaded
 * from string resources at construction. Each title is a CarTabBadgeView drawn at 13sp without
 * scaling, grey when idle and in the badge highlight colour when selected. Tapping a title reports
 * its index to the OnTabSelectListener. The indicator is a short rounded line in the same
 * highlight colour.
 */
package com.dratavan.selnerex.badge.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.decoration.view.tab.CarTabBadgeView;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class BadgeTabAdapter extends NavigatorAdapter {


    /**
     * Receives the index of a tapped tab title; 0 is achievement and 1 is honor, matching the
     * order of titles.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * List order fixes the tab indices and getCount, which is 2 here.
     */
    private List<String> titles;
    private OnTabSelectListener tabListener;

    public BadgeTabAdapter() {
        titles = new ArrayList<>();
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.achievement_badge));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.honor_badge));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CarTabBadgeView commonPagerTitleView = new CarTabBadgeView(context);
        commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_A4ACBB));
        commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_badge_text_light));
        // A minimum scale of 1.0 keeps unselected titles at full size.
        commonPagerTitleView.setMinScale(1.0f);
        commonPagerTitleView.setTextSizeAt(TypedValue.COMPLEX_UNIT_SP, 13);
        commonPagerTitleView.setText(titles.get(index));
        // index is captured when the view is created, so each title reports its own fixed
        // position.
        commonPagerTitleView.setOnClickListener(v -> {
            if (tabListener != null) {
                tabListener.onTabSelected(index);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // Height 3dp, corner radius 1.5dp and width 9dp are converted to pixels for the current
        // screen density.
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 3.0));
        linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 1.5d));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 9.0));
        linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_badge_text_light));
        // MATCH_PARENT lets the indicator span the whole navigator area in which it draws.
        linePagerIndicator.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return linePagerIndicator;
    }

    /**
     * Can be set after title views exist, because the click lambda reads tabListener at tap time.
     */
    public void setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }
}
