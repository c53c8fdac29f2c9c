/*
 * Abstract base for a unique id list item binding. It holds the item's button and three text views
 * as final fields, plus a bindable UniqueId that the subclass sets in setUniqueId and reads when
 * binding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.unique_id.UniqueId;

public abstract class ItemUniqueIdBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvButton;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Protected so the subclass can write it in its setter and read it in executeBindings; it starts
   * as null.
   */
  @Bindable
  protected UniqueId mUniqueId;

  protected ItemUniqueIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvButton, TextView tvFirst, TextView tvSecond, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvButton = stvButton;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }
}
