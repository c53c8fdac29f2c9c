/*
 * A RecyclerView item decoration that reserves groupHeight pixels above each row that starts a new
 * group and paints a header view there. It also paints one header pinned at the top for the group
 * of the first visible child. The SectionCallback supplies the group names, which decide where
 * groups start, and the header views, which drawHeader measures, lays out and draws onto the
 * canvas. The Builder gathers height, alignment and background before build().
 */
package com.dratavan.selnerex.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a list: the first row of each group gets its header above it, and the
 * current group's header sticks to the top.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final SectionCallback callback;
    private final int groupHeight;
    private final boolean alignLeft;
    private final int groupBackground;

    private SectionDecoration(Builder builder) {
        callback = builder.callback;
        groupHeight = builder.groupHeight;
        alignLeft = builder.alignLeft;
        groupBackground = builder.groupBackground;
    }

    /**
     * A row starts a group when it has a non-empty name that differs from the previous row's; rows
     * with empty names never start one and get no header.
     */
    private boolean isFirstInGroup(int position) {
        String name = callback.getGroupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !name.equals(callback.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            // The gap left above the row is where onDrawOver paints that row's header.
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Headers span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || TextUtils.isEmpty(callback.getGroupName(position))) {
                continue;
            }
            int top;
            // The first visible child's header is drawn even when that child is mid-group.
            if (i == 0) {
                // The top group's header sticks, pushed up by the next group's header.
                top = 0;
                View next = parent.getChildAt(1);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition)) {
                        // With groupHeight 40 and the next group's row top at 60, the next header
                        // starts at 20. The pinned header is then drawn at min(0, 60 - 80) = -20,
                        // touching the next header as it slides up; with the next row at 80 or
                        // lower, it stays at 0.
                        top = Math.min(0, next.getTop() - 2 * groupHeight);
                    }
                }
            } else if (isFirstInGroup(position)) {
                // Other children that start a group draw their header in the gap that
                // getItemOffsets left above them.
                top = child.getTop() - groupHeight;
            } else {
                continue;
            }
            drawHeader(c, callback.getGroupView(position), left, right, top);
        }
    }

    private void drawHeader(Canvas c, View header, int left, int right, int top) {
        header.setBackgroundColor(groupBackground);
        header.setTextAlignment(alignLeft ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_CENTER);
        // The header is measured and laid out here by hand to exactly the inner width and
        // groupHeight, at y 0; the canvas translation below moves it to top.
        header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        header.layout(left, 0, right, groupHeight);
        // save and restore keep the translation from shifting whatever is drawn afterwards.
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final SectionCallback callback;
        private int groupHeight;
        private boolean alignLeft;
        private int groupBackground;

        private Builder(SectionCallback callback) {
            this.callback = callback;
        }

        /**
         * Height, alignment and background stay 0, false and 0 until set; a height of 0 leaves no
         * gap and gives zero-high headers, and color 0 is transparent.
         */
        public static Builder init(SectionCallback callback) {
            return new Builder(callback);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setAlignLeft(boolean alignLeft) {
            this.alignLeft = alignLeft;
            return this;
        }

        public Builder setGroupBackground(int groupBackground) {
            this.groupBackground = groupBackground;
            return this;
        }

        public SectionDecoration build() {
            return new SectionDecoration(this);
        }
    }
}
