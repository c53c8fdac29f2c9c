// Stand-in for sticky-layoutmanager (com.jay.widget.StickyHeadersLinearLayoutManager): a linear
// layout manager that keeps the current section's header row drawn at the top while its rows
// scroll under it.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {
    /**
     * Draws the header only in a vertical layout and only while that header row is still attached
     * as a child, pinned at the top without being pushed; the library keeps its own header view
     * for either orientation and pushes it aside as the next header arrives.
     */
    private final RecyclerView.ItemDecoration pinned = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (!(adapter instanceof StickyHeaders) || parent.getChildCount() == 0 || getOrientation() != VERTICAL) {
                return;
            }
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            if (position == RecyclerView.NO_POSITION || first.getTop() >= 0) {
                return;
            }
            int header = position;
            while (header >= 0 && !((StickyHeaders) adapter).isStickyHeader(header)) {
                header--;
            }
            if (header < 0) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == header) {
                    int save = c.save();
                    c.translate(child.getLeft(), 0);
                    child.draw(c);
                    c.restoreToCount(save);
                    return;
                }
            }
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public StickyHeadersLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(pinned);
        view.addItemDecoration(pinned);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(pinned);
        super.onDetachedFromWindow(view, recycler);
    }
}
