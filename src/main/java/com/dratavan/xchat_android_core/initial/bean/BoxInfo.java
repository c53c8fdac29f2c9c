package com.dratavan.xchat_android_core.initial.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class BoxInfo {
    private boolean openBoxSwitch;
    private int openBoxSwitchLevelNo;
}
