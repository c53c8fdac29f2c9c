package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: who drew gold from the sign-in pool, and how much.
 */
@Data
public class DrawNoticeInfo {
    private String nick;
    private long goldNum;
}
