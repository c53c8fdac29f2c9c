/*
 * Base data binding for a message layout that exposes an icon and three text labels as typed
 * fields and holds one click listener. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding and keeps the four views, while the generated subclass
 * decides how the listener is applied.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMsgBinding extends ViewDataBinding {
  public final ImageView icon;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  /**
   * Subclasses write this in setOnClickHandler. FragmentMsgBindingImpl applies it to the icon and all three
   * labels.
   */
  protected View.OnClickListener clickListener;

  protected FragmentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView icon, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  public abstract void setOnClickHandler(View.OnClickListener clickListener);
}
