/*
 * Binds the WebView layout, which has no variables or expressions. The constructor takes the
 * WebView from slot 0 of a one-slot array, and the dirty-flag cycle only sets and clears a single
 * bit.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public class FragmentCommonWebViewBindingImpl extends FragmentCommonWebViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags;

    public FragmentCommonWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private FragmentCommonWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WebView) bindings[0]);
        // Starts with every bit set; invalidateAll then narrows it to 1, so a pending state exists
        // from construction until the first pass.
        this.mDirtyFlags = -1;
        // The WebView is slot 0, so it is also the root passed to setRootTag.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so no variable id is accepted.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Clearing the flag is the only effect, and it makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
