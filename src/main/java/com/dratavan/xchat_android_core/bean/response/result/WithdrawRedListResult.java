package com.dratavan.xchat_android_core.bean.response.result;

import java.util.List;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying List<WithdrawRedListInfo>.
 */
public class WithdrawRedListResult extends ServiceResult<List<WithdrawRedListInfo>> {
}
