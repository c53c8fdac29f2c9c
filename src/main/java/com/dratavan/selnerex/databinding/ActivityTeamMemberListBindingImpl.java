/*
 * Concrete binding that finds the member list views and wires the click handler onto the content
 * container. The public constructor has mapBindings walk the root into six slots: slot 0 is the
 * root layout, slot 1 is the content container, and slots 2 to 5 are the views whose ids
 * sViewsWithIds maps. Setters and invalidateAll only mark bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and applies the current
 * handler.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;

public class ActivityTeamMemberListBindingImpl extends ActivityTeamMemberListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array mapBindings returns, and the slot
        // numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_member_count, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.srl_member_list, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rv_member, 5);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        // Bit 0x1 marks the handler as changed. It is set under the same lock that executeBindings
        // uses to read and clear the flags.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bits of the bindings that still have to be executed
     */
    private long mDirtyFlags = -1L;

    public ActivityTeamMemberListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityTeamMemberListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (SmartRefreshLayout) bindings[4]
                , (TitleBar) bindings[2]
                , (TextView) bindings[3]
        );
        // The content container has no id entry, so mapBindings found it by its layout tag. That
        // tag is cleared once the view is captured.
        this.contentLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings applies the handler, which is still
        // null at this point, to the content container.
        invalidateAll();
    }

    /**
     * Checks if any view has pending updates
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds all UI elements
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Sets variable to dataBinding by id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted. Any other id returns false, so the caller knows the
        // variable was not set.
        if (16 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called by dataBinding when variables have changed on UI
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // Mask 0x3 covers both the handler bit and the invalidateAll bit. After setClickHandler
        // alone dirtyFlags is 0x1, after invalidateAll it is 0x2, and either one gives a non-zero
        // result.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.contentLayout.setOnClickListener(clickHandler);
        }
    }

    /**
     * Update mDirtyFlags by child state
     */
    @Override
    protected boolean onFieldChange(int localFieldId
            , @Nullable Object object, int fieldId) {
        return false;
    }
}
