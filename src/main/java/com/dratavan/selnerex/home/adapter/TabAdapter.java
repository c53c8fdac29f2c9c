/*
 * Builds one centered title per tab for a navigator. At creation, the tab at selectedIndex gets
 * the app color and the rest get grey. A tap on any title calls the listener with that title's
 * index. The adapter never recolors titles or changes selectedIndex itself, so moving the
 * highlight is up to whoever owns the listener. No indicator is offered.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.view.Gravity;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.xchat_android_core.home.bean.TabInfo;

import java.util.List;

/**
 * Navigator titles for a list of tabs, the tab at selectedIndex shown selected first. A tap on a
 * title is handed to the OnTabSelectListener with the tab's index.
 */
public class TabAdapter extends NavigatorAdapter {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private final List<TabInfo> tabs;
    private final int selectedIndex;
    private OnTabSelectListener listener;

    /**
     * The context is not kept. tabs is held by reference, so later changes to that list show up in
     * getCount and getTitleView.
     */
    public TabAdapter(Context context, List<TabInfo> tabs, int selectedIndex) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so no title view is asked for.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index must be below tabs.size().
        TabTitleView view = new TabTitleView(context, tabs.get(index).getName());
        if (index == selectedIndex) {
            view.onSelected(index, getCount());
        } else {
            view.onDeselected(index, getCount());
        }
        // The listener is read at tap time, so one set after the titles are built still receives
        // taps.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    static class TabTitleView extends androidx.appcompat.widget.AppCompatTextView implements IPagerTitleView {

        TabTitleView(Context context, String text) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(14);
            setText(text);
        }

        /**
         * Only the color changes; index and totalCount are unused.
         */
        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(getResources().getColor(R.color.appColor));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(getResources().getColor(R.color.color_999999));
        }

        /**
         * Empty, so colors change only through onSelected and onDeselected, never partway through
         * a swipe.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
