/*
 * Builds the country-screen binding, which has no variables and nothing to apply. mapBindings
 * fills four slots from the id map, with the root layout at slot 0. The dirty flags only record
 * that invalidateAll asked for a pass. executeBindings clears them, so hasPendingBindings turns
 * false after the first pass.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityCountryBindingImpl extends ActivityCountryBinding {

    // region Class member variable
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so a pending pass is reported until invalidateAll and
     * executeBindings run.
     */
    private long mDirtyFlags = -1L;
    // endregion

    // region Constructor
    static {
        // title_bar comes from the imported com.dratavan.allo.R, while slots 2 and 3 use the app's
        // own R class.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.edt_search, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rv_content, 3);
    }

    public ActivityCountryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 matches slot 0 for the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCountryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditText) bindings[2],
                (RecyclerView) bindings[3],
                (TitleBar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only resets the flags.
        invalidateAll();
    }
    // endregion

    // region Public interface
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // This layout declares no variables, so no variable id is accepted.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that executeBindings uses to clear the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because no variable has its own flag.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
    // endregion

    // region Property

    // region Override for ViewDataBinding
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }
    // endregion
    // endregion
}
