/*
 * Concrete binding that casts eight mapped view slots into the abstract parent and binds one
 * variable, a click listener, to the action button and the content container. Two dirty bits,
 * guarded by synchronizing on this binding, drive the work: 0x1 marks a new listener and 0x2 a
 * full refresh from invalidateAll. The setters set bits and request a rebind. executeBindings
 * takes and clears the bits, then sets the listener on both views if either bit was set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityAddTeamMemberBindingImpl extends ActivityAddTeamMemberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Only slots 3 to 7 are found by id; slots 0, 1 and 2 are the root, the content container
        // and the action button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_member_count, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.srl_member_list, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rv_member, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.diver, 7);
    }

    public ActivityAddTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.dratavan.selnerex.base.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.btnAction.setTag(null);
        this.layoutContent.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which sets the listener, null at this point, on both views.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id this binding also passes to notifyPropertyChanged; any other id is
        // reported as unhandled.
        if (16 == variableId) {
            
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: after construction the bits are 0x2. A setClickListener call makes them
            // 0x3, and the next executeBindings sees 0x3 & 0x3 != 0 and applies the listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a listener set during the bind raises 0x1 again
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            android.view.View.OnClickListener clickListener = this.clickListener;
        // Applied after invalidateAll() or after a listener change. Both views always end up with the same
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAction.setOnClickListener(clickListener);
            this.layoutContent.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
