package com.dratavan.xchat_android_core.magic.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class MagicReceiver {
    private long uid;
    private String nick;
    private String avatar;
}
