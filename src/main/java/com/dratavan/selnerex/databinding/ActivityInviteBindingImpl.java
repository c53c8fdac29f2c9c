/*
 * Binds the invite layout to a click listener and an InviteInfo. The constructor maps 22 slots,
 * keeps the code text and the back icon as private views, and calls invalidateAll. The two setters
 * record bits 0x1 and 0x2 in mDirtyFlags and request a rebind. executeBindings then takes the bits
 * and checks two masks: the listener goes on nine views when the listener or full-refresh bit is
 * set, and the invite code text is written when the info or full-refresh bit is set.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.home.bean.InviteInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for activity_invite: shows the invite code and hands the click listener to the copy,
 * share and link rows.
 */
public class ActivityInviteBindingImpl extends ActivityInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view here is found by id into the listed slot, so the layout ids decide which
        // field gets which view. For example, layout_qr_code in slot 3 becomes llInviteCode,
        // layout_link_copy in slot 8 becomes llCopy, and item_invitation_rules in slot 11 becomes
        // llRules.
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.layout_qr_code, 3);
        sViewsWithIds.put(R.id.layout_link_instagram, 4);
        sViewsWithIds.put(R.id.layout_link_facebook, 5);
        sViewsWithIds.put(R.id.iv_qr_code, 6);
        sViewsWithIds.put(R.id.ll_header, 7);
        sViewsWithIds.put(R.id.layout_link_copy, 8);
        sViewsWithIds.put(R.id.item_invitation_reward_ranking, 9);
        sViewsWithIds.put(R.id.item_total_invitation, 10);
        sViewsWithIds.put(R.id.item_invitation_rules, 11);
        sViewsWithIds.put(R.id.ll_list_root, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.tv_hint, 14);
        sViewsWithIds.put(R.id.txt_link_copy, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.strikethrough, 17);
        sViewsWithIds.put(R.id.tv_desc, 18);
        sViewsWithIds.put(R.id.tv_tip, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.iv_back, 21);
    }

    /**
     * This is slot 15 (txt_link_copy), the same view passed to the base as tvCode. This reference
     * receives both the click listener and the invite code text.
     */
    @NonNull
    private final android.widget.TextView mTvCode;
    @NonNull
    private final android.widget.ImageView mIvBack;

    public ActivityInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 22 covers slots 0 to 21; the highest mapping, iv_back, uses slot 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            );
        this.mTvCode = (android.widget.TextView) bindings[15];
        this.mTvCode.setTag(null);
        this.mIvBack = (android.widget.ImageView) bindings[21];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and sits inside both the 0x5 and the 0x6 masks, so
                // one invalidate reapplies the listeners and the text together.
                mDirtyFlags = 0x4L;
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
        if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setInviteInfo((InviteInfo) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setInviteInfo(@Nullable InviteInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because super received a local field count of 0, so no observed
        // field ids exist and every call reports no change.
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        InviteInfo inviteInfo = this.inviteInfo;
        // Example: after only setInviteInfo the flags are 0x2. Since 0x2 & 0x5 is 0, the listeners
        // are left alone; since 0x2 & 0x6 is 2, the text is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llInviteCode.setOnClickListener(clickListener);
            this.llShare.setOnClickListener(clickListener);
            this.llWechat.setOnClickListener(clickListener);
            this.llCopy.setOnClickListener(clickListener);
            this.llPoster.setOnClickListener(clickListener);
            this.llSave.setOnClickListener(clickListener);
            this.llRules.setOnClickListener(clickListener);
            this.mTvCode.setOnClickListener(clickListener);
            this.mIvBack.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null InviteInfo gives null text, so clearing the info also clears the displayed
            // code.
            TextViewBindingAdapter.setText(this.mTvCode, inviteInfo != null ? inviteInfo.getInviteCode() : null);
        }
    }

    /**
     * The field starts with every bit set. Java runs this initializer before the constructor body,
     * so the constructor's invalidateAll still leaves exactly 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
