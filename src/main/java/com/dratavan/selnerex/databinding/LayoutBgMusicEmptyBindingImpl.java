/*
 * Empty-state binding that maps four view slots and passes them to the base in a fixed order; it
 * has no variables and no expressions. Construction clears the root layout's tag, registers the
 * binding on the root and calls invalidateAll, which sets the single flag bit and requests a
 * rebind. executeBindings only clears that flag, and setVariable reports true for every id without
 * keeping the value.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.selnerex.R;

public class LayoutBgMusicEmptyBindingImpl extends LayoutBgMusicEmptyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 (tv_tips_empty) is passed as tvContent and so becomes subtitleText. Slot 3
        // (tv_empty_option) is passed as tvTitle and so becomes titleText.
        sViewsWithIds.put(R.id.iv_empty_img, 1);
        sViewsWithIds.put(R.id.tv_tips_empty, 2);
        sViewsWithIds.put(R.id.tv_empty_option, 3);
    }
    /**
     * Starts with all bits set; invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutBgMusicEmptyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBgMusicEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // rootLayout is slot 0, the root, so this clears the root's binding tag before
        // setRootTag.
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and any value, without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings returns false afterwards; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
