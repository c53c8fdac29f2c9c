package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;

import lombok.Data;

/**
 * One text piece of a system message's layout: its text, style and where a tap leads.
 */
@Data
public class SelnerexSysMsgComponent implements Serializable {
    private String content;
    private String fontColor;
    private float fontSize;
    private boolean fontBold;
    private int routerType;
    private int routerValue;
}
