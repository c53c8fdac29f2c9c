/*
 * Abstract data binding for a screen with a list, a seek bar, a progress label and two included
 * layouts; it exposes those views as public final fields so callers reach them without lookups. A
 * generated subclass supplies the views from the inflated layout. The constructor registers both
 * included bindings as children, so their rebinds run through this binding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAddMusicListBinding extends ViewDataBinding {
  public final RelativeLayout contentLayout;
  public final ImageView arrowIcon;
  public final LayoutBgMusicEmptyBinding topBar;
  public final RelativeLayout footerLayout;
  public final RecyclerView listView;
  public final SeekBar seekBar;
  public final TextView progressText;
  public final LayoutTitleMusicBinding emptyView;

  protected ActivityAddMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBgMusicEmptyBinding topBar, ImageView headerIcon, RelativeLayout contentLayout,
      RelativeLayout headerLayout, ImageView arrowIcon, RelativeLayout footerLayout,
      RecyclerView listView, SeekBar seekBar, TextView progressText, LayoutTitleMusicBinding emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    // Makes this binding the container of the included binding, so a rebind that the child
    // requests is handled by this parent.
    this.setContainedBinding(this.topBar);
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.seekBar = seekBar;
    this.progressText = progressText;
    this.emptyView = emptyView;
    // Same registration for the second included binding.
    this.setContainedBinding(this.emptyView);
  }
}
