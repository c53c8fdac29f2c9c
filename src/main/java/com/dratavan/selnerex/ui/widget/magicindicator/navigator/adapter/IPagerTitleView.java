package com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter;

/**
 * A tab title that changes as its page is selected, entered or left.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
