/*
 * Binds the settings icon of HallTeamMessageActivity into ivSetting from the root view and nulls
 * it on unbind. A second unbind throws, because the stored target is already cleared.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;

public class HallTeamMessageActivity_ViewBinding implements Unbinder {
  private HallTeamMessageActivity target;

  @UiThread
  public HallTeamMessageActivity_ViewBinding(HallTeamMessageActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no iv_setting view or that view is not an ImageView.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallTeamMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
  }
}
