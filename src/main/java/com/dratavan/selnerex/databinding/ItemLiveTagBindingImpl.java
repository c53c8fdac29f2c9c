/*
 * Binds one live skill tag to a picture and a text view. setLiveSkill, or setVariable with id 3,
 * stores the bean and sets flag value 1; invalidateAll sets value 2; both request a rebind.
 * executeBindings loads the skill picture URL and derives a flag that is true only when getHasUse
 * returns 1. It applies the text view's background only when value 2 is present.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

/**
 * 个播放间技能标签
 */
public class ItemLiveTagBindingImpl extends ItemLiveTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings can reach the three views only through their layout tags,
     * which the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;
    private final ImageView tagImage;
    private final TextView tagText;
    /**
     * Starts at all ones; the constructor's invalidateAll replaces it with 2 before any binding
     * runs.
     */
    private long dirtyFlags = -1L;

    public ItemLiveTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagImage = (ImageView) bindings[1];
        this.tagImage.setTag(null);
        this.tagText = (TextView) bindings[2];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setLiveSkill((LiveTagInfo.LiveSkillVoListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLiveSkill(LiveTagInfo.LiveSkillVoListBean liveSkill) {
        this.mSkillItem = liveSkill;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a change inside the bean does not trigger a rebind;
     * setLiveSkill must be called again to refresh.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveTagInfo.LiveSkillVoListBean liveSkill;
        String skillPicture = null;
        boolean has = false;
        int hasUse;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        liveSkill = this.mSkillItem;
        if ((dirtyFlags & 3L) != 0) {
            if (liveSkill != null) {
                skillPicture = liveSkill.getSkillPicture();
                hasUse = liveSkill.getHasUse();
            } else {
                hasUse = 0;
            }
            // Example: a null bean gives hasUse 0 and a null picture, so has is false; a bean
            // whose getHasUse returns 1 makes it true.
            has = (hasUse == 1);
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewAdapter.setNomalUrl(this.tagImage, skillPicture);
            ViewAdapter.setAvatarUrl(this.tagText, has);
        }
        // Example: setLiveSkill alone leaves the flags at 1, and 1 & 2 is zero, so the background
        // is set only on the first bind or after invalidateAll.
        if ((dirtyFlags & 2L) != 0) {
            ViewAdapter.setViewBackground(this.tagText, getColorFromResource(this.tagText, R.color.appColor),
                    20, 2.0F, getColorFromResource(this.tagText, R.color.white));
        }
    }
}
