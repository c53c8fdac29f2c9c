/*
 * Binds one PrizeInfo into a prize record row: the icon, platform value, prize name, prize count
 * and creation time, plus a count view that shows only when the count is neither 0 nor 1.
 * setPrizeInfo, or setVariable with id 15, stores the item, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 for a full rebind. executeBindings takes and clears the
 * shared dirty flags under the lock, reads the item once, works out whether prizeNum is 0 or 1,
 * and writes every view when bit 0x1 or 0x2 was set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;

public class ListItemPriceRecordBindingImpl extends ListItemPriceRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar id takes slot 7 of the eight-slot array; slots 0 to 6 come from the layout's
        // tagged views.
        sViewsWithIds.put(R.id.avatar, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ListItemPriceRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Any entry whose view type does not match its cast in the private constructor throws
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemPriceRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes to the base as rootLayout, slot 1 becomes iconView, slot 6 nameView, slot 2
        // valueView, slot 4 timeView and slot 5 rankView; slots 0 and 3 stay private to this
        // class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        this.timeView.setTag(null);
        this.rankView.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this narrows it to 0x2 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other bits, but 0x2 alone passes every 0x3
                // test in executeBindings.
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
        // Only variable id 15 is accepted; any other id returns false and the value is dropped.
        if (15 == variableId) {
            setPrizeInfo((com.dratavan.xchat_android_core.room.bean.PrizeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrizeInfo(@Nullable com.dratavan.xchat_android_core.room.bean.PrizeInfo PrizeInfo) {
        this.prizeInfo = PrizeInfo;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit, so both requests are served by one
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy is taken and the field zeroed under one lock, so a setter call during
            // binding marks a new pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String prizeInfoPrizeImgUrl = null;
        java.lang.String prizeInfoPrizeNum = null;
        // These defaults apply when prizeInfo is null: count 0 and platform value 0, so the count
        // views are hidden and nameView shows "0".
        int prizeInfoPrizeNumInt1 = 0;
        boolean prizeInfoPrizeNumIntPrizeInfoPrizeNum1 = false;
        boolean prizeInfoPrizeNumIntPrizeInfo1 = false;
        java.lang.String prizeInfoPlatformValueJavaLangStringPrizeInfoPlatformValue1 = null;
        java.lang.String prizeInfoPrizeName = null;
        java.lang.String prizeInfoCreateTime = null;
        int prizeInfoPlatformValue1 = 0;
        com.dratavan.xchat_android_core.room.bean.PrizeInfo prizeInfo = this.prizeInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and both numbers stay 0.
                if (prizeInfo != null) {
                    // read prizeInfo.prizeImgUrl
                    prizeInfoPrizeImgUrl = prizeInfo.getPrizeImgUrl();
                    // read prizeInfo.prizeNum
                    prizeInfoPrizeNumInt1 = prizeInfo.getPrizeNum();
                    // read prizeInfo.platformValue
                    prizeInfoPlatformValue1 = prizeInfo.getPlatformValue();
                    // read prizeInfo.prizeName
                    prizeInfoPrizeName = prizeInfo.getPrizeName();
                    // read prizeInfo.createTime
                    prizeInfoCreateTime = prizeInfo.getCreateTime();
                }


                // read prizeInfo.prizeNum == 0
                if (prizeInfoPrizeNumInt1 == 0) {
                    prizeInfoPrizeNumIntPrizeInfo1 = true;
                }

                // read String.valueOf(prizeInfo.prizeNum)
                prizeInfoPrizeNum = java.lang.String.valueOf(prizeInfoPrizeNumInt1);

                // read String.valueOf(prizeInfo.platformValue)
                prizeInfoPlatformValueJavaLangStringPrizeInfoPlatformValue1 = java.lang.String.valueOf(prizeInfoPlatformValue1);
                // This repeats the enclosing 0x3 test and is always true here; it records on the
                // local copy whether the count was 0 (0x20) or nonzero (0x10).
                if ((dirtyFlags & 0x3L) != 0) {
                    if(prizeInfoPrizeNumIntPrizeInfo1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // The == 1 test runs only when the count was nonzero; prizeNum 1 gives true and prizeNum 5
        // gives false.
        if ((dirtyFlags & 0x10L) != 0) {
                // read prizeInfo.prizeNum == 1
                prizeInfoPrizeNumIntPrizeInfoPrizeNum1 = (prizeInfoPrizeNumInt1) == (1);
        } else {
            // Reached when the count was 0 or nothing was dirty; the zero case is turned to true
            // just below.
            prizeInfoPrizeNumIntPrizeInfoPrizeNum1 = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // After both steps the flag is true exactly for prizeNum 0 or 1: 0 gives true, 1 true,
            // 2 false and -3 false.
            if(prizeInfoPrizeNumIntPrizeInfo1) {
                    prizeInfoPrizeNumIntPrizeInfoPrizeNum1 = true;
            }
        }
        // Sets on the local copy the bit pair that the flag mapping at the end of the class lists
        // for the chosen case.
        if ((dirtyFlags & 0x3L) != 0) {
            if(prizeInfoPrizeNumIntPrizeInfoPrizeNum1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written in this one block, so the row is updated as a whole or not at
            // all.
            ViewAdapter.setCircleUrl(this.iconView, prizeInfoPrizeImgUrl);
            // a prize count of 0 or 1 hides the count views
            this.mboundView3.setVisibility(prizeInfoPrizeNumIntPrizeInfoPrizeNum1 ? android.view.View.GONE : android.view.View.VISIBLE);
            // nameView shows the platform value text, valueView the prize name and timeView the
            // count; for example, platformValue 300 puts "300" in nameView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, prizeInfoPlatformValueJavaLangStringPrizeInfoPlatformValue1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, prizeInfoPrizeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, prizeInfoPrizeNum);
            // INVISIBLE keeps the count's space in the row, while mboundView3 above uses GONE and
            // gives up its space.
            this.timeView.setVisibility(prizeInfoPrizeNumIntPrizeInfoPrizeNum1 ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
            // rankView gets the createTime string through ViewAdapter.setTime instead of a plain
            // setText.
            ViewAdapter.setTime(this.rankView, prizeInfoCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prizeInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): prizeInfo.prizeNum is neither 0 nor 1
        flag 3 (0x8L): prizeInfo.prizeNum is 0 or 1
        flag 4 (0x10L): prizeInfo.prizeNum != 0
        flag 5 (0x20L): prizeInfo.prizeNum == 0
        flag 6 (0x40L): prizeInfo.prizeNum is neither 0 nor 1
        flag 7 (0x80L): prizeInfo.prizeNum is 0 or 1
    flag mapping end*/
}
