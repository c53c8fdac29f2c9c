/*
 * Declares the dialog variant of the skill tag: one image view exposed as tagImage, and a
 * protected bean that the subclass fills through its setter before rebinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

/**
 * 个播放间技能标签
 */
public abstract class ItemLiveTagDialogBinding extends ViewDataBinding {

    public final ImageView tagImage;

    protected LiveTagInfo.LiveSkillVoListBean liveSkill;

    protected ItemLiveTagDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.tagImage = imageView;
    }
}
