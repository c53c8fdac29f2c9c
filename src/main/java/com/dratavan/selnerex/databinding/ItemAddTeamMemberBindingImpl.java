/*
 * Fills a team member row from a FamilyMemberInfo: the icon goes to two image views as an avatar
 * URL, the name to one text view, and the member number, formatted through a string resource, to
 * another. setMemberInfo stores the info, sets bit 1 and requests a rebind. executeBindings takes
 * and clears the bits under the lock and, when bit 1 or the full-rebind bit 2 is set, reads the
 * info and writes all four views together.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public class ItemAddTeamMemberBindingImpl extends ItemAddTeamMemberBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 5 to 9 are looked up by id; slots 0 to 4, including the root container at 0, have no
     * id entry here.
     */
    private static final SparseIntArray viewsWithIds;
    
    /**
     * -1 sets every bit, and invalidateAll in the constructor then replaces it with 2.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        sparseArray.put(R.id.noble_head_wear, 5);
        viewsWithIds.put(R.id.iv_user_office_position, 6);
        viewsWithIds.put(R.id.iv_noble_level, 7);
        viewsWithIds.put(R.id.fl_member_add_layout, 8);
        viewsWithIds.put(R.id.tv_member_add, 9);
    }

    public ItemAddTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 10 slots, and the private constructor casts each by index, so the layout and
        // these indexes must agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ItemAddTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[8], (HeadImageView) bindings[1], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[6], (LinearLayout) bindings[0], (AppCompatImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[2]);
        this.ivHead.setTag(null);
        this.ivBadge.setTag(null);
        this.llContainer.setTag(null);
        this.tvDesc.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 sets the member info; any other id returns false and changes nothing.
        if (12 == variableId) {
            setMemberInfo((FamilyMemberInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public void setMemberInfo(FamilyMemberInfo memberInfo) {
        this.mMemberInfo = memberInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long selnerexNo;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // selnerexNo starts at 0, so a null memberInfo still formats a number.
            selnerexNo = 0L;
            this.mDirtyFlags = 0L;
        }
        FamilyMemberInfo memberInfo = this.mMemberInfo;
        String name = null;
        // Masks bits 1 and 2. For example, after setMemberInfo only bit 1 is set, and 1 & 3 = 1,
        // so the views are refreshed.
        long changedFlags = dirtyFlags & 3L;
        String icon;
        String memberIdText;
        if (changedFlags != 0L) {
            // A null info leaves name and icon null, so both avatars get a null URL and tvName
            // gets null text.
            if (memberInfo != null) {
                selnerexNo = memberInfo.getSelnerexNo();
                name = memberInfo.getName();
                icon = memberInfo.getIcon();
            } else {
                icon = null;
            }
            // The number is boxed as a Long for the format string. For example, selnerexNo 123456
            // fills the family_member_selnerex_id placeholder with 123456, and null memberInfo fills
            // it with 0.
            memberIdText = this.tvDesc.getResources().getString(R.string.family_member_selnerex_id, Long.valueOf(selnerexNo));
        } else {
            // With no relevant bit set these stay null, but they are never used, since the write
            // step checks the same mask.
            memberIdText = null;
            icon = null;
        }
        if (changedFlags != 0L) {
            ViewAdapter.setAvatarUrl(this.ivHead, icon);
            ViewAdapter.setAvatarUrl(this.ivBadge, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, memberIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
    }
}
