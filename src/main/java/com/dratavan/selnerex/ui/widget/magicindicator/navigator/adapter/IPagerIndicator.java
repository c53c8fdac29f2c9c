package com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter;

import com.dratavan.selnerex.ui.widget.magicindicator.common.indicators.model.PositionData;

import java.util.List;

/**
 * The mark under the tabs: it is given the tabs' positions and follows the pager.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
