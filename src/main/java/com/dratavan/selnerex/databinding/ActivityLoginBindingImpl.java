/*
 * Maps the login layout into a thirteen-slot array, hands the views to the base constructor and
 * attaches one click listener to seven of them. Setting the listener only records a dirty bit and
 * requests a rebind. The listener reaches the views when executeBindings runs. A full invalidation
 * sets a separate bit that triggers the same attach step.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 12 are located by id. Slots 0 to 7 have no entry here.
        sViewsWithIds.put(R.id.sv_video, 8);
        sViewsWithIds.put(R.id.iv_root, 9);
        sViewsWithIds.put(R.id.iv_bottom, 10);
        sViewsWithIds.put(R.id.iv_or, 11);
        sViewsWithIds.put(R.id.ll_other_login, 12);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one entry for each slot from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by position. The base keeps slot 10 as ivBottom, slot 4 as ivLeft,
        // slot 5 as ivOr, slot 3 as ivRightBottom and slot 9 as ivRoot. The view with id iv_or
        // (slot 11) goes to a parameter it does not store.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.SurfaceView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the eight views from slots 0 to 7, the ones without an id entry.
        this.btnLogin.setTag(null);
        this.clRoot.setTag(null);
        this.ivRightBottom.setTag(null);
        this.ivLeft.setTag(null);
        this.ivOr.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvOtherLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops a pending 0x1. executeBindings treats either bit the
                // same, so the listener is still reattached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16, the id setClickListener reports, is accepted. A value of another type fails
        // the cast with a ClassCastException.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Implements the abstract setter in ActivityLoginBinding. A null listener clears all seven listeners
     * on the next bind.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is ORed in, so a pending invalidation bit survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 16 hear of the change at once, while the views get the listener
        // only when the scheduled rebind runs.
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter called during this pass
            // then sets them again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 covers both bits. Flags 0x2 after construction or 0x1 after setClickListener
        // both reattach the current listener, null included, to the seven views. Flags of 0 skip
        // the step.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setOnClickListener(clickListener);
            this.ivRightBottom.setOnClickListener(clickListener);
            this.ivLeft.setOnClickListener(clickListener);
            this.ivOr.setOnClickListener(clickListener);
            this.tvTitle.setOnClickListener(clickListener);
            this.tvSubtitle.setOnClickListener(clickListener);
            this.tvOtherLogin.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
