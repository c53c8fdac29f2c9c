/*
 * Centered single-line title that switches between two text colors on select and deselect, and
 * scales between minScale and 1 while a page change runs. The navigator calls onEnter and onLeave
 * with a fraction from 0 to 1. The getContent methods report where the text lies, so an indicator
 * can be sized to it.
 */
package com.dratavan.selnerex.ui.widget.magicindicator.navigator.title;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.PagerTitleView;

public class ColorTitleView extends AppCompatTextView implements PagerTitleView {

    protected int selectedColor;
    protected int normalColor;
    private float minScale = 1.0f;

    public ColorTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
        // Grows from minScale at 0 to 1 at 1; with minScale 0.8 and enterPercent 0.5 the scale is
        // 0.8 + 0.2 × 0.5 = 0.9.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
        // Mirror of onEnter: shrinks from 1 at 0 to minScale at 1, so minScale 0.8 and
        // leavePercent 0.5 also give 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    /** The scale of a title that is not selected; 1 turns scaling off. */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Height comes from the font metrics, not the drawn glyphs, so it is the same for any text
        // in this paint; the result is measured from the view's own top.
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        // Adding getLeft puts the horizontal values in the parent's coordinates; left 100, width
        // 80 and text width 50 give 100 + 40 − 25 = 115, and getContentRight gives 165.
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // With height 40 and font height 20 this gives 10, and getContentBottom gives 30.
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
