/*
 * Binds the settings screen layout. mapBindings gathers its views into 43 slots, and the
 * constructor hands them to the parent binding. A single click-listener variable is then pushed
 * onto 21 of those views. Setting the listener or calling invalidateAll sets a bit in dirtyFlags
 * and asks for a rebind. executeBindings takes and clears those bits under the object's lock and
 * reassigns the listener only when a relevant bit was set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a fixed slot in the bindings array. Slots 22 to 42 are for views found
     * by id, while the lower slots hold the root and the views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Root view taken from slot 0; the constructor clears its binding tag.
     */
    private final LinearLayout rootLayout;

    static {
        // Example: the view with id title_bar lands in slot 22 and is cast to TitleBar in the
        // parent constructor call.
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 22);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rly_test_web, 23);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.edt_web, 24);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rly_test_lab, 25);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.lly_test_dev, 26);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_third, 27);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_wx, 28);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.account_right, 29);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.binder_right, 30);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.phone_right, 31);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_phone, 32);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.label_alipay_binder, 33);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_alipay_right, 34);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_alipay, 35);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_arrow_right2, 36);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_modify, 37);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_pay_modify, 38);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.setting_right1, 39);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.setting_right, 40);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.versions, 41);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.lab_right, 42);
    }

    // runtime
    private long dirtyFlags = -1;

    /**
     * mapBindings walks root once and fills a 43-element array, indices 0 to 42, which the private
     * constructor unpacks.
     */
    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes,
                sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects at that position; a slot
        // holding a view of another class would throw ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[29]
                , (ImageView) bindings[30]
                , (TextView) bindings[21]
                , (EditText) bindings[24]
                , (ImageView) bindings[34]
                , (ImageView) bindings[36]
                , (ImageView) bindings[42]
                , (TextView) bindings[33]
                , (LinearLayout) bindings[26]
                , (ImageView) bindings[31]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[23]
                , (RelativeLayout) bindings[18]
                , (ImageView) bindings[40]
                , (ImageView) bindings[39]
                , (TitleBar) bindings[22]
                , (TextView) bindings[35]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[37]
                , (TextView) bindings[38]
                , (TextView) bindings[32]
                , (TextView) bindings[3]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[41]
        );
        // Clears the tags that mapBindings used to find these views, so their tags are free once
        // binding is set up.
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout1.setTag(null);
        this.itemLayout2.setTag(null);
        this.itemLayout3.setTag(null);
        this.itemLayout4.setTag(null);
        this.itemLayout5.setTag(null);
        this.itemLayout6.setTag(null);
        this.itemLayout7.setTag(null);
        this.itemLayout8.setTag(null);
        this.itemLayout9.setTag(null);
        this.itemLayout10.setTag(null);
        this.itemLayout11.setTag(null);
        this.itemLayout12.setTag(null);
        this.itemLayout13.setTag(null);
        this.itemLayout14.setTag(null);
        this.itemLayout15.setTag(null);
        this.contentLayout.setTag(null);
        this.valueText1.setTag(null);
        this.valueText3.setTag(null);
        this.inputText.setTag(null);
        this.valueText8.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the listener is applied once
        // even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 stands for a full rebind. It replaces pending bits rather than ORing with them;
        // this loses nothing because executeBindings tests mask 0x3, which already covers bit 0x1.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings has not yet consumed a change. The initial -1 is
        // overwritten by invalidateAll in the constructor.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted, and any other id returns false so the caller knows it
        // was not handled. A value that is not a View.OnClickListener throws ClassCastException on
        // the cast.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the lock. The dirty bit set afterwards under the lock is
        // what makes executeBindings pick up the new value.
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 16, then schedules executeBindings through the parent.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A setter racing with this pass therefore
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 0x3 covers both the listener bit and the invalidateAll bit. Example: after
        // setClickListener alone the flags are 0x1, 0x1 & 0x3 = 1, and all 21 views get the new
        // listener; a null listener removes theirs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.itemLayout1.setOnClickListener(clickListener);
            this.itemLayout2.setOnClickListener(clickListener);
            this.itemLayout3.setOnClickListener(clickListener);
            this.itemLayout4.setOnClickListener(clickListener);
            this.itemLayout5.setOnClickListener(clickListener);
            this.itemLayout6.setOnClickListener(clickListener);
            this.itemLayout7.setOnClickListener(clickListener);
            this.itemLayout8.setOnClickListener(clickListener);
            this.itemLayout9.setOnClickListener(clickListener);
            this.itemLayout10.setOnClickListener(clickListener);
            this.itemLayout11.setOnClickListener(clickListener);
            this.itemLayout12.setOnClickListener(clickListener);
            this.itemLayout13.setOnClickListener(clickListener);
            this.itemLayout14.setOnClickListener(clickListener);
            this.itemLayout15.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.valueText1.setOnClickListener(clickListener);
            this.valueText3.setOnClickListener(clickListener);
            this.inputText.setOnClickListener(clickListener);
            this.valueText8.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }
}
