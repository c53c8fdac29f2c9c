package com.dratavan.xchat_android_core.module_hall.hall.bean;

import lombok.Data;

/**
 * One entry of a user's hall menu.
 */
@Data
public class OptionInfo {
    private String code;
    private String name;
}
