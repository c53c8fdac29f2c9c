/*
 * Binds one layout's views to a room object and keeps one derived flag in sync. The public
 * constructor has the data binding library walk the view tree into an 11-slot array, and the
 * private constructor hands those slots to the superclass. setRoom, reached directly or through
 * setVariable, and invalidateAll set bits in a dirty mask guarded by the binding's lock, then ask
 * for a rebind. executeBindings takes and clears the mask and, if either bit was set, reads the
 * room type and passes whether it equals 5 to ViewAdapter.setAvatarUrl for the frame container.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class LayoutMicroViewBindingImpl extends LayoutMicroViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots to views found by ID; slots 0 and 1 are filled from binding tags instead, which
     * is why this table starts at 2.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the room changed and bit 0x2 means a full invalidation; the constructor's
     * invalidateAll replaces this starting value with 2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svga_micro_view, 2);
        sViewsWithIds.put(R.id.v_cp_null2, 3);
        sViewsWithIds.put(com.dratavan.allo.R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.v_cp_null, 5);
        sViewsWithIds.put(R.id.desc_layout, 6);
        sViewsWithIds.put(R.id.tv_room_type, 7);
        sViewsWithIds.put(R.id.tv_room_desc, 8);
        sViewsWithIds.put(R.id.iv_room_can_edit, 9);
        sViewsWithIds.put(com.dratavan.allo.R.id.tv_time, 10);
    }

    public LayoutMicroViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, indices 0 to 10, matching the highest index in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutMicroViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so 0 registration slots; the casts must follow the superclass
        // parameter order, which makes slot 0 the root layout and slot 1 the frame container.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.layoutRoot.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Forces the first pass to run the room expression before any room is set, so the adapter
        // first receives false.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; any other id changes nothing and returns false.
        if (4 == variableId) {
            
            setRoom((com.dratavan.xchat_android_core.room.bean.RoomInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending room bit is dropped, but 0x2 passes the same
            // 0x3 test and gives the same full rebind.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public void setRoom(com.dratavan.xchat_android_core.room.bean.RoomInfo Room) {
        this.room = Room;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setRoom that arrives during binding
            // sets its bit again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.dratavan.xchat_android_core.room.bean.RoomInfo room = this.room;
        int roomType = 0;
        boolean androidBindingAdapterViewAdapterSetAvatarUrlFrameContaine = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null room the type stays 0, so the flag passed on is false.
                if (room != null) {
                    // read room.type
                    roomType = room.getType();
                }


                // read ViewAdapter.setAvatarUrl(frameContainer, room.type == 5)
            androidBindingAdapterViewAdapterSetAvatarUrlFrameContaine = (roomType) == (5);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a room of type 5 passes true; type 3 or a null room passes false.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.frameContainer, androidBindingAdapterViewAdapterSetAvatarUrlFrameContaine);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can request a rebind.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): room
        flag 1 (0x2L): null
    flag mapping end*/
}
