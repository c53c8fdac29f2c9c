/*
 * Binds a layout that has no data variables. Views are found by id into a seven-slot array, and
 * the root is found by its tag. A binding pass only forwards execution to the stub's binding, and
 * only once the stub has inflated. A single dirty bit is used to report and schedule pending
 * passes.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dratavan.selnerex.R;

public class ActivityMyDecorationBindingImpl extends ActivityMyDecorationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view_indicator, 4);
        sViewsWithIds.put(com.dratavan.allo.R.id.viewpager, 5);
        sViewsWithIds.put(R.id.vs_car_detail, 6);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMyDecorationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0 and the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMyDecorationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. The raw ViewStub at slot 6 is wrapped here so it can be inflated
        // later.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
                , new ViewStubProxy((android.view.ViewStub) bindings[6])
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the proxy to this binding, so a binding created when the stub inflates uses this
        // binding's component.
        this.carDetailStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value with the single bit, which keeps hasPendingBindings true
            // until the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No flag selects any work here, so the flags are only cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates. Once it has, the stub's pending bindings
        // are run now, in step with this pass.
        if (this.carDetailStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.carDetailStub.getBinding());
        }
    }
}
