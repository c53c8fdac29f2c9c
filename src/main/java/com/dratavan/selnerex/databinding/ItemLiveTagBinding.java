/*
 * Declares the skill-tag binding: it holds one LiveSkillVoListBean marked Bindable, which the
 * subclass sets and then reads when rebinding.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

public abstract class ItemLiveTagBinding extends ViewDataBinding {
  @Bindable
  protected LiveTagInfo.LiveSkillVoListBean mSkillItem;

  protected ItemLiveTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
