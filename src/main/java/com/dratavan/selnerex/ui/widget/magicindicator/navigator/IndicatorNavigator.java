package com.dratavan.selnerex.ui.widget.magicindicator.navigator;

/**
 * What a MagicIndicator shows: it follows the pager's scrolling and is told when it is attached.
 */
public interface IndicatorNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttached();

    void onDetached();

    void notifyDataSetChanged();
}
