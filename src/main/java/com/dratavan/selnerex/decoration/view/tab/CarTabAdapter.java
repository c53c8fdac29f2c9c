/*
 * Builds the titles and the underline indicator of a tab strip from a list of TabInfo. Each title
 * is a CarTabBadgeView colored and sized here. Clicking a title reports its position to the
 * optional OnTabClickListener. The indicator's bottom margin comes from the constructor. Colors
 * and sizes are read through the constructor context rather than the one passed to each call.
 */
package com.dratavan.selnerex.decoration.view.tab;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class CarTabAdapter extends NavigatorAdapter {


    private int bottomMargin;
    private Context context;
    private OnTabClickListener listener;
    private List<TabInfo> tabs;

    public CarTabAdapter(Context context, List<TabInfo> list, int bottomMargin) {
        this.context = context;
        this.tabs = list;
        this.bottomMargin = bottomMargin;
    }


    @Override
    public int getCount() {
        // A null list counts as zero tabs, so no title is ever requested.
        return tabs == null ? 0 : tabs.size();
    }


    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        CarTabBadgeView colorTransitionPagerTitleView = new CarTabBadgeView(context);


        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_A4ACBB));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.color_141445));
        colorTransitionPagerTitleView.setMinScale(1.0f);
        colorTransitionPagerTitleView.setTextSizeAt(2, 17);

        colorTransitionPagerTitleView.setText(tabs.get(position).getName());

        // The tab whose display name equals the items string gets its badge re-identified as
        // car_badge_garage, so that one badge can be found apart from the others, which keep
        // car_badge. Matching is by display text, so it follows the current language's string.
        if (tabs.get(position).getName().equals(this.context.getString(R.string.items))) {
            colorTransitionPagerTitleView.findViewById(R.id.car_badge).setId(R.id.car_badge_garage);
        }


        // The position is captured per view, and the listener is read at click time, so a listener
        // set after the titles are built still receives clicks.
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabClick(position);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // The line is 2.5dp high with a 1.25dp corner radius, half its height, so both ends are
        // fully rounded; it is 16dp wide.
        linePagerIndicator.setLineHeight(DensityUtils.dip2px(this.context, 2.5));
        linePagerIndicator.setRoundRadius(DensityUtils.dip2px(this.context, 1.25));
        linePagerIndicator.setLineWidth(DensityUtils.dip2px(this.context, 16.0));
        int color1 = context.getResources().getColor(R.color.color_5c4eff);
        int color2 = context.getResources().getColor(R.color.color_945bfa);
        linePagerIndicator.setColors(color1, color2);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // The indicator fills its frame, and this margin lifts the line above the bottom edge by
        // the constructor-given amount.
        parms.bottomMargin = bottomMargin;
        linePagerIndicator.setLayoutParams(parms);
        return linePagerIndicator;
    }


    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

}
