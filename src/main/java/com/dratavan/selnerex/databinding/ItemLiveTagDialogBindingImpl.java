/*
 * Shows a skill picture inside a dialog item. setSkillInfo, reached directly or through
 * setVariable with id 3, stores the bean and marks a change, while invalidateAll marks a full
 * refresh. Either one requests a rebind, and executeBindings then passes the bean's picture URL to
 * ViewAdapter.setNomalUrl, or null for a null bean.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

public class ItemLiveTagDialogBindingImpl extends ItemLiveTagDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only iv_select is found by id; it lands at index 2 and becomes tagImage, while the root
        // and the picture view at index 1 come from layout tags.
        sViewsWithIds.put(R.id.iv_select, 2);
    }
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ImageView skillPicture;
    private long mDirtyFlags = -1L;

    public ItemLiveTagDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the picture view and the iv_select view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setSkillInfo((LiveTagInfo.LiveSkillVoListBean) variable);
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ItemLiveTagDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tagImage receives bindings[2], the view listed under iv_select; executeBindings never
        // touches it, so its content is set elsewhere.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.skillPicture = (ImageView) bindings[1];
        this.skillPicture.setTag(null);
        setRootTag(root);
        // Overrides the all-ones field initializer with 0x2, so the first rebind takes the full
        // refresh path.
        invalidateAll();
    }
    public void setSkillInfo(@Nullable LiveTagInfo.LiveSkillVoListBean SkillInfo) {
        this.liveSkill = SkillInfo;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String skillInfoSkillPicture = null;
        LiveTagInfo.LiveSkillVoListBean SkillInfo = liveSkill;
        // Example: flag 0x1 from setSkillInfo and flag 0x2 from invalidateAll both pass the 0x3
        // mask, so the picture is reloaded either way.
        if ((dirtyFlags & 0x3L) != 0) {
                if (SkillInfo != null) {
                    // read SkillInfo.SkillPicture
                    skillInfoSkillPicture = SkillInfo.getSkillPicture();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.setNomalUrl(this.skillPicture, skillInfoSkillPicture);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): skillInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
