package com.dratavan.xchat_android_core.bean.response.result;

import java.util.List;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying List<WithdrwaListInfo>.
 */
public class WithdrawListResult extends ServiceResult<List<WithdrwaListInfo>> {
}
