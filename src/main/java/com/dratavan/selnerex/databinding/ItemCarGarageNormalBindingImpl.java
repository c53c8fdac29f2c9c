/*
 * Wires a CarInfo into the garage row's views through the Android data binding cycle. setCarInfo
 * and invalidateAll mark bits in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears those bits under the object lock and writes the car name into one TextView. The public
 * constructor looks up the views once through mapBindings and hands them up to the base class.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for item_car_garage_normal: one car the user holds, with its picture, label, name,
 * validity and the buy and use buttons.
 */
public class ItemCarGarageNormalBindingImpl extends ItemCarGarageNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots of the 12-entry bindings array that mapBindings fills, with
        // slot 0 holding the root, so the constructor's casts must match these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_car, 1);
        sViewsWithIds.put(R.id.iv_car_label, 2);
        sViewsWithIds.put(R.id.ll_validity_period, 3);
        sViewsWithIds.put(R.id.stv_label, 4);
        sViewsWithIds.put(R.id.tv_buy, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
        sViewsWithIds.put(R.id.tv_duration_name, 7);
        sViewsWithIds.put(R.id.tv_car_name, 8);
        sViewsWithIds.put(R.id.tv_effective_time, 9);
        sViewsWithIds.put(R.id.tv_used, 10);
    }


    public ItemCarGarageNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCarGarageNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        setRootTag(root);
        // Forces a first full bind even if no CarInfo is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; executeBindings treats it the same as a
                // CarInfo change, so plain assignment here loses nothing.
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
        // Id 8 is the carInfo variable. A value of another type throws ClassCastException, and any
        // other id returns false so the caller knows the variable was not handled.
        if (8 == variableId) {
            setCarInfo((CarInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    public void setCarInfo(@Nullable CarInfo carInfo) {
        this.mCarInfo = carInfo;
        // Bit 0x1 marks a CarInfo change; the lock keeps this bit from being lost when
        // executeBindings clears the flags at the same time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the flags under the lock means a setter that runs
            // during this pass sets fresh bits for the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarInfo carInfo = this.mCarInfo;
        // 0x3 covers both the CarInfo bit and the full-refresh bit. The name goes to durationText,
        // which the constructor filled from bindings[8], the slot mapped from R.id.tv_car_name; a
        // null CarInfo passes null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, carInfo != null ? carInfo.getName() : null);
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
