/*
 * Supplies a tab strip with two fixed titles, read once from app string resources when the adapter
 * is built, and a rounded line indicator under the selected tab. The navigator asks for getCount,
 * builds one title view per index with getTitleView, and takes the indicator from getIndicator.
 * Tab taps are passed on by index to an optional listener set through setOnTabClickListener.
 */
package com.dratavan.selnerex.radish.task.adpter;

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

public class TaskTabAdapter extends CommonNavigatorAdapter {
    /**
     * The order of the adds fixes the tab indexes: the daily task title is 0 and the achievement
     * task title is 1, which is what onTabClick receives.
     */
    private List<String> titles = new ArrayList<>();
    private OnTabClickListener clickListener;

    public TaskTabAdapter() {
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.daily_task));
        titles.add(BasicConfig.INSTANCE.getAppContext().getString(R.string.achievement_task));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CarTabBadgeView titleView = new CarTabBadgeView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_A4ACBB));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_141445));
        titleView.setMinScale(1.0f);
        titleView.setTextSize(16);
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(v -> {
            // The field is read at tap time, so a listener set after the views were built still
            // gets clicks. With none set, a tap does nothing here.
            if (clickListener != null) {
                clickListener.onTabClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, 17dp, rather than matching the
        // tab or text width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Sizes are converted from dp to pixels for the context's density. A 2dp radius on a
        // 4dp-high line is half the height, so the ends are fully rounded.
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 17));
        indicator.setColors(Color.parseColor("#FF4192"));
        indicator.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return indicator;
    }

    /**
     * Replaces any earlier listener, and passing null turns tap forwarding off.
     */
    public void setOnTabClickListener(OnTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
