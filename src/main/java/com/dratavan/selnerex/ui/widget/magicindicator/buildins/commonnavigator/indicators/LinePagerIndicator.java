/*
 * Draws the underline of the selected tab. The navigator supplies each tab's PositionData through
 * onPositionDataProvide. Each onPageScrolled call then rebuilds lineRect by interpolating between
 * the current and next tab's edges, blends the colour when colours are set, and invalidates.
 * onDraw just paints lineRect. Setters other than setRoundRadius don't invalidate, so their effect
 * shows on the next scroll callback.
 */
package com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dratavan.selnerex.ui.widget.magicindicator.PositionDataUtils;
import com.dratavan.selnerex.ui.widget.magicindicator.common.ColorEvaluator;
import com.dratavan.selnerex.ui.widget.magicindicator.common.indicators.model.PositionData;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line under the selected tab that slides with the pager. Its width is the tab's
 * (MODE_MATCH_EDGE), the tab text's (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Overwritten by each scroll callback and read by onDraw; it stays empty until position data
     * and a scroll arrive.
     */
    private final RectF lineRect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private List<Integer> colors;
    private List<PositionData> positionDataList;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults of 3dp high and 10dp wide, converted to pixels with the screen density;
        // lineWidth matters only in MODE_EXACTLY.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // Colours cycle by page: with 3 colours and position 4 the blend runs from colours[1]
            // to colours[2]. Math.abs keeps the index non-negative.
            int current = colors.get(Math.abs(position) % colors.size());
            int next = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ColorEvaluator.evaluate(positionOffset, current, next));
        }
        PositionData current = PositionDataUtils.getExtrapolatedPositionData(positionDataList, position);
        PositionData next = PositionDataUtils.getExtrapolatedPositionData(positionDataList, position + 1);
        float currentLeft = leftOf(current);
        float currentRight = rightOf(current);
        float nextLeft = leftOf(next);
        float nextRight = rightOf(next);
        // Each edge moves linearly from the current tab to the next: a current left of 100 and a
        // next left of 200 at offset 0.25 give 125.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        // Measured up from the view's bottom, so yOffset lifts the line and lineHeight sets its
        // thickness.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    private float leftOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            // Centres a line of lineWidth on the tab and ignores xOffset: a tab at left 100 with
            // width 80 and lineWidth 20 spans 130 to 150.
            return data.left + (data.width() - lineWidth) / 2;
        }
        // xOffset pulls both ends inward, so the line is 2 × xOffset narrower than the tab or its
        // text.
        return (mode == MODE_WRAP_CONTENT ? data.contentLeft : data.left) + xOffset;
    }

    private float rightOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.left + (data.width() + lineWidth) / 2;
        }
        return (mode == MODE_WRAP_CONTENT ? data.contentRight : data.right) - xOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * The first colour applies at once, before any scroll blends them.
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }
}
