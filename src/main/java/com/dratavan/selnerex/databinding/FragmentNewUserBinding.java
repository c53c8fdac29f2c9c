/*
 * Base data binding for a user list layout that exposes a RecyclerView and a SwipeRefreshLayout as
 * typed fields. The constructor forwards the binding component, root and field count to
 * ViewDataBinding and declares no binding variables.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.common.widget.StatusLayout;

public abstract class FragmentNewUserBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final SwipeRefreshLayout refreshLayout;

  protected FragmentNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, StatusLayout statusLayout, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }
}
