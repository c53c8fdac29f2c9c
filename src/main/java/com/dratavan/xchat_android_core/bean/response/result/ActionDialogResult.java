package com.dratavan.xchat_android_core.bean.response.result;

import java.util.List;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying List<ActionDialogInfo>.
 */
public class ActionDialogResult extends ServiceResult<List<ActionDialogInfo>> {
}
