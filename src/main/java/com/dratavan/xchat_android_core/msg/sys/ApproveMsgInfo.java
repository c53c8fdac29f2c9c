package com.dratavan.xchat_android_core.msg.sys;

import lombok.Data;

/**
 * The server's answer to an approve or reject of a system message: the message's new state
 * (the same values as SelnerexSysMsgInfo's state).
 */
@Data
public class ApproveMsgInfo {

    private int status;
}
