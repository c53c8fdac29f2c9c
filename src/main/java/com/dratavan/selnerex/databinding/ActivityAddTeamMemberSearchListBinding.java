/*
 * Abstract data binding exposing a submit button, search and clear icons, a list, a text input and
 * a text view as public final fields, filled by a generated subclass that also applies a shared
 * click listener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAddTeamMemberSearchListBinding extends ViewDataBinding {
  public final Button submitButton;

  public final ImageView searchIcon;

  public final ImageView clearIcon;

  public final RecyclerView memberList;

  public final EditText searchEdit;

  public final TextView emptyText;

  /**
   * Set by the subclass and applied to its clickable views when bindings run.
   */
  protected View.OnClickListener clickListener;

  protected ActivityAddTeamMemberSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, View diver, ImageView searchIcon, ImageView clearIcon,
      RecyclerView memberList, EditText searchEdit, ImageView removeButton, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.memberList = memberList;
    this.searchEdit = searchEdit;
    this.emptyText = emptyText;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
