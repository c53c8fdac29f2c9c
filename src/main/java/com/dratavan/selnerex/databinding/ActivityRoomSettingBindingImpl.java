/*
 * Connects a 40-view layout to one click-listener variable. The constructor resolves every view
 * once into a slot array, passes most of them to the superclass and keeps the root.
 * setClickListener and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits; if either bit is set, it attaches the
 * listener to ten views. In the same pass it then runs any binding inflated from the view stub.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRoomSettingBindingImpl extends ActivityRoomSettingBinding {

    // region Class member variable
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0 marks a changed click listener and bit 1 a full invalidation. The constructor's
     * invalidateAll replaces the starting -1 with 2, and each executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // endregion

    // region Constructor
    static {
        // The first two ids come from com.dratavan.allo.R and the rest from
        // com.dratavan.selnerex.R. Every slot number must stay below the 40 passed to mapBindings.
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 11);
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 12);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_arrow, 13);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.line_avatar, 14);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.name_text, 15);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_room_name, 16);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_right, 17);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.line_room_name, 18);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rl_pwd, 19);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.pwd_text, 20);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.pwd_edit, 21);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.layout_pwd_result, 22);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.line_block1, 23);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_room_label, 24);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_country, 25);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_room_country, 26);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.manager_layout, 27);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.black_layout, 28);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.room_bg_layout, 29);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.audio_layout, 30);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.switch_audio, 31);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.line_bg, 32);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.gift_layout, 33);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.screen_layout, 34);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.queuing_micro_mode_layout, 35);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.room_pure_mode_layout, 36);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_room_pure_mode, 37);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_tips_room_pure_mode, 38);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.vs_labels, 39);
    }

    public ActivityRoomSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[40]: slot 0 is the root, slots 1 to 10 are views found by
        // their binding tags, and slots 11 to 39 are the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ActivityRoomSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // Casts each slot to the type the superclass constructor expects, in its parameter order,
        // so a slot of the wrong type fails here with ClassCastException. Slot 39 is wrapped in a
        // ViewStubProxy because the stub is replaced once it inflates.
        super(bindingComponent, root, 0,
                (android.widget.RelativeLayout) bindings[30],
                (android.widget.RelativeLayout) bindings[28],
                (android.widget.RelativeLayout) bindings[33],
                (android.widget.ImageView) bindings[13],
                (com.dratavan.selnerex.ui.widget.SquareImageView) bindings[12],
                (android.widget.ImageView) bindings[25],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[3],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.RelativeLayout) bindings[2],
                (android.view.View) bindings[14],
                (android.view.View) bindings[32],
                (android.view.View) bindings[23],
                (android.view.View) bindings[18],
                (android.widget.RelativeLayout) bindings[27],
                (android.widget.TextView) bindings[15],
                (android.widget.EditText) bindings[21],
                (android.widget.TextView) bindings[20],
                (android.widget.RelativeLayout) bindings[35],
                (android.widget.RelativeLayout) bindings[19],
                (android.widget.RelativeLayout) bindings[29],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[36],
                (android.widget.RelativeLayout) bindings[34],
                (android.widget.Switch) bindings[31],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[8],
                (com.dratavan.selnerex.base.TitleBar) bindings[11],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[39])
        );
        // Clears the binding tags on the ten views that executeBindings later gives the click
        // listener, so their tag slot is free once mapping is done.
        this.badgeImage.setTag(null);
        this.accountRow.setTag(null);
        this.privacyRow.setTag(null);
        this.notifyRow.setTag(null);
        this.cacheRow.setTag(null);
        // The root RelativeLayout sits in slot 0 and is kept here because the superclass receives
        // no reference to it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowOne.setTag(null);
        this.arrowTwo.setTag(null);
        this.arrowThree.setTag(null);
        this.arrowFour.setTag(null);
        this.accountSubtitle.setTag(null);
        // Ties a binding inflated from the stub to this one; executeBindings runs that binding
        // whenever getBinding() is non-null.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Must come last, after every field is assigned, because it schedules executeBindings,
        // which reads those fields.
        invalidateAll();
    }
    // endregion

    // region Public interface
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 16 is accepted and cast to OnClickListener, so a value of another type
        // throws ClassCastException. Any other id returns false and changes nothing.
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
            // True from construction until the first executeBindings, and again after each
            // setClickListener or invalidateAll until the next pass.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 0 is dropped. This changes nothing because
            // executeBindings treats either bit the same way.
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
            // Copies and clears the flags under the lock, so a setClickListener arriving during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener localClickListener = this.mClickListener;
        // Mask 3 covers both bits. After invalidateAll the flags are 2 and 2 & 3 = 2; after
        // setClickListener they are at least 1; so either case rebinds all ten listeners.
        boolean changed = (dirtyFlags & 3) != 0;

        if (changed) {
            // The listener is read once into a local so all ten views get the same object. A null
            // listener is passed through as is.
            this.badgeImage.setOnClickListener(localClickListener);
            this.accountRow.setOnClickListener(localClickListener);
            this.privacyRow.setOnClickListener(localClickListener);
            this.notifyRow.setOnClickListener(localClickListener);
            this.cacheRow.setOnClickListener(localClickListener);
            this.arrowOne.setOnClickListener(localClickListener);
            this.arrowTwo.setOnClickListener(localClickListener);
            this.arrowThree.setOnClickListener(localClickListener);
            this.arrowFour.setOnClickListener(localClickListener);
            this.accountSubtitle.setOnClickListener(localClickListener);
        }

        // The stub's binding exists only after the stub has inflated; until then getBinding() is
        // null and this step is skipped.
        if (viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no observable fields are tracked; the constructor
        // passes 0 as the local field count.
        return false;
    }
    // endregion

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stores the listener before setting bit 0, then notifies observers of property 16 and
        // requests a rebind, so the next executeBindings carries the new listener to the views.
        this.mClickListener = ClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // endregion
}
