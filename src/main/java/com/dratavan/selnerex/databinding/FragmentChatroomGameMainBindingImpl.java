/*
 * Binds a chat-room layout to two Boolean variables. mapBindings finds the views once and puts
 * them in an array, the base class receives them, and executeBindings later turns the Booleans
 * into view visibility. setLiveFlag and setLockFlag each store a value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under the lock, then updates
 * only the views whose bits were set. The two ViewStubProxy slots point back to this binding, so
 * bindings inflated from either stub are executed in the same pass.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class FragmentChatroomGameMainBindingImpl extends FragmentChatroomGameMainBinding {

    /**
     * No included layouts, so mapBindings resolves only views in this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, covering slots 3 to 28. Slots 0 to 2 are not
     * in this table; the constructor casts each slot to the type expected at its argument
     * position.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_room_top, 3);
        sViewsWithIds.put(R.id.iv_room_avatar, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.room_title, 6);
        sViewsWithIds.put(R.id.layout_id, 7);
        sViewsWithIds.put(R.id.iv_high_audio, 8);
        sViewsWithIds.put(R.id.iv_room_locked, 9);
        sViewsWithIds.put(R.id.iv_good_number, 10);
        sViewsWithIds.put(R.id.room_id, 11);
        sViewsWithIds.put(R.id.iv_join_member, 12);
        sViewsWithIds.put(R.id.ll_room_rank, 13);
        sViewsWithIds.put(R.id.iv_room_rank_1, 14);
        sViewsWithIds.put(R.id.iv_room_rank_1_fg, 15);
        sViewsWithIds.put(R.id.iv_room_rank_2, 16);
        sViewsWithIds.put(R.id.iv_room_rank_2_fg, 17);
        sViewsWithIds.put(R.id.iv_room_rank_3, 18);
        sViewsWithIds.put(R.id.iv_room_rank_3_fg, 19);
        sViewsWithIds.put(R.id.iv_room_exit, 20);
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.vs_gift_view, 22);
        sViewsWithIds.put(R.id.room_car_svga, 23);
        sViewsWithIds.put(R.id.vs_car_welcome, 24);
        sViewsWithIds.put(R.id.ll_turntable_view, 25);
        sViewsWithIds.put(R.id.fl_box_notify, 26);
        sViewsWithIds.put(R.id.btn_gift_combo, 27);
        sViewsWithIds.put(R.id.tv_amount, 28);
    }
    /**
     * Slot 0, the layout root, kept here so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * Slot 1, whose visibility executeBindings drives from lockFlag.
     */
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    /**
     * 29 is the array size, one slot for each index 0 to 28 read by the private constructor.
     */
    public FragmentChatroomGameMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class at that index and each argument must sit at the base
     * constructor's matching position, or construction fails with ClassCastException. The 0 after
     * root is the local field count: no observable fields are tracked.
     */
    private FragmentChatroomGameMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dratavan.selnerex.ui.widget.giftcombo.GiftComboButton) bindings[27]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (com.dratavan.xchat_android_library.svga.SvgaView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.dratavan.selnerex.ui.widget.textview.NumToImgTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[24])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            );
        // Clears the tags on the three views that carry bound values, now that they are held in
        // fields.
        this.coverIcon.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the parent of whatever binding each stub inflates, which lets
        // executeBindings reach those nested bindings through getBinding.
        this.leftSlot.setContainingBinding(this);
        this.rightSlot.setContainingBinding(this);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Requests a full rebind with bit 0x8, so the first executeBindings applies both
        // visibilities even if neither setter has run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen.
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
                // Overwrites instead of ORing, because 0x8 already satisfies both group checks in
                // executeBindings (0xa and 0xc each include 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no id can arrive here and no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setRoomInfo(com.dratavan.xchat_android_core.room.bean.RoomInfo RoomInfo) {
    }
    @Override
    public void setLiveFlag(java.lang.Boolean LiveFlag) {
        // The field is stored before the bit is set; executeBindings reads the field after taking
        // the bits, so the new value is in place when the rebind runs. Id 10 is the same id
        // setVariable routes to this setter.
        this.liveFlag = LiveFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setLockFlag(java.lang.Boolean LockFlag) {
        // Same sequence as setLiveFlag, using bit 0x4 and property id 26.
        this.lockFlag = LockFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches on the variable id. An unknown id returns false, and a value of the wrong
        // type throws in its cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setRoomInfo((com.dratavan.xchat_android_core.room.bean.RoomInfo) variable);
        }
        else if (10 == variableId) {
            setLiveFlag((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setLockFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int liveFlagCoverIconAndroidVisibilityGONEAndroidVisibilityVISIBLE = 0;
        int lockFlagMboundView1AndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        // Snapshot and clear in one locked step. A setter that runs during the rest of this method
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean liveFlag = this.liveFlag;
        java.lang.Boolean lockFlag = this.lockFlag;
        // 0xa is liveFlag (0x2) or a full rebind (0x8). Example: after setLiveFlag(true) only 0x2
        // is set, so this block runs and the 0xc block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(liveFlag)
                    boolean liveFlagJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(liveFlag);


                    // Records the chosen branch only in the local copy, 0x20 for true and 0x10 for
                    // false; mDirtyFlags was already cleared above.
                    if((dirtyFlags & 0xaL) != 0) {
                        if(liveFlagJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(liveFlag) ? View.GONE : View.VISIBLE
                        liveFlagCoverIconAndroidVisibilityGONEAndroidVisibilityVISIBLE = ((liveFlagJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is lockFlag (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(lockFlag)
                    boolean lockFlagJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(lockFlag);


                    // Branch marks for lockFlag go into the local copy: 0x80 for true and 0x40 for
                    // false.
                    if((dirtyFlags & 0xcL) != 0) {
                        if(lockFlagJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(lockFlag) ? View.VISIBLE : View.GONE
                        lockFlagMboundView1AndroidVisibilityVISIBLEAndroidVisibilityGONE = ((lockFlagJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after every value has been computed, and only for groups whose
        // bits were set.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so a null liveFlag leaves coverIcon
            // VISIBLE and true makes it GONE.
            this.coverIcon.setVisibility(liveFlagCoverIconAndroidVisibilityGONEAndroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The opposite mapping to coverIcon: true shows this view, while false or null gives
            // GONE.
            this.mboundView1.setVisibility(lockFlagMboundView1AndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        // Runs the pending bindings of a layout inflated from either stub. A stub that has not
        // been inflated has no binding and is skipped.
        if (leftSlot.getBinding() != null) {
            executeBindingsOn(leftSlot.getBinding());
        }
        if (rightSlot.getBinding() != null) {
            executeBindingsOn(rightSlot.getBinding());
        }
    }
    // dirty flag: 0x2L liveFlag, 0x4L lockFlag, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
