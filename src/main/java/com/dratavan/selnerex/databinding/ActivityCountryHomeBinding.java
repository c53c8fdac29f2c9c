/*
 * Exposes the side letter bar, the search field and two lists of a country-picker screen, taken
 * from the views the subclass passes to the constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.azlist.AZSideBarView;

public abstract class ActivityCountryHomeBinding extends ViewDataBinding {

  @NonNull
  public final AZSideBarView sideBar;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final RecyclerView contactList;
  @NonNull
  public final RecyclerView letterList;

  /**
   * The LinearLayout and TitleBar arguments are accepted, but only the four views assigned below
   * become fields.
   */
  protected ActivityCountryHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AZSideBarView sideBar, EditText searchInput, LinearLayout usualFriendLayout,
      RecyclerView contactList, RecyclerView letterList, TitleBar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sideBar = sideBar;
    this.searchInput = searchInput;
    this.contactList = contactList;
    this.letterList = letterList;
  }
}
