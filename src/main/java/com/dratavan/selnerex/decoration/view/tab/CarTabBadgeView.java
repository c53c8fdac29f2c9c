/*
 * Tab title view pairing a ColorTitleView with a small badge view that starts hidden. Every
 * IPagerTitleView callback and style setter forwards to the inner title view, so selection colors
 * and scaling come from it. The badge is never shown by this class; callers reach it by its id.
 */
package com.dratavan.selnerex.decoration.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerTitleView;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.title.ColorTitleView;

public class CarTabBadgeView extends RelativeLayout implements IPagerTitleView {


    private ColorTitleView indicator;
    private View badge;

    public CarTabBadgeView(Context context) {
        this(context, null);
    }

    public CarTabBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarTabBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The badge is added first, so it draws beneath the title. Its ALIGN_RIGHT rule names
     * car_indicator before that id is assigned, which works because RelativeLayout resolves rules
     * at layout time. The size 20 and the margin 10 are raw pixels, not dp.
     */
    private void initViews(Context context) {
        indicator = new ColorTitleView(context);
        badge = new View(context);
        badge.setBackground(context.getResources().getDrawable(R.drawable.bg_car_tab_badge));
        LayoutParams layoutParams = new LayoutParams(20, 20);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.car_indicator);
        layoutParams.leftMargin = 10;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        badge.setLayoutParams(layoutParams);
        badge.setId(R.id.car_badge);
        badge.setVisibility(GONE);
        addView(badge);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        indicator.setLayoutParams(layoutParams2);
        indicator.setId(R.id.car_indicator);
        addView(indicator);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        indicator.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        indicator.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        indicator.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    public void setMinScale(float f) {
        indicator.setMinScale(f);
    }

    public void setNormalColor(int i) {
        indicator.setNormalColor(i);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        indicator.onSelected(index, totalCount);
    }


    public void setSelectedColor(int i) {
        indicator.setSelectedColor(i);
    }

    public void setText(String str) {
        indicator.setText(str);
    }

    public void setTextSize(float f) {
        indicator.setTextSize(f);
    }

    /**
     * Passes both the unit and the size to the inner view; CarTabAdapter calls this with (2, 17).
     */
    public void setTextSizeAt(int at, float f) {
        indicator.setTextSize(at, f);
    }
}
