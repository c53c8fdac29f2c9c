/*
 * Butter Knife view binding for RecommendCardFragment. It assigns the refreshing list from the
 * fragment's view and sets it to null on unbind, which the fragment calls from onDestroyView.
 */
package com.dratavan.selnerex.avroom.recommendcard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;

public class RecommendCardFragment_ViewBinding implements Unbinder {
  private RecommendCardFragment target;

  @UiThread
  public RecommendCardFragment_ViewBinding(RecommendCardFragment target, View source) {
    this.target = target;

    // The list view is required; a missing id or wrong type throws at bind time.
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCardFragment target = this.target;
    // Guards against a second unbind, as target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
  }
}
