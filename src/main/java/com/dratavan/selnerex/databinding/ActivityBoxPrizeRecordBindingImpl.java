/*
 * Builds the box-prize-record binding from an inflated view tree and keeps the back button's click
 * handler in sync with the bound listener. mapBindings fills seven slots, which the private
 * constructor casts and hands to the parent. The dirtyFlags bits record what changed: 0x1 for the
 * listener and 0x2 for a full invalidate. setClickListener and invalidateAll set bits and request
 * a rebind. executeBindings later takes and clears the bits under the same lock and reapplies the
 * listener when either bit is set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ActivityBoxPrizeRecordBindingImpl extends ActivityBoxPrizeRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These ids map to slots 2 to 6. Slot 1, the back button, is found by its layout tag, and
        // slot 0 is the root. The viewpager id comes from com.dratavan.allo.R.
        viewIdMap.put(R.id.top_bg, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.view_indicator, 4);
        viewIdMap.put(com.dratavan.allo.R.id.viewpager, 5);
        viewIdMap.put(R.id.tv_record, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public ActivityBoxPrizeRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 7 sizes the returned array, and each mapped view lands at its slot index for
        // the private constructor to cast.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 16 is the click listener, the same id HeaderTeamCurrencyBillBindingImpl uses. Any other id
        // returns false.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ActivityBoxPrizeRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
        // Clears the tag that was used to find the back button, after mapping has already located
        // it.
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Forces a first pass, so the listener, null at that point, is applied even if
        // setClickListener is never called.
        invalidateAll();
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
            // Plain assignment drops any earlier bits, but 0x2 alone is enough, because
            // executeBindings tests 0x3 and reapplies the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons for the next pass
            // survive.
            dirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset happen under the lock, so a setter that runs right after
            // them sets fresh bits for the next pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is set. After
        // only setClickListener they are 0x1, and 0x1 & 0x3 = 1, so it is set again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(clickListener);
        }
    }
}
