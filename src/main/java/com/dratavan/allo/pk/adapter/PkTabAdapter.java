/*
 * Supplies text tabs for a pager navigator from a list of titles. Each tab is a fixed-size bold
 * text view that swaps its background and text color when the navigator marks it selected or
 * deselected. A tap reports the tab's position to an optional OnTabClickListener.
 */
package com.dratavan.allo.pk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;

import java.util.List;

/**
 * Pk对战tab适配器
 */
public class PkTabAdapter extends NavigatorAdapter{

    /**
     * May be null, in which case getCount reports no tabs. getTitleView indexes the list directly,
     * so positions must stay below its size.
     */
    private List<String> titles;

    public PkTabAdapter(Context context, List<String> titles) {
        this.titles=titles;
    }

    /**
     * @return Tab页的列数
     */
    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    /**
     * 指定位置下显示的内容
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // A new view is built on every call, each with its own listener bound to this position.
        TabTextView tab=new TabTextView(context,titles.get(position));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored.
                if (tabClickListener!=null){
                    tabClickListener.onTabClick(position);
                }
            }
        });
        return tab;
    }

    /**
     * 指定的指标类别
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator view is supplied; the selected tab shows its state through its own
        // background instead.
        return null;
    }

    class TabTextView extends AppCompatTextView implements IPagerTitleView {

        public TabTextView(Context context,String text) {
            super(context);
            // The 96 × 30 dp size is converted to pixels, and text size 14 is in sp, the TextView
            // default unit.
            setWidth(DensityUtil.dp2px(getContext(),96));
            setHeight(DensityUtil.dp2px(getContext(),30));
            setTextSize(14);
            getPaint().setFakeBoldText(true);
            setText(text);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setBackgroundResource(R.drawable.shape_bg_contact_indicator_item);
            setTextColor(getResources().getColor(R.color.text_color_dark));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setBackgroundDrawable(null);
            setTextColor(getResources().getColor(R.color.text_color_secondary));
        }

        /**
         * Nothing changes while the pager swipes between tabs; the look changes only through
         * onSelected and onDeselected.
         */
        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }
    }


    public interface OnTabClickListener{
        void onTabClick(int position);
    }

    /**
     * Optional, and null until setTabClickListener is called.
     */
    private OnTabClickListener tabClickListener;

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
