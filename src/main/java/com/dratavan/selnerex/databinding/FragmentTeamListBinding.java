/*
 * Holds the view handles of a team list screen. The refresh container is exposed under two fields,
 * swipeRefresh and refreshLayout, both set from the same constructor argument, so they name one
 * view.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentTeamListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  public final SwipeRefreshLayout refreshLayout;

  protected FragmentTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned from the same argument as swipeRefresh below; changing either assignment alone
    // would make the two fields point at different views.
    this.refreshLayout = swipeRefresh;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
