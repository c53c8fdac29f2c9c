/*
 * Maps a family card layout into nine slots and tracks only whether a rebind is pending. The
 * public constructor runs mapBindings and passes the result to the private one, which hands slots
 * to the superclass, clears the root's tag and invalidates. setVariable accepts id 16 and forwards
 * it to setClickListener; executeBindings only clears the mask, so a rebind updates no view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.selnerex.R;

public class LayoutUserFamilyBindingImpl extends LayoutUserFamilyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // IDs fill slots 1 to 8; slot 0, the root, is found by its binding tag.
        sViewsWithIds.put(R.id.tv_family_title, 1);
        sViewsWithIds.put(R.id.ll_my_family, 2);
        sViewsWithIds.put(R.id.iv_family_bg, 3);
        sViewsWithIds.put(R.id.iv_family_cover, 4);
        sViewsWithIds.put(R.id.tv_family_name, 5);
        sViewsWithIds.put(R.id.tv_family_id, 6);
        sViewsWithIds.put(R.id.tv_family_member_count, 7);
        sViewsWithIds.put(R.id.iv_right_arrow, 8);
    }
    /**
     * -1 lasts only until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutUserFamilyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private LayoutUserFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes avatarImage, slot 4 coverImage, slot 2 leftLayout, slot 0 rightLayout,
        // slot 6 firstText, slot 7 secondText and slot 5 thirdText.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[3]
            , (RoundedImageView) bindings[4]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // The superclass holds bindings[0] as rightLayout. Its mapping tag is cleared here.
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the clickListener variable id, the same one ActivityExchangeCrystalBindingImpl
        // matches.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any other id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can request a rebind.
        return false;
    }
}
