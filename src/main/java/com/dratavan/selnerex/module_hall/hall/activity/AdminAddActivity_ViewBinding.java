/*
 * Binds AdminAddActivity's three view fields to the views with matching ids in the given root view
 * and releases them again. The constructor fills the fields, and unbind sets them back to null.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;

public class AdminAddActivity_ViewBinding implements Unbinder {
  private AdminAddActivity target;

  @UiThread
  public AdminAddActivity_ViewBinding(AdminAddActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated type. The field-name text
    // identifies the failing binding.
    target.srlGroup = Utils.findRequiredViewAsType(source, R.id.srl_group, "field 'srlGroup'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminAddActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlGroup = null;
    target.recyclerView = null;
    target.tvCount = null;
  }
}
