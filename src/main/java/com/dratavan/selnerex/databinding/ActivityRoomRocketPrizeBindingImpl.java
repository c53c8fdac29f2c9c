/*
 * Binds the rocket-prize layout, whose only variable is a click listener. setClickListener, or
 * setVariable with id 16, stores the listener, sets bit 0x1, notifies observers and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings snapshots and clears the flags and, when
 * either bit is set, assigns the listener to the three views found by tag.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ActivityRoomRocketPrizeBindingImpl extends ActivityRoomRocketPrizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 4 to 16; slots 1 to 3 have no entry and are the tagged views the
        // constructor clears, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svga_imageview, 4);
        sViewsWithIds.put(R.id.cl, 5);
        sViewsWithIds.put(R.id.cl1, 6);
        sViewsWithIds.put(R.id.iv_light, 7);
        sViewsWithIds.put(R.id.iv_prize, 8);
        sViewsWithIds.put(R.id.tv_open_prize, 9);
        sViewsWithIds.put(R.id.cl2, 10);
        sViewsWithIds.put(R.id.ll_no_prize, 11);
        sViewsWithIds.put(R.id.ll_prize, 12);
        sViewsWithIds.put(R.id.iv_prize_3, 13);
        sViewsWithIds.put(R.id.iv_prize_2, 14);
        sViewsWithIds.put(R.id.iv_prize_1, 15);
        sViewsWithIds.put(R.id.tv_rocket_prize_tips, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRoomRocketPrizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root, three tagged views and thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRoomRocketPrizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor by position. The field ivLight therefore receives slot
        // 1, the view with id iv_light (slot 7) is stored in ivPrize, and tv_rocket_prize_tips
        // (slot 16) ends up in tvRocketExtra.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // These views and the root are the tag-located slots 0 to 3, and their tags are cleared
        // once they have been mapped.
        this.ivLight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOpenPrize.setTag(null);
        this.tvRocketTips.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, so the first pass assigns the listener, which is null if none
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Other ids return false and leave the listener unchanged.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setter that runs during this pass sets a new bit and
            // schedules another rebind.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: setClickListener(l) leaves the flags at 0x1, and 0x1&0x3 is 1, so ivLight,
        // tvOpenPrize and tvRocketTips all get l. After invalidateAll alone, 0x2&0x3 is 2 and they
        // get the current value, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivLight.setOnClickListener(clickListener);
            this.tvOpenPrize.setOnClickListener(clickListener);
            this.tvRocketTips.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
