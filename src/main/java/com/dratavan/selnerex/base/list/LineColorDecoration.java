/*
 * Draws a solid-colour divider under RecyclerView items. getItemOffsets reserves divider pixels
 * beneath each item that qualifies, and onDraw paints the colour into that gap between the left
 * and right paddings. Both use the same skip rule: items before startPos, and the last adapter
 * item when needBottom is false.
 */
package com.dratavan.selnerex.base.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class LineColorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Line height in raw pixels; unlike the paddings, it is not converted from dp.
     */
    private int divider = 1;
    private Drawable drawable;
    private Context context;
    private int leftPadding;
    private int rightPadding;
    private int startPos;
    private boolean needBottom;


    /**
     * @param startPos      从哪个view开始画
     * @param divider       line 高度
     * @param colorId       line 颜色
     * @param leftPadding   左边padding
     * @param rightPadding  右边padding
     * @param needBottom    是否在最后一个view底部画一条线
     */
    public LineColorDecoration(Context context, int startPos, int divider, int colorId, int leftPadding, int rightPadding, boolean needBottom) {
        this.context = context;
        this.divider = divider;
        this.drawable = new ColorDrawable(context.getResources().getColor(colorId));
        // Paddings are given in dp and stored in pixels.
        this.leftPadding = DensityUtils.dip2px(context, leftPadding);
        this.rightPadding = DensityUtils.dip2px(context, rightPadding);
        this.startPos = startPos;
        this.needBottom = needBottom;
    }

    public LineColorDecoration(Context context, int colorId, int leftPadding, int rightPadding, boolean needBottom) {
        // Defaults to starting at the first item with a 1 px line.
        this(context, 0, 1, colorId, leftPadding, rightPadding, needBottom);
    }

    public LineColorDecoration(Context context, int colorId, int leftPadding, int rightPadding) {
        this(context, 0, 1, colorId, leftPadding, rightPadding, true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取当前view下标
        int pos = parent.getChildAdapterPosition(view);
        // 如果小于开始下标不加height
        int height = pos < startPos || (!needBottom && pos == parent.getAdapter().getItemCount() - 1) ? 0 : divider;
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (drawable == null) {
            return;
        }
        int left = leftPadding;
        // The line spans the parent width minus both paddings.
        int right = parent.getWidth() - rightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewAdapterPosition();
            // 如果小于开始下标 和 是最后一个不进行画
            if (position < startPos || (!needBottom && position == parent.getAdapter().getItemCount() - 1)) {
                continue;
            }
            // The line fills the gap reserved just below the child's bottom edge.
            int top = child.getBottom();
            int bottom = top + divider;
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }
}
