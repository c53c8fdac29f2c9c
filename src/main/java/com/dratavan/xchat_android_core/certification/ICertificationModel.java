package com.dratavan.xchat_android_core.certification;

import com.dratavan.xchat_android_core.base.IModel;

/**
 * The real-name certification type the start configuration sets (1: required before opening a
 * room, 2: suggested, other: not asked).
 */
public interface ICertificationModel extends IModel {

    void setCertificationType(int certificationType);

    int getCertificationType();
}
