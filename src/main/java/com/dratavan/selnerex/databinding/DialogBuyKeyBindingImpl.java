/*
 * Implements the dialog binding with one variable, the click listener, tracked by two dirty bits:
 * 0x1 when the listener changes and 0x2 for a full invalidation. setVariable and setClickListener
 * set bits and request a rebind. executeBindings later takes and clears the bits under the lock
 * and, if either bit was set, attaches the listener to five of the six views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dratavan.selnerex.R;

/**
 * Binding for dialog_buy_key: the key count input with add and subtract buttons, the price and
 * the buy and close buttons.
 */
public class DialogBuyKeyBindingImpl extends DialogBuyKeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 go to the six views; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.stv_close, 1);
        sViewsWithIds.put(R.id.btn_sub, 2);
        sViewsWithIds.put(R.id.edt_num, 3);
        sViewsWithIds.put(R.id.btn_add, 4);
        sViewsWithIds.put(R.id.tv_coins, 5);
        sViewsWithIds.put(R.id.stv_buy, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogBuyKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogBuyKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 16 is the id of the click listener variable: setVariable(16, l) stores l and returns
        // true, and any other id returns false.
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // OR keeps bits already pending, so an earlier invalidation is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local after the lock is released, so one listener instance is applied to
        // every view in this pass.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers both bits. After only setClickListener the flags are 0x1, and 0x1 & 0x3
        // is nonzero, so the views are updated. tvCoins gets no listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.stvClose.setOnClickListener(clickListener);
            this.btnSub.setOnClickListener(clickListener);
            this.edtNum.setOnClickListener(clickListener);
            this.btnAdd.setOnClickListener(clickListener);
            this.stvBuy.setOnClickListener(clickListener);
        }
    }

    /**
     * Declared last but initialized before the constructor body runs, so it is all ones until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
