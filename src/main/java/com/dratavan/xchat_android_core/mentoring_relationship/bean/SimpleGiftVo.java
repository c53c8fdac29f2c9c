package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class SimpleGiftVo {
    private String giftName;
    private String picUrl;
    private int giftId;
}
