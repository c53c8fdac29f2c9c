/*
 * Concrete binding that maps the inflated view tree into eleven slots and hands them to the
 * abstract parent; it has no variables of its own to bind. A single long of dirty bits, guarded by
 * synchronizing on this binding, records pending work. invalidateAll sets the full-refresh bit,
 * the two included bindings raise their own bits through onFieldChange, and executeBindings clears
 * the bits and then runs the children's pending bindings. hasPendingBindings reports true while
 * any bit is set or either child still has work.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ActivityAddMusicListBindingImpl extends ActivityAddMusicListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots in all; the root view in slot 0 holds the two includes, which land in slots
        // 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] { "layout_title_music", "layout_bg_music_empty" }, new int[] { 1, 2 }, new int[] { R.layout.layout_title_music, R.layout.layout_bg_music_empty });
        // Views found by id fill slots 3 to 10. The constructor casts each slot to a fixed type,
        // so a slot number changed here must change there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_box_layout, 3);
        sViewsWithIds.put(R.id.music_play_pause_layout, 4);
        sViewsWithIds.put(R.id.music_play_pause_btn, 5);
        sViewsWithIds.put(R.id.music_adjust_voice_layout, 6);
        sViewsWithIds.put(R.id.music_adjust_voice, 7);
        sViewsWithIds.put(R.id.song_name, 8);
        sViewsWithIds.put(R.id.sb_audio, 9);
        sViewsWithIds.put(com.dratavan.allo.R.id.recycler_view, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with the single
     * full-refresh bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityAddMusicListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAddMusicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, which are the two included bindings, numbered 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.SeekBar) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (com.dratavan.selnerex.databinding.LayoutTitleMusicBinding) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means refresh everything; bits 0x1 and 0x2 come from changes in the two
            // included bindings.
            mDirtyFlags = 0x4L;
        }
        emptyView.invalidateAll();
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBgMusicEmpty((com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding) object, fieldId);
            case 1 :
                return onChangeTitleMusic((com.dratavan.selnerex.databinding.LayoutTitleMusicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBgMusicEmpty(com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding BgMusicEmpty, int fieldId) {
        // fieldId 0 means the whole included binding changed; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleMusic(com.dratavan.selnerex.databinding.LayoutTitleMusicBinding TitleMusic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the bits before running the children, so a change raised while they bind
            // leaves a bit set for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(emptyView);
        ViewDataBinding.executeBindingsOn(topBar);
    }
}
