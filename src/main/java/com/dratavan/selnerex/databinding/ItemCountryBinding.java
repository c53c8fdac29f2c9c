/*
 * Declares two text views and the nullable CountryInfo of a country row for a generated data
 * binding subclass.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public abstract class ItemCountryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @Nullable
  protected CountryInfo country;

  /**
   * Views arrive by position from the subclass, which must pass them in this order.
   */
  protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvExtra, View viewExtra, TextView tvFirst, TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }
}
