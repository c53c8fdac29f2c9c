package com.dratavan.xchat_android_core.bean.response.result;

import java.util.List;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The backend's answer carrying List<GiftWallInfo>.
 */
public class GiftWallListResult extends ServiceResult<List<GiftWallInfo>> {
}
