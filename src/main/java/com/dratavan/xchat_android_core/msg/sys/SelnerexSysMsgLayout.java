package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The layout of a system message (SelnerexSysMsgInfo.layout, as JSON): title, time and the body
 * pieces.
 */
@Data
public class SelnerexSysMsgLayout implements Serializable {
    private SelnerexSysMsgComponent title;
    private SelnerexSysMsgComponent time;
    private List<SelnerexSysMsgComponent> contents;
}
