/*
 * Binds AuthSettingActivity's avatar image, name text and permission container to the views with
 * matching ids in the given root view. unbind releases them again by nulling each field.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;

public class AuthSettingActivity_ViewBinding implements Unbinder {
  private AuthSettingActivity target;

  @UiThread
  public AuthSettingActivity_ViewBinding(AuthSettingActivity target, View source) {
    this.target = target;

    // Each view must exist with the stated type, or the lookup fails with a message naming that
    // field.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mLlAuthGroup = Utils.findRequiredViewAsType(source, R.id.ll_auth_group, "field 'mLlAuthGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSettingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.tvName = null;
    target.mLlAuthGroup = null;
  }
}
