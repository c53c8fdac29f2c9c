/*
 * Binds a MatchModel and a click listener to the match screen through dirty bits. Each setter
 * stores its value, sets its bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and refreshes only the views whose inputs changed. The model's matchedUser
 * ObservableField is watched as local field 0, so a new user set on it marks bit 0x1 through
 * onFieldChange. The next pass then reloads the right avatar and the nickname text.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_user_match; the views are found by id, the root by its layout tag.
 */
public class ActivityUserMatchBindingImpl extends ActivityUserMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value put for each id is its slot in the bindings array. Slot 0 is left for the
        // root, so the nine ids take 1 to 9 and mapBindings is sized 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.selnerex.R.id.left_view, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.right_view, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.svga_image_view, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_match_status, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.show_layout, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_back, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_filtrate, 7);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_matched_nick, 8);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_match, 9);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Not final because it arrives later through setClickListener or setVariable; a null listener
     * is passed to the views as it is.
     */
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    public ActivityUserMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUserMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration slot used for
        // matchedUser.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView9 = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: both bind conditions, 0xb
                // and 0xc, include it.
                mDirtyFlags = 0x8L;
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
        // Routes ids 14 and 16 to the typed setters, and any other id returns false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (14 == variableId) {
            setViewModel((com.dratavan.selnerex.home.model.MatchModel) variable);
        }
        else if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dratavan.selnerex.home.model.MatchModel viewModel) {
        this.mViewModel = viewModel;
        // The flag write is locked because executeBindings reads and clears the flags under the
        // same monitor. The field is assigned first, so the next pass sees the new model.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is registered only with viewModel.matchedUser in executeBindings,
                // which is what makes this unchecked cast hold.
                return onChangeViewModelMatchedUser((androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMatchedUser(androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> viewModelMatchedUser, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks the base class for a rebind;
        // any other id changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs during binding sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.selnerex.home.model.MatchModel viewModel = this.mViewModel;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        com.dratavan.xchat_android_core.user.bean.UserInfo viewModelMatchedUserGet = null;

        // 0xb is 0x1 | 0x2 | 0x8, that is, the matched user, the model or a full invalidate. For
        // example, setViewModel alone leaves 0x2, so this block runs but the listener block (0xc)
        // does not.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> viewModelMatchedUser = viewModel != null ? viewModel.matchedUser : null;
            // Registers the current model's field in slot 0, so later changes to it come back
            // through onFieldChange with localFieldId 0.
            updateRegistration(0, viewModelMatchedUser);
            viewModelMatchedUserGet = viewModelMatchedUser != null ? viewModelMatchedUser.get() : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is 0x4 | 0x8, that is, a new listener or a full invalidate. The same listener
            // goes to slots 6, 7 and 9, while slot 8 only gets text.
            this.mboundView6.setOnClickListener(clickListener);
            this.mboundView7.setOnClickListener(clickListener);
            this.mboundView9.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model or user sends null to both adapters instead of skipping the calls.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.rightView, viewModelMatchedUserGet != null ? viewModelMatchedUserGet.getAvatar() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelMatchedUserGet != null ? viewModelMatchedUserGet.getNick() : null);
        }
    }

    /**
     * The initializer runs before the constructor body, where invalidateAll replaces this all-ones
     * value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.matchedUser
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
