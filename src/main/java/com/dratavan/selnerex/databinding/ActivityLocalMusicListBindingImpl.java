/*
 * Binds an activity layout whose RelativeLayout root holds two included layouts and a
 * RecyclerView. The static tables tell mapBindings where each view lands in a four-slot array, and
 * the private constructor casts those slots into the base fields. The binding has no variables of
 * its own. Its dirty flags only record that an include changed or that everything was invalidated.
 * Each bind pass clears them and forwards execution to both includes, list first, then header.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class ActivityLocalMusicListBindingImpl extends ActivityLocalMusicListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Both includes are inside the root at index 0. layout_title_music goes to slot 1 and
        // layout_bg_music_empty to slot 2. Slot 1 is cast to LayoutTitleMusicBinding and becomes
        // listInclude, and slot 2 is cast to LayoutBgMusicEmptyBinding and becomes headerInclude.
        includes.setIncludes(0, new String[]{"layout_title_music", "layout_bg_music_empty"}
                , new int[]{1, 2}, new int[]{R.layout.layout_title_music, R.layout.layout_bg_music_empty});
        // Slot 3 is found by id, and the id comes from the com.dratavan.allo R class rather than
        // this module's R.
        viewIdMap.put(com.dratavan.allo.R.id.recycler_view, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 marks a header change, 0x2 a list change and 0x4 a full invalidation. The start
     * value -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public ActivityLocalMusicListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills four entries: slot 0 the root, slots 1
        // and 2 the include bindings, slot 3 the RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIdMap));
    }





    private ActivityLocalMusicListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the local field count, one per include. The base receives slot 2, slot 3 and
        // slot 1, in its parameter order.
        super(bindingComponent, root, 2
                , (com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.dratavan.selnerex.databinding.LayoutTitleMusicBinding) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then the root is tagged with this binding so the binding can
        // be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so both includes get bound even if
        // nothing else changes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, so a parent pass is not skipped
        // while a child still needs binding.
        if (listInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, so only bit 0x4 is left, whatever was
            // recorded before.
            dirtyFlags = 0x4L;
        }
        // The includes are invalidated too, because executeBindings only forwards to them and has
        // nothing of its own to recompute.
        listInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is handled as the header include and 1 as the list include. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0: {
                return onHeaderChange((com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding) object, fieldId);
            }
            case 1: {
                return onListChange((com.dratavan.selnerex.databinding.LayoutTitleMusicBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onHeaderChange(com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding headerInclude, int fieldId) {
        // Only field id 0 sets a dirty bit and returns true, which asks the framework to rebind.
        // Other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChange(com.dratavan.selnerex.databinding.LayoutTitleMusicBinding listInclude, int fieldId) {
        // Same rule as onHeaderChange, but it sets bit 0x2 for the list include.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist for this layout, so any id and value are accepted and discarded while
        // true is reported.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since every pass does the same work: bind
            // the list include, then the header include.
            dirtyFlags = 0;
        }
        executeBindingsOn(listInclude);
        executeBindingsOn(headerInclude);
    }
}
