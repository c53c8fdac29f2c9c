package com.dratavan.xchat_android_core.recall.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class CheckLostUserInfo {
    private boolean lostUser;
    private boolean claimedAward;
}
