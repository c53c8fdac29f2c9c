/*
 * Implements the binding for a thirty-slot layout. The static table gives ids for slots 11 to 29,
 * mapBindings fills the array, and the constructor casts the slots by position into the base
 * fields. The click listener is the only variable. Setting it marks bit 0x1 and schedules a
 * rebind, and executeBindings then attaches it to ten views. invalidateAll uses bit 0x2, and
 * either bit causes the listener to be reattached.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding {

    // region Class member variable
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    // endregion

    // region Constructor
    static {
        // Slots 11 to 29 are located by id, slot 11 through the com.dratavan.allo R class. Slots 0
        // to 10 have no entry here.
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_title, 12);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_country, 13);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_country_show, 14);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_phone, 15);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_country_code, 16);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_phone_line, 17);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.edt_phone, 18);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_phone_bottomLine, 19);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_pwd, 20);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_pwd_title, 21);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_pwd_line, 22);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.edt_pwd, 23);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_pwd_close_eye, 24);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_pwd_bottomLine, 25);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_tips, 26);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_tip_line, 27);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_or, 28);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_other_login, 29);
    }

    public ActivityLoginPhoneBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size, covering slots 0 to 29.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityLoginPhoneBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] bindings) {
        // By position, slot 18 (edt_phone) becomes nicknameInput and slot 23 (edt_pwd) becomes
        // signatureInput. Slot 24 (iv_pwd_close_eye) becomes genderEdit, slot 14 (tv_country_show)
        // genderLabel and slot 16 (tv_country_code) birthdayLabel. Slots 11 (title_bar) and 28
        // (iv_or) go to parameters the base does not store.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[20],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[26],
                (android.widget.EditText) bindings[18],
                (com.dratavan.selnerex.ui.widget.NullMenuEditText) bindings[23],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.TextView) bindings[28],
                (android.widget.ImageView) bindings[24],
                (android.widget.ImageView) bindings[8],
                (android.widget.LinearLayout) bindings[29],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (com.dratavan.selnerex.base.TitleBar) bindings[11],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[12],
                (android.view.View) bindings[19],
                (android.view.View) bindings[17],
                (android.view.View) bindings[25],
                (android.view.View) bindings[22],
                (android.view.View) bindings[27]);
        // Tags are cleared on the ten views that later receive the click listener, and on the root
        // below.
        this.backButton.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarEdit.setTag(null);
        this.coverEdit.setTag(null);
        this.birthdayEdit.setTag(null);
        this.cityRow.setTag(null);
        this.schoolRow.setTag(null);
        this.jobRow.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept only in this class and not passed to the base.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genderLabel.setTag(null);
        this.birthdayLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // endregion

    // region Public interface
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 16 is the one setClickListener reports. Any other id returns false and leaves the
        // listener unchanged.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flags to exactly 2 (bit 0x2), overwriting a pending 0x1.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }
    // endregion

    // region Property

    // region Override for ViewDataBinding
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener localClickListener = this.mClickListener;
        // Mask 3 tests both bits. It is true for 2 after invalidateAll, 1 after setClickListener,
        // or 3 when both happened since the last pass. A value of 0 skips attaching.
        boolean changed = (dirtyFlags & 3) != 0;

        if (changed) {
            // The listener, possibly null, goes to all ten views, so a null listener clears clicks
            // on each of them.
            this.backButton.setOnClickListener(localClickListener);
            this.headerLayout.setOnClickListener(localClickListener);
            this.avatarEdit.setOnClickListener(localClickListener);
            this.coverEdit.setOnClickListener(localClickListener);
            this.birthdayEdit.setOnClickListener(localClickListener);
            this.cityRow.setOnClickListener(localClickListener);
            this.schoolRow.setOnClickListener(localClickListener);
            this.jobRow.setOnClickListener(localClickListener);
            this.genderLabel.setOnClickListener(localClickListener);
            this.birthdayLabel.setOnClickListener(localClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // endregion

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORed in, so an earlier invalidation bit is kept until the next pass.
            this.mDirtyFlags |= 1L;
        }

        // Observers of property 16 are notified now. The views receive the listener only when the
        // scheduled rebind runs.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // endregion
}
