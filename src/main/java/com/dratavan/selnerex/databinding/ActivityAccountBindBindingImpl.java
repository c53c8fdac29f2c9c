/*
 * Connects the account layout's views to ActivityAccountBindBinding and attaches its click
 * listener. The public constructor collects 13 views by slot, and the private one casts them into
 * the base fields. It then calls invalidateAll, which marks the bindings dirty and schedules the
 * first bind. setClickListener sets a dirty bit, and executeBindings then applies the listener to
 * all four rows. The dirty flags are read and cleared under the object's lock, so a change made
 * during a bind is kept for the next one.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;

public class ActivityAccountBindBindingImpl extends ActivityAccountBindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of views without binding tags to slots 5 to 12; slot 0 is the root
        // and slots 1 to 4 are the four rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_phone_label, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_phone, 7);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.setting_right1, 8);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_facebook_label, 9);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.setting_right2, 10);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_google_label, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_instagram_label, 12);
    }

    private final android.widget.LinearLayout boundRoot;

    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces this value.
     */
    private long mDirtyFlags = -1;

    public ActivityAccountBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 0 to 12, the highest slot in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Casts must follow ActivityAccountBindBinding's parameter order: slot 2 is facebook, 3 google, 4
     * instagram and 1 phone.
     */
    private ActivityAccountBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.dratavan.selnerex.base.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags by which these views were found, so they carry no leftover tag.
        this.facebookRow.setTag(null);
        this.googleRow.setTag(null);
        this.instagramRow.setTag(null);
        this.phoneRow.setTag(null);
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2 rather than adding it, and it is enough for executeBindings
                // to reapply the listener.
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
        // This is the same id that setClickListener reports in notifyPropertyChanged; any other id
        // is refused with false.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 marks a changed listener; the rebind requested below clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so no field change triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and resetting them in one locked step means that flags set after
            // this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, so
        // the four rows get the current listener, even a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.facebookRow.setOnClickListener(clickListener);
            this.googleRow.setOnClickListener(clickListener);
            this.instagramRow.setOnClickListener(clickListener);
            this.phoneRow.setOnClickListener(clickListener);
        }
    }

}
