package com.dratavan.xchat_android_core.decoration.backgroud.bean;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

/**
 * A room background decoration as the background list endpoints return it.
 */
public class BgInfo extends BaseDecoration {

    @SerializedName("id")
    private long backgroundId;

    @Override
    public long getDecorationId() {
        return backgroundId;
    }
}
