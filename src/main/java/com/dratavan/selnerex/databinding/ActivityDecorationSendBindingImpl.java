/*
 * Locates the title bar, indicator and ViewPager of that screen through an id table and keeps the
 * root LinearLayout. No variable drives any view, so executeBindings only clears the dirty bit
 * that invalidateAll sets.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class ActivityDecorationSendBindingImpl extends ActivityDecorationSendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 1–3, and slot 0 holds the root, giving an array of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_indicator, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    // runtime
    private long dirtyFlags = -1;

    public ActivityDecorationSendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private ActivityDecorationSendBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TitleBar) bindings[1]
                , (MagicIndicator) bindings[2]
                , (ViewPager) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag marks the root as owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        {
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Clearing the flags under the lock makes hasPendingBindings
        // report false afterwards.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
