/*
 * Base binding for the splash layout. It exposes one ImageView under two public names, ivActivity
 * and activityImage, both set from the same constructor argument.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivity;
  public final ImageView activityImage;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityImage = ivActivity;
    this.ivActivity = ivActivity;
  }
}
