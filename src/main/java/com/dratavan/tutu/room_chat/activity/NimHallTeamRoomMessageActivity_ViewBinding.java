/*
 * Connects the activity's three ButterKnife fields to views looked up by id and clears them on
 * unbind; findRequiredView and findRequiredViewAsType throw when a view is missing or of the wrong
 * type, naming the field in the message.
 */
package com.dratavan.tutu.room_chat.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.allo.R;

public class NimHallTeamRoomMessageActivity_ViewBinding implements Unbinder {
  private NimHallTeamRoomMessageActivity activity;

  @UiThread
  public NimHallTeamRoomMessageActivity_ViewBinding(NimHallTeamRoomMessageActivity activity,
      View source) {
    this.activity = activity;
    activity.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    activity.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NimHallTeamRoomMessageActivity activity = this.activity;
    // The reference is nulled on the first call, so a second unbind throws IllegalStateException
    // instead of clearing the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivSetting = null;
    activity.tvTitle = null;
    activity.rootView = null;
  }
}
