/*
 * Builds the tab strip for a pager indicator: one scaling title view per string in titles, plus
 * one gradient line indicator. Tab taps are forwarded by index to an optional OnTabClickListener
 * set through setListener; the adapter itself only reports the tap. Colors and indicator sizes are
 * resolved from the context given to the constructor. The views themselves are created with the
 * context the navigator passes in.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

public class HomeTabTitleAdapter extends NavigatorAdapter {

    private Context context;
    private List<String> titles;
    private OnTabClickListener listener;

    public HomeTabTitleAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list counts as zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScalePagerTitleView simplePagerTitleView = new ScalePagerTitleView(context, false,2f);
        // Unselected tabs use a fixed grey parsed from hex. Selected tabs take text_color_label,
        // resolved through the constructor's context.
        simplePagerTitleView.setNormalColor(Color.parseColor("#B1B0B3"));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.text_color_label));
        simplePagerTitleView.setMinScale(1f);

        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The list is read with no check, so index must be below titles.size().
        simplePagerTitleView.setText(titles.get(index));
        // The listener field is read at tap time, not when the view is built. So setListener can
        // be called after the tabs exist and still takes effect.
        simplePagerTitleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabClick(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        //指示器高度
        linePagerIndicator.setLineHeight(DensityUtils.dip2px(this.context, 2.5));
        // A corner radius of 1.25 dp is half the 2.5 dp line height, so both ends of the line are
        // fully rounded.
        linePagerIndicator.setRoundRadius(DensityUtils.dip2px(this.context, 1.25));
        //指示器宽度
        linePagerIndicator.setLineWidth(DensityUtils.dip2px(this.context, 16));
        //渐变指示器
        linePagerIndicator.setColors(context.getResources().getColor(R.color.color_5c4eff),
                context.getResources().getColor(R.color.color_945bfa));

        // The indicator fills its parent frame with no bottom margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = 0;
        linePagerIndicator.setLayoutParams(layoutParams);
        return linePagerIndicator;
    }

    /**
     * The listener can be set or replaced at any time; null turns tab taps into no-ops.
     */
    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

}
