/*
 * Looks up the fragment's task list and refresh layout by id when constructed, throwing if either
 * is missing or of the wrong type, and nulls both fields on unbind.
 */
package com.dratavan.selnerex.radish.task.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;

public class TaskCenterFragment_ViewBinding implements Unbinder {
    private TaskCenterFragment fragment;

    @UiThread
    public TaskCenterFragment_ViewBinding(TaskCenterFragment fragment, View view) {
        this.fragment = fragment;
        fragment.rvTaskList = Utils.findRequiredViewAsType(view, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
        fragment.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCenterFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored fragment is cleared first, so a second unbind throws instead of running
        // again.
        this.fragment = null;

        target.rvTaskList = null;
        target.swipeRefresh = null;
    }
}
