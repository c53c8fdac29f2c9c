/*
 * Builds the record screen binding from an inflated LinearLayout root. Five ids fill slots 1–5 of
 * a six-slot array. The constructor passes them to the base class, keeps slot 0 as the root and
 * schedules a first rebind. There are no variables or observable fields, so the binding state is
 * only a dirty word: invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class ActivityRadishRecordBindingImpl extends ActivityRadishRecordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Here R is com.dratavan.allo.R, so the selnerex ids are fully qualified. The five id lookups
        // fill slots 1–5, and the root at slot 0 makes 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_total_radish, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.fl_mi, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.mi_radish_record, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.vp_radish_record, 5);
    }

    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityRadishRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        sIncludes, sViewsWithIds));
    }

    private ActivityRadishRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame in slot 3 is passed first and the title bar in slot 1 third, to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (MagicIndicator) bindings[4]
                , (TitleBar) bindings[1]
                , (TextView) bindings[2]
                , (ViewPager) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the word before requesting a rebind, so the binding counts as pending until the
        // next executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The compare runs under the lock, so the result matches the last write by
            // invalidateAll or executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so clearing the word is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
