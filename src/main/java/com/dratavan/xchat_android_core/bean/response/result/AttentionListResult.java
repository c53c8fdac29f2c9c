package com.dratavan.xchat_android_core.bean.response.result;

import java.util.List;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying List<AttentionInfo>.
 */
public class AttentionListResult extends ServiceResult<List<AttentionInfo>> {
}
