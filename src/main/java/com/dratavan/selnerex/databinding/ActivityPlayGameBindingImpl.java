/*
 * Keeps a header in step with a view model. The view with id iv_back gets the click listener. Two
 * avatar and nickname pairs follow the model's leftUser and rightUser fields, and the iv_mic
 * view's selected state follows onMic. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, re-registers
 * observers on the model fields it re-reads, and updates only the views whose bits are set.
 * Observer slots 0 to 2 match the three cases in onFieldChange.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_play_game; the views are found by id, the root by its layout tag.
 */
public class ActivityPlayGameBindingImpl extends ActivityPlayGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.selnerex.R.id.web_view, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_back, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_left_avatar, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_left_nick, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_mic, 5);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_right_nick, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_right_avatar, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    public ActivityPlayGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root at 0 and the seven id-mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPlayGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields give one observer slot each to the model's onMic, leftUser and
        // rightUser observables.
        super(bindingComponent, root, 3
            , (android.webkit.WebView) bindings[1]
            );
        // Only the root came from a layout tag, so only its tag is cleared. The other views were
        // found by id.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and it lies in every mask used in executeBindings
                // (0x2f, 0x29, 0x2a, 0x2c, 0x30). The next pass therefore re-reads the model and
                // refreshes every view.
                mDirtyFlags = 0x20L;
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
        // Id 14 goes to the view model and id 16 to the listener. Any other id returns false and
        // is left unset.
        if (14 == variableId) {
            setViewModel((com.dratavan.selnerex.avroom.game.GameViewModel) variable);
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
    public void setViewModel(@Nullable com.dratavan.selnerex.avroom.game.GameViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of 0x29, 0x2a and 0x2c, so a new model makes the next pass re-read
            // and re-register all three of its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOnMic((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLeftUser((androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelRightUser((androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOnMic(androidx.databinding.ObservableBoolean viewModelOnMic, int fieldId) {
        // fieldId 0 is the whole-object change that a set on an ObservableBoolean or
        // ObservableField reports. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftUser(androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> viewModelLeftUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightUser(androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> viewModelRightUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        com.dratavan.selnerex.avroom.game.GameViewModel viewModel = this.mViewModel;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean viewModelOnMicGet = false;
        com.dratavan.xchat_android_core.user.bean.UserInfo viewModelLeftUserGet = null;
        com.dratavan.xchat_android_core.user.bean.UserInfo viewModelRightUserGet = null;

        // 0x2f is the union 0x29 | 0x2a | 0x2c. A listener-only change (0x10) fails this test, so
        // no model field is read.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                // With a null model the observable is null, and updateRegistration then removes
                // the observer left on the previous model's field, so that model no longer
                // triggers rebinds.
                androidx.databinding.ObservableBoolean viewModelOnMic = viewModel != null ? viewModel.onMic : null;
                updateRegistration(0, viewModelOnMic);
                // Without a model or without the field, the selected state defaults to false.
                viewModelOnMicGet = viewModelOnMic != null && viewModelOnMic.get();
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> viewModelLeftUser = viewModel != null ? viewModel.leftUser : null;
                updateRegistration(1, viewModelLeftUser);
                viewModelLeftUserGet = viewModelLeftUser != null ? viewModelLeftUser.get() : null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                androidx.databinding.ObservableField<com.dratavan.xchat_android_core.user.bean.UserInfo> viewModelRightUser = viewModel != null ? viewModel.rightUser : null;
                updateRegistration(2, viewModelRightUser);
                viewModelRightUserGet = viewModelRightUser != null ? viewModelRightUser.get() : null;
            }
        }
        // 0x30 is the listener bit plus the full-rebind bit. Example: setClickListener alone
        // leaves flags at 0x10, so only this branch runs and no model branch does.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView2.setOnClickListener(clickListener);
        }
        // A missing left user passes null for both the avatar and the nick.
        if ((dirtyFlags & 0x2aL) != 0) {
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.mboundView3, viewModelLeftUserGet != null ? viewModelLeftUserGet.getAvatar() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLeftUserGet != null ? viewModelLeftUserGet.getNick() : null);
        }
        // Example: toggling onMic sets 0x1, which is inside 0x29 but not inside 0x2a or 0x2c, so
        // only this selected state is refreshed.
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView5.setSelected(viewModelOnMicGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.mboundView7, viewModelRightUserGet != null ? viewModelRightUserGet.getAvatar() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRightUserGet != null ? viewModelRightUserGet.getNick() : null);
        }
    }

    /**
     * Starts with all bits set, so a pass is pending from construction. The constructor's
     * invalidateAll then narrows the value to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.onMic
        flag 1 (0x2L): viewModel.leftUser
        flag 2 (0x4L): viewModel.rightUser
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
