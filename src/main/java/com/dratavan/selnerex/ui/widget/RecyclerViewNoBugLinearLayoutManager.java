package com.dratavan.selnerex.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_library.utils.log.MLog;

/**
 * A vertical list that survives a data change racing its layout: the inconsistency RecyclerView then
 * reports is logged instead of crashing the screen, and predictive animations are off.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            MLog.error("RecyclerViewNoBugLinearLayoutManager", "inconsistent data while laying out: " + e);
        }
    }
}
