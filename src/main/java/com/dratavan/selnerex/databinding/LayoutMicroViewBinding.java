/*
 * Abstract holder for a micro view layout. It keeps a root RelativeLayout, a frame container, a
 * cover image, a RecyclerView, an SVGA animation view, two texts and a divider. It also holds a
 * RoomInfo variable that subclasses set through setRoom.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public abstract class LayoutMicroViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final View viewDivider;

  /**
   * Written by a subclass's setRoom; this class offers no getter for it.
   */
  @Nullable
  protected RoomInfo room;

  protected LayoutMicroViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, LinearLayout layoutExtra, FrameLayout frameContainer,
      ImageView ivCover, RecyclerView recyclerView, SVGAImageView svgaView, TextView tvOne,
      TextView tvTwo, TextView tvThree, View viewDivider, View viewExtra) {
    // Each kept view is assigned once to a final field marked NonNull, so a subclass must pass
    // found views for these arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.frameContainer = frameContainer;
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
    this.svgaView = svgaView;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.viewDivider = viewDivider;
  }

  public abstract void setRoom(@Nullable RoomInfo room);
}
