/*
 * Connects HallNameSettingActivity's name editor and routes clicks on the clear button to
 * onViewClicked, then undoes both in unbind. The clear button is kept in a field so that unbind
 * can remove its listener.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.LimitEditText;

public class HallNameSettingActivity_ViewBinding implements Unbinder {
  private HallNameSettingActivity target;

  private View editClearView;

  @UiThread
  public HallNameSettingActivity_ViewBinding(final HallNameSettingActivity target, View source) {
    this.target = target;

    View view;
    target.etHallName = Utils.findRequiredViewAsType(source, R.id.et_hall_name, "field 'etHallName'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_clear, "method 'onViewClicked'");
    editClearView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HallNameSettingActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHallName = null;

    editClearView.setOnClickListener(null);
    editClearView = null;
  }
}
