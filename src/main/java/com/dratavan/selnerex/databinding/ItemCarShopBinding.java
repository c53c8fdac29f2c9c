/*
 * Declares the view handles and the two bound values of a car shop row, a CarInfo and a selected
 * flag; ItemCarShopBindingImpl supplies the views and implements setCarSelected.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

public abstract class ItemCarShopBinding extends ViewDataBinding {
  public final ImageView carBadge;
  public final ImageView carImage;
  public final RelativeLayout carContainer;
  public final SuperTextView carTag;
  public final TextView carName;
  /**
   * Boxed, so it can hold null as well as true and false; setCarSelected sets it.
   */
  protected Boolean selected;

  protected CarInfo carInfo;

  /**
   * Views arrive by position from the subclass's casts of the bindings array.
   */
  protected ItemCarShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView carBadge, ImageView carImage, RelativeLayout carContainer,
      RelativeLayout relativeLayout, SuperTextView carTag, TextView carName,
      SuperTextView stvCarPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carBadge = carBadge;
    this.carImage = carImage;
    this.carContainer = carContainer;
    this.carTag = carTag;
    this.carName = carName;
  }

  public abstract void setCarSelected(Boolean selected);
}
