/*
 * Feeds a navigator widget one fixed-size bold text tab per title string and no indicator. A
 * tapped tab forwards its index to an optional OnTitleClickListener. On select, a tab gets a badge
 * background; on deselect, the background is removed. The text color is the same light color in
 * both states, so only the background shows which tab is current.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;

import java.util.List;

public class IndicatorTitleAdapter extends NavigatorAdapter {

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    private List<String> titles;
    private OnTitleClickListener listener;

    /**
     * The context argument is unused; the titles list is stored as given, and a null list yields
     * zero tabs.
     */
    public IndicatorTitleAdapter(Context context, List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgeTitleView view = new BadgeTitleView(context, titles.get(index));
        // Captured index passed to the listener; the listener itself is looked up when the tap
        // happens, so it can be set later.
        final int position = index;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn; the selected tab's background stands in for it.
        return null;
    }

    class BadgeTitleView extends androidx.appcompat.widget.AppCompatTextView implements IPagerTitleView {

        public BadgeTitleView(Context context, String text) {
            super(context);
            // Fixed 96dp by 30dp tabs with 13sp text, so long titles are not given extra width.
            setWidth(DensityUtil.dpToPx(getContext(), 96));
            setHeight(DensityUtil.dpToPx(getContext(), 30));
            setTextSize(13);
            // Bold is drawn by the paint rather than by a bold typeface, so it works with whatever
            // font the view has.
            getPaint().setFakeBoldText(true);
            setText(text);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setBackgroundResource(R.drawable.shape_bg_badge_indicator_item);
            // Same color as in onDeselected; selection is visible only through the background
            // drawable.
            setTextColor(getResources().getColor(R.color.color_badge_text_light));

        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setBackgroundDrawable(null);
            setTextColor(getResources().getColor(R.color.color_badge_text_light));
        }

        /**
         * Swipe progress is ignored; the look changes only on select and deselect.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        }
    }

    /**
     * Stored for use by taps on any tab, including tabs already created.
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }
}
