package com.dratavan.xchat_android_core.im.custom.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One text slot of a badge notice animation: the text with its size, colour string
 * ("#RRGGBB") and alignment value.
 */
@Data
public class BadgeNoticeTextType implements Serializable {
    private String text;
    private int textSize;
    private String color;
    private int alignment;
}
