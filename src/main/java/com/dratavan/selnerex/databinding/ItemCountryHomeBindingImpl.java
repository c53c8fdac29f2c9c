/*
 * Binds a CountryInfo to a home country row. setCountryInfo marks bit 0x1 and invalidateAll sets
 * 0x2, and both request a rebind; executeBindings later reads the country name and picture and
 * hands them to the name text and flag image. The layout needs no id lookups, so all three views
 * come from binding tags.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemCountryHomeBindingImpl extends ItemCountryHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills only the three tagged slots: slot 0 is the root
     * ConstraintLayout, slot 1 the flag image and slot 2 the name text.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCountryHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCountryHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each bound view, once the views are held
        // in fields.
        this.flagImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings treats it the same as a CountryInfo
                // change.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable this layout accepts; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (9 == variableId) {
            setCountryInfo((com.dratavan.xchat_android_core.home.bean.CountryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountryInfo(com.dratavan.xchat_android_core.home.bean.CountryInfo CountryInfo) {
        this.countryInfo = CountryInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String countryInfo3 = null;
        java.lang.String countryInfo2CountryPic = null;
        synchronized(this) {
            // Taking a snapshot and clearing the flags under the lock means a setCountryInfo call
            // during the pass schedules another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.xchat_android_core.home.bean.CountryInfo countryInfo1 = this.countryInfo;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null CountryInfo leaves both strings null, and they are still pushed to the views.
            if (countryInfo1 != null) {
                countryInfo3 = countryInfo1.getCountryName();
                countryInfo2CountryPic = countryInfo1.getCountryPic();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The flag URL goes through the app's ViewAdapter.setCountryImage rather than being
            // set on the ImageView directly.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setCountryImage(this.flagImage, countryInfo2CountryPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, countryInfo3);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
