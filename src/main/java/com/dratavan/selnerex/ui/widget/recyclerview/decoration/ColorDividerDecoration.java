/*
 * Sets per-item offsets in getItemOffsets and, when a colour and a vertical gap are given, paints
 * the gap above each child in onDraw. Offsets depend on the layout manager. A horizontal
 * LinearLayoutManager gets gaps only along the row. Anything else is treated as a grid of
 * spanCount columns (1 for a plain list), which splits horizontalSpace so every column keeps an
 * equal width.
 */
package com.dratavan.selnerex.ui.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between a list's or grid's items, horizontalSpace between columns and verticalSpace between
 * rows (also at the edges when includeEdge), painted in the given colour (0 leaves them clear);
 * paddingLeft/paddingRight inset the painted row dividers.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int color;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;
    private final int paddingLeft;
    private final int paddingRight;

    public ColorDividerDecoration(int color, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this(color, horizontalSpace, verticalSpace, includeEdge, 0, 0);
    }

    public ColorDividerDecoration(int color, int horizontalSpace, int verticalSpace, boolean includeEdge,
                                  int paddingLeft, int paddingRight) {
        this.color = color;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Negative for a view no longer in the adapter; its offsets are left unset.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        boolean horizontalList = false;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager is checked first because it extends LinearLayoutManager, so a grid,
        // even a horizontal one, goes through the column maths below.
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof LinearLayoutManager) {
            horizontalList = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        }
        if (horizontalList) {
            outRect.left = position == 0 ? (includeEdge ? horizontalSpace : 0) : horizontalSpace;
            outRect.right = includeEdge && position == state.getItemCount() - 1 ? horizontalSpace : 0;
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Each column's left and right shares of horizontalSpace are fixed so every gap is
            // equal. With spanCount 3 and space 30, columns 0, 1 and 2 get lefts of 30, 20 and 10
            // and rights of 10, 20 and 30, so both edges and the inner gaps are 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            outRect.top = position < spanCount ? verticalSpace : 0;
            outRect.bottom = verticalSpace;
        } else {
            // Without edges the outer sides get 0: with spanCount 3 and space 30, the lefts are 0,
            // 10 and 20 and the rights are 20, 10 and 0.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            outRect.top = position >= spanCount ? verticalSpace : 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is the no-paint case that SpaceItemDecoration passes.
        if (color == 0 || verticalSpace <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < spanCount && !includeEdge) {
                continue;
            }
            // The band fills the top offset, from verticalSpace above the child's top down to it,
            // inset by paddingLeft and paddingRight. The first row has no top gap without
            // includeEdge, hence the skip above.
            int bottom = child.getTop();
            canvas.drawRect(child.getLeft() + paddingLeft, bottom - verticalSpace,
                    child.getRight() - paddingRight, bottom, paint);
        }
    }
}
