/*
 * Binds one click listener to the five text views of a dialog layout through Android data binding.
 * The constructor maps the layout's views into a seven-slot array, clears their binding tags and
 * marks everything dirty. setClickListener or setVariable then sets a dirty bit and requests a
 * rebind, and executeBindings later reads and clears the bits under the lock and reapplies the
 * listener. The dirty bits are shared between the caller's thread and the binding pass, so they
 * are only touched inside synchronized blocks.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogRoomImposeBindingImpl extends DialogRoomImposeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by plain id rather than by binding tag; the more-options layout goes into slot
     * 6, the last of the seven slots the constructor maps.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so bindings count as pending until invalidateAll narrows the
     * value to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_more, 6);
    }

    public DialogRoomImposeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRoomImposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.nameText.setTag(null);
        this.containerLayout.setTag(null);
        this.tipText.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 16 is the variable id for the click listener, and setVariable matches the same id.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        // Bit 0x1 comes from setClickListener and bit 0x2 from invalidateAll, so either one
        // reapplies the listener; the ll_more layout in slot 6 never receives it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setOnClickListener(clickHandler);
            this.tipText.setOnClickListener(clickHandler);
            this.countText.setOnClickListener(clickHandler);
            this.emptyText.setOnClickListener(clickHandler);
            this.actionText.setOnClickListener(clickHandler);
        }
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks anything dirty.
        return false;
    }
}
