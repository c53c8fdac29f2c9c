/*
 * Keeps the certification type in memory only: the setter stores the int and the getter returns
 * it, while get() returns whatever ModelHelper maps to ICertificationModel.
 */
package com.dratavan.xchat_android_core.certification;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;

public class CertificationModel extends BaseModel implements ICertificationModel {

    /**
     * Stays 0 until set.
     */
    private int certificationType;

    public static ICertificationModel get() {
        return ModelHelper.getModel(ICertificationModel.class);
    }

    @Override
    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    @Override
    public int getCertificationType() {
        return certificationType;
    }
}
