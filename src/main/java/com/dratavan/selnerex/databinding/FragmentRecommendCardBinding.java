/*
 * Abstract binding base for a layout holding a RefreshRecyclerView. The constructor hands only the
 * component, the root and the field count to ViewDataBinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.list.RefreshRecyclerView;

public abstract class FragmentRecommendCardBinding extends ViewDataBinding {
  protected FragmentRecommendCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshRecyclerView refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
