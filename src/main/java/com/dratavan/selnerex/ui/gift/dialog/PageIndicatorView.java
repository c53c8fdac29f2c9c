/*
 * A horizontal row of dot views that shows which page of the gift grid is current. setPageCount
 * builds one dot per page and marks the first one selected. After that, setSelectedPage or
 * setDifSelectedPage moves the selection. All dots are held in the dots list, which both selection
 * methods walk. Sizes start in dp and are converted to pixels once, in init.
 */
package com.dratavan.selnerex.ui.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page indicator view for gift grid pagination on the gift dialog.
 */
public class PageIndicatorView extends LinearLayout {

    /**
     * The default sizes below are in dp; init overwrites each one with its pixel value.
     */
    private Context context = null;
    private int dotSize = 6;
    private int height = 2;
    private double spacing = 5;
    private List<View> dots = null;
    private int selectedRes = R.drawable.shape_indicator_present_visible;
    private int noSelectRes = R.drawable.shape_indicator_present_invisible;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.init(context);
    }

    @SuppressWarnings("SameParameterValue")
    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Each dp size is converted only once, here. Values passed later to setDotSize or
        // setHeight are stored as given, with no conversion.
        this.dotSize = DensityUtils.dp2px(context, this.dotSize);
        this.height = DensityUtils.dp2px(context, this.height);
        this.spacing = DensityUtils.dp2px(context, (float) this.spacing);
    }

    public void setDifSelectedPage(int page) {
        // Must follow setPageCount, because dots stays null until then. A page outside 0..size-1
        // leaves every dot unselected.
        for (int i = 0; i < this.dots.size(); i++) {
            if (i == page) {
                // The selected dot gets a dotSize-by-height bar with margins. The other dots
                // become height-by-height squares with no margins, so the selected one stands out
                // by its shape as well as its drawable.
                LinearLayout.LayoutParams param = new LayoutParams(this.dotSize, this.height);
                param.setMargins((int) this.spacing, (int) this.spacing, (int) this.spacing, (int) this.spacing);
                this.dots.get(i).setLayoutParams(param);
                this.dots.get(i).setBackgroundResource(this.selectedRes);
            } else {
                LayoutParams param = new LayoutParams(this.height, this.height);
                this.dots.get(i).setLayoutParams(param);
                this.dots.get(i).setBackgroundResource(this.noSelectRes);
            }
        }
    }

    public void setDotSize(int size) {
        // Takes effect at the next setPageCount or setDifSelectedPage.
        this.dotSize = size;
    }

    public void setHeight(int size) {
        this.height = size;
    }

    public void setNoSelectRes(int res) {
        this.noSelectRes = res;
    }

    public void setSelectRes(int res) {
        this.selectedRes = res;
    }

    //两种情况一种无差距一种有差距
    public void setSelectedPage(int page) {
        //空心点与实心点大小一致，不做修改
        for (int i = 0; i < this.dots.size(); i++) {
            if (i == page) {
                this.dots.get(i).setBackgroundResource(this.selectedRes);
            } else {
                this.dots.get(i).setBackgroundResource(this.noSelectRes);
            }
        }
    }

    public void setPageCount(int size) {
        if (this.dots == null) {
            // The list is kept and cleared on later calls, so calling again with a new size
            // rebuilds the whole row.
            this.dots = new ArrayList();
        } else {
            this.dots.clear();
        }

        removeAllViews();
        // One LayoutParams object is shared by every dot, so all the dots start at the same size
        // and spacing.
        LinearLayout.LayoutParams params = new LayoutParams(dotSize, height);
        params.setMargins((int) spacing, (int) spacing, (int) spacing, (int) spacing);
        for (int i = 0; i < size; i++) {
            View dot = new View(this.context);
            dot.setBackgroundResource(noSelectRes);
            addView(dot, params);
            this.dots.add(dot);
        }
        // A size of 0 leaves the row empty and nothing selected.
        if (this.dots.size() > 0) {
            this.dots.get(0).setBackgroundResource(selectedRes);
        }
    }
}
