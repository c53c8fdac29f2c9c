/*
 * Base type for a level-up dialog's data binding, holding references to its animation view,
 * confirm button, two side layouts and two text views; subclasses implement setSelectedPosition to
 * accept the selected position.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.selnerex.ui.widget.DABTextView;

public abstract class DialogLevelUpBinding extends ViewDataBinding {
  public final SVGAImageView svgaImage;

  public final Button confirmButton;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final DABTextView priceText;

  public final TextView titleText;

  /**
   * Boxed Integer, so it can be null when no position has been set.
   */
  protected Integer selectedPosition;

  protected DialogLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgaImage, Button confirmButton, RelativeLayout leftLayout,
      RelativeLayout rightLayout, RelativeLayout root, TextView name, DABTextView priceText,
      TextView titleText) {
    // Java requires the superclass constructor to run before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaImage = svgaImage;
    this.confirmButton = confirmButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  /**
   * The abstract base gives no behaviour, so each subclass decides how the value is stored and
   * shown.
   */
  public abstract void setSelectedPosition(Integer selectedPosition);
}
