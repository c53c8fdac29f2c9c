/*
 * Binds a country list row, putting the country's name in tvFirst and its region number, as text,
 * in tvSecond. setCountryInfo, or setVariable with id 9, stores the CountryInfo, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings then takes and clears the
 * bits under the object lock and writes both texts.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ItemCountryBindingImpl extends ItemCountryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids jia and line go to slots 3 and 4; slots 0 to 2 hold the root and the two text
     * views found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 has every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jia, 3);
        sViewsWithIds.put(R.id.line, 4);
    }

    public ItemCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root layout is held by this class itself rather than passed to the superclass
        // constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable; a
        // non-CountryInfo value throws ClassCastException.
        if (9 == variableId) {
            
            setCountryInfo((com.dratavan.xchat_android_core.home.bean.CountryInfo) variable);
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
            // Bit 0x2 alone forces a full pass, since executeBindings tests both bits with the 0x3
            // mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    public void setCountryInfo(com.dratavan.xchat_android_core.home.bean.CountryInfo CountryInfo) {
        this.country = CountryInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the bits in one locked step, so a change made while binding sets fresh
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvSecondAndroidStringOfCountryRegionNo = null;
        java.lang.String countryCountryName = null;
        int countryRegionNo = 0;
            com.dratavan.xchat_android_core.home.bean.CountryInfo country = this.country;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null country the name stays null and countryRegionNo stays 0, so tvSecond
                // shows "0"; a regionNo of 86 shows "86".
                if (country != null) {
                    // read country.regionNo
                    countryRegionNo = country.getRegionNo();
                    // read country.countryName
                    countryCountryName = country.getCountryName();
                }
            tvSecondAndroidStringOfCountryRegionNo = java.lang.String.valueOf(countryRegionNo);
        }
        // Both texts are written only when the country changed or a full invalidation was
        // requested.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, countryCountryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, tvSecondAndroidStringOfCountryRegionNo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): countryInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
