/*
 * Concrete task-center binding that maps nine slots, one holding the binding of an included layout
 * and one a ViewStub. It has no variables of its own, so its passes only forward work.
 * invalidateAll and executeBindings reach the included binding. executeBindings also reaches the
 * stub's binding once the stub is inflated.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class ActivityTaskCenterBindingImpl extends ActivityTaskCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // The include table is sized to the nine binding slots. Its entry says the root at slot 0
        // contains the include tagged include_sign_in_anmi_layout, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_sign_in_anmi_layout"}, new int[]{1}, new int[]{R.layout.include_sign_in_anmi_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_goto_wallet, 3);
        sViewsWithIds.put(R.id.ll_steal_coin_warning, 4);
        sViewsWithIds.put(R.id.mi_task, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.vp_task_center, 7);
        // Slot 8 holds the ViewStub, which the constructor wraps in a ViewStubProxy.
        sViewsWithIds.put(R.id.vs_start_tips, 8);
    }

    private final IncludeSignInAnmiLayoutBinding includedLayout;
    private final ConstraintLayout rootLayout;

    public ActivityTaskCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityTaskCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (MagicIndicator) bindings[5]
                , (TitleBar) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[6]
                , (ViewPager) bindings[7]
                , new ViewStubProxy((ViewStub) bindings[8]));
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links a binding created when the stub inflates to this one as its container.
        this.bindingHolder.setContainingBinding(this);
        // Must be assigned before invalidateAll below, which calls includedLayout.invalidateAll
        // and would throw NullPointerException on a null field.
        this.includedLayout = (IncludeSignInAnmiLayoutBinding) bindings[1];
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending pass now, within this pass, instead of waiting for
        // its own schedule.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
        // getBinding is null until the stub is inflated, so the stub's bindings run only after
        // that.
        if (this.bindingHolder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.bindingHolder.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the included binding too; the stub's binding is not checked
        // here.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Forwards the full rebind so the included layout is refreshed in the same pass.
        this.includedLayout.invalidateAll();
        requestRebind();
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
}
