/*
 * Finds the four views of the team edit screen by id under the given root and stores each in the
 * matching field of the activity; unbind clears those fields again. Every lookup is required, so a
 * missing id or a view of the wrong type fails here rather than later.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.LimitEditText;

public class TeamEditActivity_ViewBinding implements Unbinder {
  private TeamEditActivity target;

  @UiThread
  public TeamEditActivity_ViewBinding(TeamEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", LimitEditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamEditActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etContent = null;
    target.tvLimit = null;
    target.ivClearText = null;
  }
}
