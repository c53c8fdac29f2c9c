package com.dratavan.selnerex.ui.widget.recyclerview.decoration;

/**
 * Clear gaps between a list's or grid's items: ColorDividerDecoration with nothing painted.
 */
public class SpaceItemDecoration extends ColorDividerDecoration {

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        super(0, horizontalSpace, verticalSpace, includeEdge);
    }

    public SpaceItemDecoration(int color, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        super(color, horizontalSpace, verticalSpace, includeEdge);
    }
}
