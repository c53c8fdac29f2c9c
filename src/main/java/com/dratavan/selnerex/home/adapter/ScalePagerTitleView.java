/*
 * A pager title tab that follows a swipe by scaling and shifting vertically, on top of the color
 * transition from its parent. While entering, it grows from minScale to full size and moves up
 * toward its rest offset. While leaving, it shrinks and moves down by translationRange. When the
 * swipe settles, the text is bold sans-serif at 22sp if selected or 18sp if not.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.dratavan.selnerex.ui.widget.magicindicator.navigator.title.ColorTransitionTitleView;

public class ScalePagerTitleView extends ColorTransitionTitleView {

    private float minScale = 0.75f;

    /**
     * Vertical shift in pixels at full leave; the default 0 keeps the tab at a constant 1px
     * offset.
     */
    private float translationRange = 0f;

    public ScalePagerTitleView(Context context, boolean isVideo, float translationRange) {
        this(context,isVideo);
        this.translationRange = translationRange;
    }

    public ScalePagerTitleView(Context context,boolean isVideo) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizes follow the user's font scale.
        setTextSize(2,18);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        setTextSize(2,22);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear grow with progress: with minScale 0.75 and enterPercent 0.5, the scale is 0.75 +
        // 0.25 * 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
        // With translationRange 10 and enterPercent 0.5, the offset is 1 + 0.5 * 10 = 6px,
        // reaching 1px at full entry.
        setTranslationY(1.0f + (1.0f - enterPercent) * translationRange);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0.5 with minScale 0.75 gives 1 - 0.25 * 0.5 = 0.875.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
        // With translationRange 10 and leavePercent 0.5, the offset is 1 + 10 * 0.5 = 6px,
        // reaching 11px when fully left.
        setTranslationY(1.0f + translationRange * leavePercent);
    }


    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // Takes effect from the next onEnter or onLeave call; the current scale is not changed
        // here.
        this.minScale = minScale;
    }
}
