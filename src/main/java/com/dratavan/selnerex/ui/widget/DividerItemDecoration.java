/*
 * Draws solid-colour dividers between RecyclerView items. getItemOffsets reserves a gap after each
 * item, and onDraw paints a bar of the same size into that gap: below each item in a vertical
 * list, or to its right in a horizontal one. The size is given in dp and converted to pixels once,
 * in the constructor.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be RecyclerView.VERTICAL or HORIZONTAL; the constructor rejects any other value.
     */
    private int orientation = RecyclerView.VERTICAL;

    /**
     * Holds pixels after construction, not the dp value passed in.
     */
    private int dividerSize = 1;
    private Paint dividerPaint;

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int colorResId) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // Checked before any resources are read, so a bad orientation throws
        // IllegalArgumentException with a localized message.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException(BasicConfig.INSTANCE.getString(R.string.enter_correct_parameter));
        }
        // Converts dp to pixels and truncates; for example, 1 dp on a 2.75x screen gives 2.75 and
        // then 2 px.
        this.dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerSize,
                context.getResources().getDisplayMetrics());

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(colorResId));
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Uses the full padded height, so each bar covers the list's inner height.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts just past the child's right margin, which matches the gap reserved in
            // getItemOffsets for horizontal lists.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts just below the child's bottom margin, inside the gap reserved for vertical
            // lists.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves dividerSize after every item, the last included. For example, 1 gives a 1 dp
        // gap under each row.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A vertical list stacks items top to bottom, so its dividers are horizontal bars.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }
}
