/*
 * Builds one title view per page plus an indicator from a NavigatorAdapter, lays the titles in a
 * row over the indicator, and forwards pager events to both. A PageScrollTracker keeps the page
 * count, current index and scroll state. It calls back onEnter, onLeave, onSelected and
 * onDeselected, which this class routes to the matching title view. Views are built in init, which
 * runs on attach and when the adapter's data changes, and after each layout the title bounds go to
 * the indicator as PositionData. In non-adjust mode the strip sits in a HorizontalScrollView that
 * scrolls to center the current tab.
 */
package com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dratavan.selnerex.ui.widget.magicindicator.PageScrollTracker;
import com.dratavan.selnerex.ui.widget.magicindicator.common.indicators.model.PositionData;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.IndicatorNavigator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.PagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The usual tab strip: the adapter's titles in a row (spread over the width in adjust mode, else
 * scrolling) with its indicator beneath, following the pager.
 */
public class CommonNavigator extends FrameLayout implements IndicatorNavigator, PageScrollTracker.PageScrollListener {

    /** Told when a tab's page becomes the selected one. */
    public interface NavigatorSelectedListener {
        void onPageSelected(int index);
    }

    /**
     * Shared count, current index and scroll state; it calls back into this view, which the
     * constructor sets as its listener.
     */
    private final PageScrollTracker tracker = new PageScrollTracker();
    /**
     * Bounds of each title, rebuilt on every layout and indexed by child position.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Null in adjust mode, where the titles share the width and nothing scrolls.
     */
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;
    private IPagerIndicator indicator;
    private NavigatorAdapter adapter;
    private NavigatorSelectedListener navigatorSelectedListener;
    /**
     * Read only when init builds the views, so a change takes effect at the next init.
     */
    private boolean adjustMode;

    /**
     * Keeps the tracker's count in step with the adapter and rebuilds every view when the data
     * changes.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            tracker.setTotalCount(adapter.getCount());
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        tracker.setListener(this);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setmNavigatorSelectedListener(NavigatorSelectedListener listener) {
        this.navigatorSelectedListener = listener;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        // Setting the same adapter again returns here, so it isn't registered twice.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            // The old adapter is detached so its changes stop rebuilding this view.
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
            tracker.setTotalCount(adapter.getCount());
        } else {
            tracker.setTotalCount(0);
        }
        // titleContainer is null until the first init, which onAttached runs; before that the
        // adapter is only stored.
        if (titleContainer != null) {
            init();
        }
    }

    private void init() {
        // Everything is rebuilt from scratch, dropping the old title and indicator views.
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        indicatorContainer = new LinearLayout(getContext());
        // The indicator container is added first, so the titles draw on top of it.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Adjust mode stretches the title row to the full width; otherwise the row wraps its
        // content and may be wider than the scroll view.
        content.addView(titleContainer, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adapter == null) {
            return;
        }
        // Titles are made for the tracker's count, which setAdapter and the observer take from
        // adapter.getCount().
        for (int i = 0; i < tracker.getTotalCount(); i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            // Titles that aren't Views are skipped, so child i matches page i only when every
            // title is a View.
            if (titleView instanceof View) {
                // In adjust mode each title gets width 0 and the adapter's weight, so weights 1, 1
                // and 2 on a 400 px row give 100, 100 and 200 px.
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(getContext(), i))
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) titleView, params);
            }
        }
        // Replaces any earlier indicator; an indicator that isn't a View still gets events but is
        // never added to the layout.
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // There is nothing to measure before the first init or without an adapter.
        if (adapter == null || titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = view.getLeft();
            data.top = view.getTop();
            data.right = view.getRight();
            data.bottom = view.getBottom();
            // A PagerTitleView reports its content bounds separately from its view bounds; other
            // views use their whole bounds for both.
            if (view instanceof PagerTitleView) {
                PagerTitleView measurable = (PagerTitleView) view;
                data.contentLeft = measurable.getContentLeft();
                data.contentTop = measurable.getContentTop();
                data.contentRight = measurable.getContentRight();
                data.contentBottom = measurable.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
        if (indicator != null) {
            // The indicator gets fresh bounds after every layout, ahead of the scroll events that
            // use them.
            indicator.onPositionDataProvide(positionDataList);
        }
        // After a size or position change while the pager is idle (state 0), the current page is
        // applied again so the indicator and titles match the new bounds.
        if (changed && tracker.getScrollState() == 0) {
            onPageSelected(tracker.getCurrentIndex());
            onPageScrolled(tracker.getCurrentIndex(), 0.0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        // The tracker is updated first, since it drives the enter and leave callbacks to the
        // titles.
        tracker.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Scrolls so the tab's center sits mid-view: a center of 500 in a 360 px view scrolls to x
        // 320, and HorizontalScrollView clamps values past either end. Only the position is used,
        // not the offset.
        if (scrollView != null && !positionDataList.isEmpty() && position >= 0 && position < positionDataList.size()) {
            PositionData data = positionDataList.get(position);
            scrollView.scrollTo(data.horizontalCenter() - scrollView.getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        // The tracker fires onSelected and onDeselected on the titles; the outside listener is
        // told last.
        tracker.onPageSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (navigatorSelectedListener != null) {
            navigatorSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter == null) {
            return;
        }
        // onLayout reads this stored state and treats 0 as idle.
        tracker.setScrollState(state);
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttached() {
        // Views are first built on attach; later rebuilds come from setAdapter or the adapter's
        // observer.
        init();
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter so that its registered observer rebuilds this view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Tracker callbacks go through titleAt, so an index without a title view is ignored.
        IPagerTitleView view = titleAt(index);
        if (view != null) {
            view.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        IPagerTitleView view = titleAt(index);
        if (view != null) {
            view.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        IPagerTitleView view = titleAt(index);
        if (view != null) {
            view.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        IPagerTitleView view = titleAt(index);
        if (view != null) {
            view.onDeselected(index, totalCount);
        }
    }

    private IPagerTitleView titleAt(int index) {
        // Null before init, for an index out of range, or when the child isn't a title view.
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View view = titleContainer.getChildAt(index);
        return view instanceof IPagerTitleView ? (IPagerTitleView) view : null;
    }
}
