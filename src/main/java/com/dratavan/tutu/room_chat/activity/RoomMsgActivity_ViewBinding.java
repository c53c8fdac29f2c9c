/*
 * Connects RoomMsgActivity's fields to the views of a layout and routes taps on root_view to
 * onViewClicked. The constructor looks up four required views and sets a debouncing click
 * listener. unbind reverses this once, clearing the fields and the listener.
 */
package com.dratavan.tutu.room_chat.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavan.allo.R;

public class RoomMsgActivity_ViewBinding implements Unbinder {
  private RoomMsgActivity target;

  private View rootView;

  @UiThread
  public RoomMsgActivity_ViewBinding(RoomMsgActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source. The quoted text names the field in
    // that error.
    target.v_dialog_top = Utils.findRequiredView(source, R.id.v_dialog_top, "field 'v_dialog_top'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    rootView = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMsgActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_dialog_top = null;
    target.content = null;
    target.viewIndicator = null;
    target.viewpager = null;

    // The listener is removed so the view no longer refers back to the activity after unbinding.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
