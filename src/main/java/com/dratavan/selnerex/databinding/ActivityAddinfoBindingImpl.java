/*
 * Concrete binding that maps the inflated tree into twenty-eight slots, casts them into the
 * abstract parent's twenty-seven view parameters and binds a single click listener to the confirm
 * button and the three section layouts. State is one long of dirty bits, guarded by synchronizing
 * on this binding: 0x1 marks a new listener and 0x2 a full refresh. invalidateAll and
 * setClickListener raise bits and request a rebind. executeBindings copies and clears the bits
 * under the lock, then applies the listener when either bit was set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.CircleImageView;

public class ActivityAddinfoBindingImpl extends ActivityAddinfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Initialized at its declaration, which precedes the static block in the source, so the put
     * calls below find a live map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    static {
        // Ids fill slots 5 to 27; slots 0 to 4 are the root, the three section layouts and the
        // confirm button, taken without an id entry.
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_title, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_avatar, 7);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_avatar_right, 8);
        sViewsWithIds.put(R.id.civ_avatar, 9);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_nickname, 10);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_nickname_title, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.edt_nickname, 12);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_nickname_num, 13);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_nickname_bottomLine, 14);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_date_title, 15);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_date_line, 16);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_date, 17);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_date_bottomLine, 18);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_gender_title, 19);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_gender_line, 20);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_gender, 21);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_gender_bottomLine, 22);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_invite_code, 23);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_invite_code_title, 24);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_invite_code_line, 25);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.et_invite_code, 26);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_invite_code_bottomLine, 27);
    }

    // runtime
    private long dirtyFlags = -1;

    public ActivityAddinfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 slots, because the highest index used is 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes,
                sViewsWithIds));
    }

    private ActivityAddinfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passed in the parent's parameter order, not slot order; for example itemLayout1 receives
        // slot 23 and nameEdit slot 12.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (CircleImageView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[10]
                , (EditText) bindings[12]
                , (EditText) bindings[26]
                , (TitleBar) bindings[5]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[24]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (View) bindings[18]
                , (View) bindings[16]
                , (View) bindings[22]
                , (View) bindings[20]
                , (View) bindings[27]
                , (View) bindings[25]
                , (View) bindings[14]
        );
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind with bits 0x2, which sets the listener, still null here, on all
        // four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 16 is the id this binding passes to notifyPropertyChanged; any other id returns false
        // and stores nothing.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Example: bits 0x0 after a bind become 0x1 here, and the next executeBindings sees
            // 0x1 & 0x3 != 0 and reapplies the listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroed under the lock, so a listener set while this bind runs raises 0x1 again for
            // the following pass.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // All four views receive the same listener, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.footerLayout.setOnClickListener(clickListener);
            this.headerLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change triggers a rebind.
        return false;
    }
}
