package com.dratavan.xchat_android_core.linked;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

/**
 * Holds the deep-link info an app start brought, until the logged-in user can receive it.
 */
public interface ILinkedModel extends IModel {

    LinkedInfo getLinkedInfo();

    void setLinkedInfo(LinkedInfo linkedInfo);

    void setHaHaLinkedInfo(LinkedInfo linkedInfo);
}
