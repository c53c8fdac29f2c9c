/*
 * Abstract binding for a prize list item: it keeps the image and text views that a subclass passes
 * in after inflating the layout, and the PrizeInfo that the subclass binds into them.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public abstract class ListItemPriceBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final TextView textView;

  /**
   * Holds the last PrizeInfo given to the subclass setter; null is allowed.
   */
  protected PrizeInfo mInfo;

  protected ListItemPriceBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout image, ImageView imageView, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
