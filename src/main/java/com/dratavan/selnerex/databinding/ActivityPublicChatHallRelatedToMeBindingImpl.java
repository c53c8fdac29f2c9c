/*
 * Creates the binding for a layout whose LinearLayout root holds a title container, an image, a
 * tab strip, a message row and a pager. The constructor maps five ids into a six-slot array, hands
 * them to the base class and keeps slot 0 as the root. Nothing is bound from variables:
 * invalidateAll marks the dirty word and executeBindings clears it. hasPendingBindings reads the
 * word under the same lock.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavan.selnerex.R;

public class ActivityPublicChatHallRelatedToMeBindingImpl extends ActivityPublicChatHallRelatedToMeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 1);
        // Slot 2, the image that becomes logoImage, is found by an id from com.dratavan.allo.R.
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_back, 2);
        sViewsWithIds.put(R.id.stl_public_chat_hall, 3);
        sViewsWithIds.put(R.id.rl_message_layout, 4);
        sViewsWithIds.put(R.id.vp_public_chat_hall, 5);
    }

    private final LinearLayout rootLayout;

    public ActivityPublicChatHallRelatedToMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 and five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPublicChatHallRelatedToMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The message row in slot 4 is passed before the tab strip in slot 3, to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (SlidingTabLayout) bindings[3]
                , (ViewPager) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the dirty word at 1, so the binding reports pending work until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle here.
        return false;
    }
}
