/*
 * Title whose text color follows the page-change fraction instead of switching on select. onEnter
 * passes enterPercent to ColorEvaluator with normalColor as start and selectedColor as end, and
 * onLeave passes the two colors in reverse order.
 */
package com.dratavan.selnerex.ui.widget.magicindicator.navigator.title;

import android.content.Context;

import com.dratavan.selnerex.ui.widget.magicindicator.common.ColorEvaluator;

/**
 * 自适应文本宽度颜色渐变
 */
public class ColorTransitionTitleView extends ColorTitleView {

    public ColorTransitionTitleView(Context context) {
        super(context);
    }

    /**
     * Left empty so the fraction-driven color from onEnter and onLeave is not overwritten.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
        int color = ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor);
        setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
        int color = ColorEvaluator.evaluate(leavePercent, selectedColor,normalColor);
        setTextColor(color);
    }
}
