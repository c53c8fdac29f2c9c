package com.dratavan.xchat_android_core.bean.response.result;

import java.util.List;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying List<RedDrawListInfo>.
 */
public class RedDrawListInfoResult extends ServiceResult<List<RedDrawListInfo>> {
}
