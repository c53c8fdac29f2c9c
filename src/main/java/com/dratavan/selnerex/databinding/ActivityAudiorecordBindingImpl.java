/*
 * Binds the audio-record screen: the static id table tells mapBindings which slot of an 11-entry
 * array each view with an id fills, the private constructor casts those slots into the
 * superclass's view fields, and the root RelativeLayout comes from slot 0. The layout has no
 * variables or observed fields, so mDirtyFlags is the only state: invalidateAll sets it and
 * requests a rebind, and executeBindings just clears it.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ActivityAudiorecordBindingImpl extends ActivityAudiorecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Every bit starts set, so hasPendingBindings reports true until the first executeBindings pass.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 1 to 10 come from these ids; with the root at slot 0 that makes the 11 slots requested
    // by the public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_back, 1);
    sViewsWithIds.put(R.id.tv_record_tips_one, 2);
    sViewsWithIds.put(R.id.ll_record, 3);
    sViewsWithIds.put(R.id.tv_state, 4);
    sViewsWithIds.put(R.id.tv_chronometer, 5);
    sViewsWithIds.put(R.id.fl_record, 6);
    sViewsWithIds.put(R.id.iv_record, 7);
    sViewsWithIds.put(R.id.iv_record_save, 8);
    sViewsWithIds.put(R.id.iv_try_listen, 9);
    sViewsWithIds.put(R.id.iv_retry_record, 10);
  }

  public ActivityAudiorecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityAudiorecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the count of observed local fields; each cast must match the view type found at that
    // slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[10]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[3]
        , (Chronometer) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's binding tag is cleared first, then setRootTag attaches this binding to the root
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and stores nothing, as the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
