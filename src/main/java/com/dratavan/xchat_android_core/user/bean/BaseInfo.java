package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Data the backend sends, as the app reads it: the few user fields a mic invitation carries.
 */
@Data
@NoArgsConstructor
public class BaseInfo {
    private long uid;
    private String nick;
    private int groupType;

    public BaseInfo(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }
}
