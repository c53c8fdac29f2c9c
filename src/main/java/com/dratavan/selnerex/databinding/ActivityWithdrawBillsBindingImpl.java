/*
 * Concrete binding that finds the layout's views once, at construction, and otherwise does almost
 * nothing: it has no variables, so setVariable stores nothing and executeBindings only clears the
 * dirty flags. The public constructor runs mapBindings over the root. The private constructor then
 * casts the resulting slots into the base class fields and its own root and content view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityWithdrawBillsBindingImpl extends ActivityWithdrawBillsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: title_bar to 2, fragment_container to 3,
        // iv_goto_top to 4. Slots 0 and 1 are not listed; the constructor reads them as the root
        // RelativeLayout and the content LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.fragment_container, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_goto_top, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;
    private final LinearLayout mContentView;

    public ActivityWithdrawBillsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawBillsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[3],
                (android.widget.ImageView) bindings[4],
                (com.dratavan.selnerex.base.TitleBar) bindings[2]);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContentView = (android.widget.LinearLayout) bindings[1];
        this.mContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
