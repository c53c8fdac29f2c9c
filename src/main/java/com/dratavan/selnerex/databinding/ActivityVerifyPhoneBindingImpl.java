/*
 * Connects the verification form's views to this binding, which has no data variables of its own.
 * The constructor finds the views in an 11-slot array, wraps slot 2 in a ViewStubProxy and links
 * the proxy back to this binding. Each executeBindings pass clears the dirty flags and, once the
 * stub has inflated, runs the pending bindings of the stub's own binding.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityVerifyPhoneBindingImpl extends ActivityVerifyPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at all ones, and the constructor's invalidateAll replaces it with 2 before any pass.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // title_bar resolves through the imported R class; the other ids go through
    // com.dratavan.selnerex.R.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.vs_phone_country, 2);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.v_divider_one, 3);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_code_country, 4);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.et_phone, 5);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.et_code, 6);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_code_delete, 7);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.btn_get_code, 8);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.btn_regist, 9);
    sViewsWithIds.put(com.dratavan.selnerex.R.id.text, 10);
  }

  public ActivityVerifyPhoneBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  /**
   * The casts follow the base constructor's parameter list, not the slot numbers; for example,
   * slot 8, the get-code button, comes first.
   */
  private ActivityVerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (Button) bindings[9]
        , (EditText) bindings[5]
        , (EditText) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[4]
        , (TitleBar) bindings[1]
        , (TextView) bindings[10]
        , (View) bindings[3]
        , new ViewStubProxy((ViewStub) bindings[2])
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the proxy to this binding before any pass, so the stub's binding can be driven from
    // executeBindings below.
    this.countryStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // getBinding is null until the stub inflates, so no pass touches it before then.
    if (this.countryStub.getBinding() != null) {
      executeBindingsOn(this.countryStub.getBinding());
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
    boolean variableSet = true;
    // Only id 16 is accepted; any other id reports false, telling the caller this layout has no
    // such variable.
    if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count passed to super is 0), so no field change can
    // mark this binding dirty.
    return false;
  }

  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
  }
}
