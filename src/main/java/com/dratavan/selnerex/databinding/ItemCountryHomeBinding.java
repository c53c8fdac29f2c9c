/*
 * Declares the flag image and name text of a home country row, along with the CountryInfo that
 * ItemCountryHomeBindingImpl binds into them.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public abstract class ItemCountryHomeBinding extends ViewDataBinding {
  public final ImageView flagImage;

  public final TextView nameText;

  /**
   * setCountryInfo in the subclass sets it and executeBindings reads it; it may be null.
   */
  protected CountryInfo countryInfo;

  protected ItemCountryHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.nameText = nameText;
  }
}
