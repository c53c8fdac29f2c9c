/*
 * Declares the views of a form with title and description text fields, their count labels and a
 * confirm text view, all filled once by the constructor from views a subclass supplies.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityRoomTitleEditBinding extends ViewDataBinding {
  public final EditText etDesc;
  public final EditText etTitle;
  public final TextView tvConfirm;
  public final TextView tvDescCount;
  public final TextView tvTitleCount;

  /**
   * etDesc comes before etTitle, so a subclass must pass the description field first; swapping two
   * EditText arguments would still compile. titleBar is accepted but not kept in a field.
   */
  protected ActivityRoomTitleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDesc, EditText etTitle, TitleBar titleBar, TextView tvConfirm,
      TextView tvDescCount, TextView tvTitleCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.tvConfirm = tvConfirm;
    this.tvDescCount = tvDescCount;
    this.tvTitleCount = tvTitleCount;
  }

  /**
   * ActivityRoomTitleEditBindingImpl routes variable id 16 here through setVariable.
   */
  public abstract void setOnClickHandler(View.OnClickListener onClickHandler);
}
