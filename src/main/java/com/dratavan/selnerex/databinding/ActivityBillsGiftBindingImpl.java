/*
 * Concrete binding for the gift-bill screen: the static table routes five ids to slots 1 to 5,
 * mapBindings fills a six-slot array from the root, and the private constructor casts those slots
 * into the abstract class's parameters while keeping the root RelativeLayout from slot 0. With no
 * variables or observed fields, binding state is one dirty bit set by invalidateAll and cleared by
 * executeBindings.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class ActivityBillsGiftBindingImpl extends ActivityBillsGiftBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // title_bar comes from com.dratavan.allo.R while the other ids come from
        // com.dratavan.selnerex.R. These five slots plus the tagged root at slot 0 give the 6 entries
        // mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 1);
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 2);
        sViewsWithIds.put(R.id.mi_bill, 3);
        sViewsWithIds.put(R.id.tv_gold_num, 4);
        sViewsWithIds.put(R.id.iv_goto_top, 5);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Every bit starts set, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityBillsGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        sIncludes, sViewsWithIds));
    }

    private ActivityBillsGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 5 is the go-to-top
        // image and slot 1 the plain line view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (MagicIndicator) bindings[3]
                , (TitleBar) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any variable id and stores nothing.
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
