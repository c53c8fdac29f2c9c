/*
 * Binds a car shop row to a CarInfo and a selected flag through the data binding dirty-bit cycle.
 * Each setter records its own bit in mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings then takes the bits under the lock, computes the name, picture URL and name
 * colour that changed, and writes them to the views. The picture goes through the app's
 * ViewAdapter.setNomalUrl rather than being set on the ImageView directly.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;

public class ItemCarShopBindingImpl extends ItemCarShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id lookups fill slots 3 to 6 of the 7-entry bindings array; slots 0 to 2 come from the
        // layout's binding tags, with slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stv_tag, 3);
        sViewsWithIds.put(R.id.iv_noble_badge, 4);
        sViewsWithIds.put(R.id.rl_root, 5);
        sViewsWithIds.put(R.id.tv_try_drive, 6);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4; bit 0x1 is
     * carInfo and bit 0x2 is the selected flag.
     */
    private long mDirtyFlags = -1;

    public ItemCarShopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCarShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.coorchice.library.SuperTextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.coorchice.library.SuperTextView) bindings[6]
        );
        // Clears the tags that mapBindings used to find these views.
        this.carImage.setTag(null);
        this.carContainer.setTag(null);
        this.carName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, and executeBindings includes it in both its 0x5 and 0x6
            // tests.
            mDirtyFlags = 0x4L;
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
        // Id 8 sets CarInfo and id 5 sets the selected flag; a value of the wrong type throws
        // ClassCastException, and other ids return false.
        if (8 == variableId) {
            setCarInfo((com.dratavan.xchat_android_core.decoration.car.bean.CarInfo) variable);
        }
        else if (5 == variableId) {
            setCarSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarInfo(@Nullable com.dratavan.xchat_android_core.decoration.car.bean.CarInfo carInfo) {
        this.carInfo = carInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCarSelected(@Nullable java.lang.Boolean carSelected) {
        this.selected = carSelected;
        synchronized (this) {
            // Bit 0x2 marks a selection change; the lock keeps it from being lost when
            // executeBindings clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carNameCarInfoName = null;
        com.dratavan.xchat_android_core.decoration.car.bean.CarInfo carInfo = this.carInfo;
        java.lang.String carImageCarInfoPic = null;
        java.lang.Boolean carSelected = selected;
        int carNameTextColor = 0;

        // 0x5 means CarInfo changed or a full refresh is due. With a null CarInfo, the name and
        // picture both stay null and are still written to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (carInfo != null) {
                    // read carInfo.name
                    carNameCarInfoName = carInfo.getName();
                    // read carInfo.pic
                    carImageCarInfoPic = carInfo.getPic();
                }
        }
        boolean carSelectedValue = false;
        // Example: setCarSelected(true) sets only bit 0x2, so this block and the colour write run
        // and give R.color.color_FFB606, while the name and picture steps are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // read carSelected as a primitive, null counts as false
                carSelectedValue = ViewDataBinding.safeUnbox(carSelected);
                if((dirtyFlags & 0x6L) != 0) {
                    if(carSelectedValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // selected ? @color/color_FFB606 : @color/color_666666
                carNameTextColor = carSelectedValue ? ViewDataBinding.getColorFromResource(carName, R.color.color_FFB606) : ViewDataBinding.getColorFromResource(carName, R.color.color_666666);
        }
        // The views are written only after every value is computed, and each write uses the same
        // bit mask as the step that computed its value.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewAdapter.setNomalUrl(this.carImage, carImageCarInfoPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carName, carNameCarInfoName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.carName.setTextColor(carNameTextColor);
        }
    }
}
