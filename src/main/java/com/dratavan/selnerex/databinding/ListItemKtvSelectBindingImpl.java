/*
 * Binds one song row from a MusicInfo. setMusicInfo records the value, marks it dirty and requests
 * a rebind, and executeBindings later copies its song name and singer into tvSongName and
 * tvSinger. No observables are registered, so the row changes only when a new MusicInfo is set or
 * invalidateAll runs.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for list_item_ktv_select; the views are found by id, the root by its layout tag.
 */
public class ListItemKtvSelectBindingImpl extends ListItemKtvSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views are found by id here: each id maps to its slot in the bindings array, with the
        // root LinearLayout left at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_song_name, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_singer, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_select, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemKtvSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemKtvSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; both bits fall inside the 0x3 mask that
                // executeBindings tests.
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
        // 17 is the MusicInfo variable id; other ids return false.
        if (17 == variableId) {
            setMusicInfo((com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered with updateRegistration, so there is no local field to handle.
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
        com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo = this.mMusicInfo;
        // A null MusicInfo clears both texts; tvSelect is never written here.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, musicInfo != null ? musicInfo.getMusicName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSinger, musicInfo != null ? musicInfo.getSinger() : null);
        }
    }

    /**
     * This initializer runs right after the super call, whatever its place in the class, and
     * invalidateAll in the constructor then overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
