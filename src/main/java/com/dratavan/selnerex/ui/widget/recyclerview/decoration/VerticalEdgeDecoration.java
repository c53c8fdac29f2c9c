package com.dratavan.selnerex.ui.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list's gap of the given size between items, and also before the first and after the last
 * when asked.
 */
public class VerticalEdgeDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeFirst;
    private final boolean includeLast;

    public VerticalEdgeDecoration(int space, boolean includeFirst, boolean includeLast) {
        this.space = space;
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        outRect.top = position > 0 || includeFirst ? space : 0;
        outRect.bottom = includeLast && position == state.getItemCount() - 1 ? space : 0;
    }
}
