/*
 * Exposes four views of a car list layout as non-null public final fields, filled once by the
 * generated subclass. The protected constructor takes the views in the slot order the subclass
 * chooses and assigns them.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutUserCarStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout container;

  protected LayoutUserCarStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recyclerView, TextView signatureText, TextView emptyText,
      RelativeLayout container) {
    // The subclass passes 0 here, since this layout registers no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.container = container;
  }
}
