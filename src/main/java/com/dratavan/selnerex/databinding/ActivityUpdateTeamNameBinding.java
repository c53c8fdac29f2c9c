/*
 * Holds the views of a team-name edit layout for the subclass that binds them. The constructor
 * takes an edit text, a coordinator root and a title bar, and keeps only the first two as fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityUpdateTeamNameBinding extends ViewDataBinding {
  public final EditText etTeamName;
  public final CoordinatorLayout rootLayout;

  protected ActivityUpdateTeamNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTeamName, CoordinatorLayout rootLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTeamName = etTeamName;
    this.rootLayout = rootLayout;
  }
}
