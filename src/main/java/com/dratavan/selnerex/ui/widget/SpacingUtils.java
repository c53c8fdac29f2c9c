/*
 * Adds a fixed gap to the right of every item in a RecyclerView.
 */
package com.dratavan.selnerex.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class SpacingUtils {

    public static void addRightSpacing(RecyclerView recyclerView, float spacing) {
        // The dp value is converted to pixels once, when the decoration is added. Each call adds
        // another decoration, and RecyclerView sums the offsets of all of them.
        final int space = DensityUtils.dip2px(recyclerView.getContext(), spacing);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, space, 0);
            }
        });
    }
}
