/*
 * Abstract data-binding base for a dialog layout that keeps final references to two SuperTextView
 * views and a content TextView, and leaves storing of a click listener to a concrete subclass
 * through setClickListener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

public abstract class DialogKeyDeficiencyBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvFirst;

  @NonNull
  public final SuperTextView stvSecond;

  @NonNull
  public final TextView tvContent;

  /**
   * Protected, so a subclass implementing setClickListener can keep the listener here.
   */
  protected View.OnClickListener clickListener;

  protected DialogKeyDeficiencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvFirst, SuperTextView stvSecond, TextView tvContent, TextView tvExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvFirst = stvFirst;
    this.stvSecond = stvSecond;
    this.tvContent = tvContent;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
