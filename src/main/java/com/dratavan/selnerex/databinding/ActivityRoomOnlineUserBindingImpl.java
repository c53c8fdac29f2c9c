/*
 * Binds the online-user room layout, which has no variables. The static table tells mapBindings
 * which array slot each view with an id fills, and the private constructor passes those views to
 * the base class. The dirty flag only records that a rebind is pending: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_library.svga.SvgaView;

public class ActivityRoomOnlineUserBindingImpl extends ActivityRoomOnlineUserBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 1 to 5 of the array mapBindings fills; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_image, 1);
    sViewsWithIds.put(R.id.svga_image_view_bg, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 4);
    sViewsWithIds.put(R.id.fragment_container, 5);
  }

  private final RelativeLayout mRootView;
  /**
   * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityRoomOnlineUserBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the array size: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityRoomOnlineUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (FrameLayout) bindings[5]
        , (SvgaView) bindings[2]
        , (TitleBar) bindings[4]
        , (View) bindings[3]
    );
    this.mRootView = (RelativeLayout) bindings[0];
    // The root's tag is cleared once mapping has read it, and setRootTag then records this binding
    // on the root view.
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
